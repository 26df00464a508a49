/*
 * Builds the modal About box: the software name and version, a line saying whether the licence is
 * registered, and an OK button that hides the box. The constructor sets only the owner and title,
 * so initialize must run before the dialog is shown, because it fills, sizes and centres it.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_AWT;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class CL_AboutDialog extends JDialog implements CL_Constants
{
	private static final long	serialVersionUID	= 1L;

	public CL_AboutDialog(JFrame _frame)
	{
		super(_frame, CL_Translations.translateByID(9, CL_Application.m_sLang), true);
	}

	/**
	 * Shows the software, its version and its licence
	 */
	public void initialize()
	{
		JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(CL_AWT.createLabel(SOFTWARE + " " + VERSION));
		// isLicenceOK is read at each initialize and chooses between text 34 and text 35.
		panel.add(CL_AWT.createLabel(CL_Translations.translateByID(CL_RegistryUser.isLicenceOK ? 34 : 35,
				CL_Application.m_sLang)));

		JButton btnOK = new JButton("OK");
		btnOK.addActionListener(e -> setVisible(false));
		panel.add(btnOK);

		setContentPane(panel);
		pack();
		setLocationRelativeTo(getOwner());
	}
}
