package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import java.util.Locale;

public class CL_Application
{
	// Language of the texts : FR or EN
	public static String			m_sLang			= Locale.getDefault().getLanguage().equals("fr") ? "FR" : "EN";

	// Main window
	public static CL_Controller		m_controller	= null;

	public CL_Controller getController()
	{
		return m_controller;
	}

	public static void main(String[] _args)
	{
		m_controller = new CL_Controller(new CL_Application());

		// place and size saved when the window was closed
		if (CL_Parameters.get("APPWIDTH").equals(""))
		{
			m_controller.setSize(1024, 768);
			m_controller.setLocationRelativeTo(null);
		}
		else
			m_controller.setBounds(Integer.parseInt(CL_Parameters.get("APPX")), Integer.parseInt(CL_Parameters.get("APPY")),
					Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));

		m_controller.initialize();
	}
}
