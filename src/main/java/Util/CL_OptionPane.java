/*
 * Passes straight through to JOptionPane's modal confirm and message dialogs, which block the
 * calling thread until they are answered.
 */
package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class CL_OptionPane
{
	public static int showConfirmDialog(Component _parent, Object _message, String _sTitle, int _iOptionType)
	{
		// For YES_NO_OPTION this returns YES_OPTION, NO_OPTION, or CLOSED_OPTION when the dialog
		// is closed.
		return JOptionPane.showConfirmDialog(_parent, _message, _sTitle, _iOptionType);
	}

	public static void showMessageDialog(Component _parent, Object _message, String _sTitle, int _iMessageType)
	{
		JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iMessageType);
	}
}
