/*
 * Sets a filter, a title and a proposed file on a chooser the caller owns, then shows it with a
 * custom approve button.
 */
package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class CL_OptionSavePane
{
	/**
	 * Shows the save dialog
	 * 
	 * @return the chosen file, or null when cancelled
	 */
	public static File showSaveDialogFileWithFilter(Component _parent, JFileChooser _chooser, FileFilter _filter,
			String _sTitle, String _sApproveText, File _file)
	{
		_chooser.setFileFilter(_filter);
		_chooser.setDialogTitle(_sTitle);
		_chooser.setSelectedFile(_file);

		// Cancelling, closing the window or an error all give null, so callers check only for
		// null.
		if (_chooser.showDialog(_parent, _sApproveText) != JFileChooser.APPROVE_OPTION)
			return null;

		return _chooser.getSelectedFile();
	}
}
