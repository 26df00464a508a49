/*
 * Lets a file chooser show folders, so the user can browse, and files whose lowercased name ends
 * with "." plus the extension.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CL_Filter extends FileFilter
{
	private String	m_sExtension	= null;
	private String	m_sDescription	= null;

	public CL_Filter(String _sExtension, String _sDescription)
	{
		m_sExtension = _sExtension;
		m_sDescription = _sDescription;
	}

	public boolean accept(File _file)
	{
		// Only the name is lowercased, so "csv" matches DATA.CSV while "CSV" matches nothing.
		return _file.isDirectory() || _file.getName().toLowerCase().endsWith("." + m_sExtension);
	}

	public String getDescription()
	{
		return m_sDescription;
	}
}
