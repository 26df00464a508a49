package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The options : the time waited between two details pages and the filter of the phone numbers
 */
public class CL_OptionsDialog extends JDialog
{
	private static final long	serialVersionUID	= 1L;

	private JSpinner			m_spnTempo			= new JSpinner(new SpinnerNumberModel(1, 0, 60, 1));

	private JCheckBox			m_chkSpecial		= new JCheckBox(CL_Translations.translateByID(33, CL_Application.m_sLang));

	private JTextField			m_txtSpecial		= new JTextField(20);

	public CL_OptionsDialog(CL_Controller _controller)
	{
		super(_controller, CL_Translations.translateByID(12, CL_Application.m_sLang), true);

		JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(CL_AWT.createLabel(CL_Translations.translateByID(32, CL_Application.m_sLang)));
		panel.add(m_spnTempo);
		panel.add(m_chkSpecial);
		panel.add(m_txtSpecial);

		JButton btnOK = new JButton("OK");
		btnOK.addActionListener(e -> setVisible(false));
		panel.add(btnOK);

		getContentPane().add(panel);
		pack();
	}

	/**
	 * @return the seconds waited between two details pages
	 */
	public int getTempo()
	{
		return ((Number) m_spnTempo.getValue()).intValue();
	}

	public boolean getSpecial()
	{
		return m_chkSpecial.isSelected();
	}

	/**
	 * @return the ";" separated prefixes of the phone numbers to keep
	 */
	public String getSpecialText()
	{
		return m_txtSpecial.getText();
	}
}
