package Application.View;

import Constants.CL_Constants;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * One line of text at the bottom of the window
 */
public class CL_StatusBar extends JLabel implements CL_Constants
{
	private static final long	serialVersionUID	= 1L;

	public CL_StatusBar()
	{
		super(" ");
		setFont(FONT_ARIAL_PLAIN_12);
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
	}
}
