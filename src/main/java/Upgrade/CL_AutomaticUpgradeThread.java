/*
 * Checks the server for a newer release and, once the user agrees, downloads it. The constructor
 * starts the thread at once. run fetches the version file, compares it with VERSION, asks the user
 * for confirmation and downloads the jar from a randomly chosen server, reporting each outcome in
 * a translated dialog. Silent mode hides only the "unreachable" and "up to date" messages; the
 * question and the download results always appear.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Download.CL_Download;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import javax.swing.JOptionPane;

/**
 * Looks for a higher version on the server and downloads it
 */
public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants
{
	// no message when there is nothing to download
	private boolean	m_bSilent	= false;

	public CL_AutomaticUpgradeThread(boolean _bSilent)
	{
		m_bSilent = _bSilent;
		start();
	}

	public void run()
	{
		if (!CL_HTTPGetFile.getFile(URL_UPGRADE, PATH_UPGRADE))
		{
			if (!m_bSilent)
				message(39, JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Result 0 covers equal, lower and unreadable versions alike, so any of them stops the
		// upgrade here.
		if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE) == 0)
		{
			if (!m_bSilent)
				message(38, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		if (CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(
				36, CL_Application.m_sLang)), SOFTWARE, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;

		CL_Download dl = new CL_Download(CL_Application.m_controller);
		dl.setVisible(true);
		boolean ok = dl.getFile("https://" + CL_Servers.getRandomServer() + "/JARS/pdpro.jar", CL_Path.getDefault()
				+ "pdpro.jar");
		dl.dispose();

		if (ok)
			message(37, JOptionPane.INFORMATION_MESSAGE);
		else
			message(55, JOptionPane.ERROR_MESSAGE);
	}

	private void message(int _iID, int _iType)
	{
		CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(_iID,
				CL_Application.m_sLang)), SOFTWARE, _iType);
	}
}
