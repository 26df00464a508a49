/*
 * Creates JLabels set in the shared FONT_ARIAL_PLAIN_13 font.
 */
package Util;

import Constants.CL_Constants;

import javax.swing.JLabel;

public class CL_AWT implements CL_Constants
{
	public static JLabel createLabel(String _sText)
	{
		JLabel label = new JLabel(_sText);
		label.setFont(FONT_ARIAL_PLAIN_13);
		return label;
	}
}
