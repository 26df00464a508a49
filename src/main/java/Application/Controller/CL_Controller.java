package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_PanelDatas;
import Application.View.CL_PanelWebBrowser;
import Application.View.CL_StatusBar;

import Constants.CL_Constants;

import Download.CL_Download;

import Elements.CL_All;
import Elements.CL_ElementsPage;
import Elements.CL_ElementsPageDetails;

import Extract.CL_ExtractionPageDetails;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_OptionsDialog;

import PageParser.CL_PageParserQueue;

import Upgrade.CL_AutomaticUpgradeThread;
import Upgrade.CL_HTTPGetFile;
import Upgrade.CL_UpgradeSoftwares;

import Util.CL_AWT;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OS;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;
import Util.CL_Servers;
import Util.CL_Url;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

public class CL_Controller extends JFrame implements CL_Constants
{
	private static final long							serialVersionUID		= 1L;

	// Representation de l'application
	private CL_Application								m_theApp				= null;

	// Represente le Web Browser
	private CL_PanelWebBrowser							m_pnlWebBrowser			= null;

	// Represente le panel pour afficher les donnees
	private CL_PanelDatas								m_pnlDatas				= null;

	// URL courante
	private String										m_sURL					= null;

	// Les actions
	private FileAction									m_actExport				= null;
	private FileAction									m_actStop				= null;
	private FileAction									m_actRefresh			= null;
	private FileAction									m_actForward			= null;
	private FileAction									m_actBackward			= null;
	private FileAction									m_actSave				= null;
	private FileAction									m_actHelp				= null;
	private FileAction									m_actAbout				= null;
	private FileAction									m_actHome				= null;
	private FileAction									m_actLastVersion		= null;
	private FileAction									m_actOptions			= null;
	private FileAction									m_actBuy				= null;

	// Status Bar
	private CL_StatusBar								m_statusBar				= null;

	// La boite des dialogues
	private CL_AboutDialog								m_dlgAbout				= null;

	private CL_ExtractionPageDetails					m_pageDetails			= null;

	private CL_OptionsDialog							m_dlgOptions			= null;

	// Le contenu de la page courante
	private String										m_sContent				= null;

	// Toolbar
	private JToolBar									m_toolbar				= new JToolBar();

	// Split Pane
	private JSplitPane									m_split					= null;

	public int											m_iPhase				= 1;

	private boolean										m_bMenusEnabled			= true;

	private boolean										m_isPageDetails			= false;

	/** Index de la colonne du lien vers la fiche details */
	public static int									ID_COLUMN_DETAILS		= 7;
	/** Le nombre de colonnes */
	public static int									NUMBER_OF_COLUMNS		= CL_Controller.ID_COLUMN_DETAILS + 4;

	private String										m_sOriginalURL			= "https://www.gelbeseiten.de/";

	private CL_PageParserQueue							m_PageParserQueue		= null;

	/**
	 * Constructeur par defaut
	 * 
	 * @param _theApp
	 *            : represente l application
	 */
	public CL_Controller(CL_Application _theApp)
	{
		m_theApp = _theApp;

		setTitle(SOFTWARE + " : " + m_sOriginalURL + " - Deutschland");

		// on rajoute l'icone
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		// handler : evenement fenetre
		addWindowListener(new WindowHandler());

		// bouton toolbar Save
		m_actSave = new FileAction(CL_Translations.translateByID(2, CL_Application.m_sLang), CL_Translations
				.translateByID(2, CL_Application.m_sLang));

		// bouton toolbar Export
		m_actExport = new FileAction(CL_Translations.translateByID(3, CL_Application.m_sLang), CL_Translations
				.translateByID(3, CL_Application.m_sLang));

		// bouton toolbar Refresh
		m_actRefresh = new FileAction(CL_Translations.translateByID(4, CL_Application.m_sLang), CL_Translations
				.translateByID(4, CL_Application.m_sLang));

		// bouton toolbar Stop
		m_actStop = new FileAction(CL_Translations.translateByID(5, CL_Application.m_sLang), CL_Translations
				.translateByID(5, CL_Application.m_sLang));

		// bouton toolbar Forward
		m_actForward = new FileAction(CL_Translations.translateByID(6, CL_Application.m_sLang), CL_Translations
				.translateByID(6, CL_Application.m_sLang));

		// bouton toolbar Backward
		m_actBackward = new FileAction(CL_Translations.translateByID(7, CL_Application.m_sLang), CL_Translations
				.translateByID(7, CL_Application.m_sLang));

		// bouton toolbar Help
		m_actHelp = new FileAction(CL_Translations.translateByID(8, CL_Application.m_sLang), CL_Translations
				.translateByID(8, CL_Application.m_sLang));

		// bouton toolbar About
		m_actAbout = new FileAction(CL_Translations.translateByID(9, CL_Application.m_sLang), CL_Translations
				.translateByID(9, CL_Application.m_sLang));

		// bouton toolbar Home
		m_actHome = new FileAction(CL_Translations.translateByID(10, CL_Application.m_sLang), CL_Translations
				.translateByID(10, CL_Application.m_sLang));

		// bouton toolbar Last Version
		m_actLastVersion = new FileAction(CL_Translations.translateByID(11, CL_Application.m_sLang), CL_Translations
				.translateByID(11, CL_Application.m_sLang));

		// bouton toolbar Options
		m_actOptions = new FileAction(CL_Translations.translateByID(12, CL_Application.m_sLang), CL_Translations
				.translateByID(12, CL_Application.m_sLang));

		// bouton toolbar Buy
		m_actBuy = new FileAction(CL_Translations.translateByID(13, CL_Application.m_sLang), CL_Translations
				.translateByID(13, CL_Application.m_sLang));

		// on rajoute les icones
		m_actExport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/select.png"));
		m_actSave.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/save.png"));
		m_actRefresh.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/refresh.png"));
		m_actStop.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/stop.png"));
		m_actForward.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/forward.png"));
		m_actBackward.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/backward.png"));
		m_actHelp.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/help.png"));
		m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/version.png"));
		m_actHome.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/home.png"));
		m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/telechargement.png"));
		m_actOptions.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/options.png"));
		m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/buy.png"));

		// on rajoute les differents bouttons sur la toolbar
		addToolBarButton(m_actHome);
		m_toolbar.addSeparator();
		addToolBarButton(m_actBackward);
		addToolBarButton(m_actRefresh);
		addToolBarButton(m_actStop);
		addToolBarButton(m_actForward);
		m_toolbar.addSeparator();
		addToolBarButton(m_actExport);
		addToolBarButton(m_actSave);
		addToolBarButton(m_actOptions);
		m_toolbar.addSeparator();
		addToolBarButton(m_actBuy);
		addToolBarButton(m_actLastVersion);
		m_toolbar.addSeparator();
		addToolBarButton(m_actAbout);
		addToolBarButton(m_actHelp);

		m_toolbar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray), BorderFactory
				.createEmptyBorder(2, 2, 4, 2)));
		m_toolbar.setFloatable(false);

		// on rajoute la toolbar
		getContentPane().add(m_toolbar, BorderLayout.NORTH);

		// dialog options
		m_dlgOptions = new CL_OptionsDialog(this);

		// dialog about
		m_dlgAbout = new CL_AboutDialog(this);

		// page details
		m_pageDetails = new CL_ExtractionPageDetails(this);

		// panel web browser
		m_pnlWebBrowser = new CL_PanelWebBrowser(this);
		m_pnlWebBrowser.addComponentListener(new ComponentListener()
		{
			public void componentHidden(ComponentEvent e)
			{
			}

			public void componentMoved(ComponentEvent e)
			{
			}

			public void componentShown(ComponentEvent e)
			{
			}

			public void componentResized(ComponentEvent e)
			{
				m_pnlWebBrowser.setPrefDimension();
				m_pnlDatas.setPrefDimension();
			}
		});

		// panel pour afficher les datas
		m_pnlDatas = new CL_PanelDatas(this);

		// le split pane
		m_split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_pnlWebBrowser, m_pnlDatas);
		m_split.setDividerSize(1);
		m_split.setDividerLocation(getWidth() - 200);

		// on rajoute le split pane au centre de la fenetre
		getContentPane().add(m_split, BorderLayout.CENTER);

		// status bar
		m_statusBar = new CL_StatusBar();

		// on rajoute le status bar
		getContentPane().add(m_statusBar, BorderLayout.SOUTH);

		getContentPane().addComponentListener(new ComponentListener()
		{
			public void componentHidden(ComponentEvent e)
			{
			}

			public void componentMoved(ComponentEvent e)
			{
			}

			public void componentShown(ComponentEvent e)
			{
			}

			public void componentResized(ComponentEvent e)
			{
				m_split.setDividerLocation(getWidth() - 200);

				m_pnlWebBrowser.setPrefDimension();
				m_pnlDatas.setPrefDimension();
			}
		});

		setVisible(false);

		boolean ok = false;

		String sURL = "https://" + CL_Servers.getRandomServer() + "/JARS/pdpro.jar";
		String sLocal = CL_Path.getDefault() + "pdpro.jar";
		String sTemp = CL_Path.getDefault() + "pdpro.tmp";

		try
		{
			// derniere date de telechargement
			if (CL_Parameters.get("LASTDOWNLOAD").equals(""))
				CL_Parameters.set("LASTDOWNLOAD", "01/01/2011 00:00:00");

			// on recupere la date du dernier telechargement
			Calendar c = new GregorianCalendar();
			c.setTime(CL_Dateformat.getddMMyyyyHHmmss().parse(CL_Parameters.get("LASTDOWNLOAD")));

			// + 2 jours
			c.add(Calendar.DAY_OF_YEAR, 2);

			// on compare la date max a laquelle sera fait le telechargement de la mise a jour
			// si c'est dans le passe, on fera le telechargement maintenant puis la prochaine fois dans
			// 2 jours
			if (c.getTime().before(new Date()))
			{
				// on donne la nouvelle date de telechargement
				CL_Parameters.set("LASTDOWNLOAD", CL_Dateformat.getddMMyyyyHHmmss().format(new Date()));

				if (CL_Url.exists(sURL))
				{
					// on telecharge le fichier de version sur le serveur
					ok = CL_HTTPGetFile.getFile("https://www.vendor-software.example/UPGRADE/pdpro.txt", PATH_UPGRADE);

					if (ok)
					{
						int iResult = CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE);
						// le serveur contient une version plus elevee donc on le telecharge
						// et on redemarre l'application
						if (iResult == 1)
						{
							// ON SAUVEGARDE LA VERSION ACTUELLE
							if (new File(sLocal).exists())
								CL_File.copy(new File(sLocal), new File(sTemp));

							// fenetre de download
							CL_Download dl = new CL_Download(m_theApp.getController());
							dl.setVisible(true);

							ok = dl.getFile(sURL, sLocal);

							if (ok)
							{
								dl.setVisible(false);

								if (new File(sTemp).exists())
									new File(sTemp).delete();

								// on ouvre la nouvelle version
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
									Desktop.getDesktop().open(new File(CL_Path.getDefault() + "pdpro.jar"));

								if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
								{
									try
									{
										Desktop
												.getDesktop()
												.browse(
														new URI(
																"https://redirections.vendor-software.example/redirections.aspx?SOFTWARE=PD&LANGUAGE="
																		+ CL_Application.m_sLang));
									}
									catch (Exception e)
									{
									}
								}

								System.exit(0);
							}
							else
							{
								dl.setVisible(false);
								CL_Parameters.set("LASTDOWNLOAD", "01/01/2011 00:00:00");

								JOptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(55,
										CL_Application.m_sLang)), SOFTWARE, JOptionPane.ERROR_MESSAGE);

								// ON RETABLIT LA VERSION ENREGISTREE
								if (new File(sTemp).exists())
								{
									CL_File.copy(new File(sTemp), new File(sLocal));
									new File(sTemp).delete();
								}
							}
						}

						if (iResult == 2)
						{
							new CL_AutomaticUpgradeThread(false);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// ON RETABLIT LA VERSION ENREGISTREE
			if (new File(sTemp).exists())
			{
				CL_File.copy(new File(sTemp), new File(sLocal));
				new File(sTemp).delete();
			}

			JOptionPane.showMessageDialog(null, CL_AWT.createLabel(e.getMessage()), SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}

	}

	class ThreadRestart extends Thread
	{
		public void run()
		{
			try
			{
				if (CL_OS.isWindows())
					Runtime.getRuntime().exec("javaw -jar " + CL_Path.getDefault() + "pdpro.jar");
				else
					Runtime.getRuntime().exec("java -jar " + CL_Path.getDefault() + "pdpro.jar");
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog(null, CL_AWT.createLabel(e.getMessage()), SOFTWARE, JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Rajoute un bouton sur la barre toolbar
	 * 
	 * @param Action
	 *            _action
	 * @return le boutton
	 */
	private JButton addToolBarButton(Action _action)
	{
		JButton button = m_toolbar.add(_action);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setFont(FONT_ARIAL_PLAIN_13);
		button.setText(null);
		return button;
	}

	class WindowHandler extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			// position de la fenetre
			CL_Parameters.set("APPX", "" + m_theApp.getController().getX());
			CL_Parameters.set("APPY", "" + m_theApp.getController().getY());

			// taille de la fenetre
			CL_Parameters.set("APPWIDTH", "" + (int) m_theApp.getController().getBounds().getWidth());
			CL_Parameters.set("APPHEIGHT", "" + (int) m_theApp.getController().getBounds().getHeight());

			System.exit(0);
		}
	}

	/**
	 * Action personalisee pour le menu
	 */
	public class FileAction extends AbstractAction
	{
		private static final long	serialVersionUID	= 1L;
		private String				m_strName			= null;

		// Constructeur par default
		FileAction(String _strName, String _strTooltip)
		{
			super(_strName);
			m_strName = _strName;

			if (_strTooltip != null)
				putValue(SHORT_DESCRIPTION, _strTooltip);
		}

		// fonction executee lors d un pression sur un des menus ou boutton
		public void actionPerformed(ActionEvent e)
		{
			// au propos de, ...
			if (m_strName.equals(m_actAbout.getValue(Action.NAME)))
			{
				m_dlgAbout.initialize();
				m_dlgAbout.setVisible(true);
			}
			else if (m_strName.equals(m_actOptions.getValue(Action.NAME)))
			{
				m_dlgOptions.setLocationRelativeTo(m_theApp.getController());
				m_dlgOptions.setVisible(true);
			}
			else if (m_strName.equals(m_actHome.getValue(Action.NAME)))
			{
				if (m_pnlDatas.getRowCount() > 0)
				{
					int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations
							.translateByID(15, CL_Application.m_sLang)), SOFTWARE, JOptionPane.YES_NO_OPTION);

					if (n == JOptionPane.YES_OPTION)
						m_pnlDatas.removeAllDatas();
				}

				m_pnlWebBrowser.setURL(m_sOriginalURL);
			}
			else if (m_strName.equals(m_actLastVersion.getValue(Action.NAME)))
			{
				new CL_AutomaticUpgradeThread(false);
			}
			else if (m_strName.equals(m_actHelp.getValue(Action.NAME)))
			{
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						Desktop.getDesktop().browse(
								new URI("https://help.vendor-software.example/default.aspx?SOFTWARE=PD&LANGUAGE="
										+ CL_Application.m_sLang));
					}
					catch (URISyntaxException e1)
					{
						e1.printStackTrace();
					}
					catch (IOException e1)
					{
					}
				}
			}
			else if (m_strName.equals(m_actExport.getValue(Action.NAME)))
			{
				m_iPhase = 1;
				m_isPageDetails = m_pnlDatas.isMissingPageDetails();
				m_pageDetails.start();
			}
			else if (m_strName.equals(m_actBuy.getValue(Action.NAME)))
			{
				// ouverture de la page d'enregistrement
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						Desktop.getDesktop().browse(
								new URI("https://www.vendor-software.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
						Desktop.getDesktop().browse(
								new URI(
										"https://www.vendor-software.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE="
												+ CL_Application.m_sLang));
						Desktop.getDesktop().browse(
								new URI("https://www.vendor-software.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
					}
					catch (IOException e1)
					{
						e1.printStackTrace();
					}
					catch (URISyntaxException e1)
					{
						e1.printStackTrace();
					}
				}
			}
			else if (m_strName.equals(m_actStop.getValue(Action.NAME)))
			{
				m_pnlWebBrowser.stopLoading();

				// on reinitialise la page details
				m_pageDetails.stopExtraction();

				// initialise les menus
				if (m_bMenusEnabled)
					setMenusEnabled(true, false);

				m_iPhase = 1;

				// on reinitialise le bloc details
				m_isPageDetails = false;
			}
			else if (m_strName.equals(m_actBackward.getValue(Action.NAME)))
			{
				m_pnlWebBrowser.navigateBack();
			}
			else if (m_strName.equals(m_actForward.getValue(Action.NAME)))
			{
				m_pnlWebBrowser.navigateForward();
			}
			else if (m_strName.equals(m_actRefresh.getValue(Action.NAME)))
			{
				m_pnlWebBrowser.reloadPage();
			}
			else if (m_strName.equals(m_actSave.getValue(Action.NAME)))
			{
				if (m_pnlDatas.getRowCount() > 0)
				{
					// Enregistrement du fichier
					File file = CL_OptionSavePane.showSaveDialogFileWithFilter(m_theApp.getController(), new JFileChooser(),
							new CL_Filter("csv", "csv - " + CL_Translations.translateByID(16, CL_Application.m_sLang)),
							CL_Translations.translateByID(17, CL_Application.m_sLang), CL_Translations.translateByID(18,
									CL_Application.m_sLang), new File(CL_Parameters.get("DIRECTORY") + File.separator + "*."
									+ "csv"));

					// pas de fichier selectionne
					if (file == null)
						return;

					// avertissement ecrasement
					if (file.exists() && JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT
							.createLabel(CL_Translations.translateByID(19, CL_Application.m_sLang)), SOFTWARE,
							JOptionPane.YES_NO_OPTION))
					{
						// non
						return;
					}

					// On garde le chemin
					CL_Parameters.set("DIRECTORY", file.getParent());

					// Fichier de sauvegarde
					OutputStreamWriter osw = null;
					FileOutputStream fos = null;

					try
					{
						// on ecrase le fichier
						file.createNewFile();

						fos = new FileOutputStream(file);
						osw = new OutputStreamWriter(fos, "UTF-8");

						// on enregistre le fichier
						for (int r = 0; r < m_pnlDatas.getRowCount(); r++)
						{
							for (int c = 1; c < m_pnlDatas.getColumnCount(); c++)
							{
								// une valeur contenant le separateur est mise entre guillemets
								String sData = "" + m_pnlDatas.getData(r, c);
								osw.write((sData.contains(";") ? "\"" + sData.replace("\"", "\"\"") + "\"" : sData) + ";");
							}
							osw.write("\n");
						}
						
						// on vide la table
						if(CL_RegistryUser.isLicenceOK)
							m_pnlDatas.removeAllDatas();
					}
					catch (IOException e1)
					{
						JOptionPane.showMessageDialog(m_theApp.getController(), e1.getMessage(), SOFTWARE,
								JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						// fermeture
						if (osw != null)
						{
							try
							{
								osw.close();
							}
							catch (Exception e1)
							{
							}
						}

						osw = null;

						if (fos != null)
						{
							try
							{
								fos.close();
							}
							catch (Exception e1)
							{
							}
						}

						fos = null;
					}
				}
				else
					JOptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(CL_Translations.translateByID(20,
							CL_Application.m_sLang)), SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/** Initialisation du controller */
	public void initialize()
	{
		m_pnlWebBrowser.setURL(m_sOriginalURL);
		setVisible(true);
	}

	// METHODES

	/**
	 * Demarre la recuperation des donnees sur les pages de details
	 */
	public void startPageDetails()
	{
		m_pageDetails.start();
	}

	/**
	 * initialise m_isPageDetails
	 */
	public void resetPageDetails()
	{
		m_isPageDetails = false;
	}

	/**
	 * Renvoie la phase courante
	 * 
	 * @return int
	 */
	public int getPhase()
	{
		return m_iPhase;
	}

	/**
	 * defini la phase courante
	 * 
	 * @param _i
	 *            : la phase courante
	 */
	public void setPhase(int _i)
	{
		m_iPhase = _i;
	}

	/**
	 * Renvoie le contenu de la page courante
	 * 
	 * @return String
	 */
	public String getBrowserContent()
	{
		return m_sContent;
	}

	/**
	 * renvoie l'url courante
	 * 
	 * @return String
	 */
	public String getBrowserURL()
	{
		return m_sURL;
	}

	/**
	 * renvoie le panel du web browser
	 * 
	 * @return CL_PanelWebBrowser
	 */
	public CL_PanelWebBrowser getPanelWebBrowser()
	{
		return m_pnlWebBrowser;
	}

	/**
	 * renvoie le panel des datas
	 * 
	 * @return CL_PanelDatas
	 */
	public CL_PanelDatas getPanelDatas()
	{
		return m_pnlDatas;
	}

	/**
	 * renvoie le status bar
	 * 
	 * @return CL_StatusBar
	 */
	public CL_StatusBar getStatusBar()
	{
		return m_statusBar;
	}

	/**
	 * defini l'etat des menus
	 * 
	 * @param _b
	 *            : true ou false
	 * @param _bIsExtract
	 *            : Si true c'est l'extraction qui a lance setMenusEnabled
	 */
	public void setMenusEnabled(boolean _b, boolean _bIsExtract)
	{
		// on remet le _b lorsqu'on a lance l'extraction uniquement
		if (_bIsExtract)
			m_bMenusEnabled = _b;

		// menus
		m_actExport.setEnabled(_b);
		m_actRefresh.setEnabled(_b);
		m_actForward.setEnabled(_b);
		m_actBackward.setEnabled(_b);
		m_actHome.setEnabled(_b);
		m_actSave.setEnabled(_b);
		m_actOptions.setEnabled(_b);
	}

	/**
	 * renvoie la boite de dialogue pour les options
	 * 
	 * @return CL_OptionsDialog
	 */
	public CL_OptionsDialog getOptionsDlg()
	{
		return m_dlgOptions;
	}

	/**
	 * Action a faire lorsque que le chargement de la page est un succes
	 */
	public void whenLoadingIsSuccess()
	{
		if (m_PageParserQueue == null)
			m_PageParserQueue = new CL_PageParserQueue(m_theApp.getController());

		// on recupere l'url
		m_sURL = m_pnlWebBrowser.getURL();

		// on recupere le contenu de la page
		m_sContent = m_pnlWebBrowser.getHTMLContent();

		// on attend avant de commencer l'extraction
		try
		{
			Thread.sleep(2000);
		}
		catch (Exception e1)
		{
		}

		if (new File("t:\\Debug").exists())
		{
			// on commence par ecrire le contenu dans un fichier
			CL_File.writeToFile(m_sContent, new File("t:\\Debug/page_"
					+ new SimpleDateFormat("yyyyMMddHHmmss.SSS").format(new Date()) + ".txt"));

			CL_File.writeUrlsToFile(m_theApp.getController(), "t:\\Debug/page_urls_"
					+ new SimpleDateFormat("yyyyMMddHHmmss.SSS").format(new Date()) + ".txt", m_sURL);
		}

		// extraction des donnees
		if (!m_isPageDetails)
		{
			m_iPhase = 3; // extraction

			if (CL_RegistryUser.isLicenceOK
					|| (CL_RegistryUser.isLicenceOK == false && m_pnlDatas.getRowCount() <= 15))
			{
				// on va chercher la balise "<article" qui correspond a un bloc d'entreprise
				try
				{
					String sSeparator = "<article";

					if (m_sContent.indexOf(sSeparator) > 0)
					{
						m_sContent = m_sContent.substring(m_sContent.indexOf(sSeparator) + sSeparator.length(), m_sContent
								.length());

						// on recupere tous les blocs
						while (m_sContent.indexOf(sSeparator) > 0)
						{
							// on recupere le bloc de la societe
							String sBloc = m_sContent.substring(1, m_sContent.indexOf(sSeparator) + sSeparator.length());

							// extraction
							extractBloc(sBloc);

							if (m_sContent.indexOf(sSeparator) > 0)
							{
								m_sContent = m_sContent.substring(m_sContent.indexOf(sSeparator) + sSeparator.length(),
										m_sContent.length());
							}

							// on attend avant de recommencer
							try
							{
								Thread.sleep(25);
							}
							catch (Exception e1)
							{
							}
						}

						// extraction
						extractBloc(m_sContent);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// fin de l'extraction
			m_iPhase = 4;
		}
		else
		{
			m_iPhase = 3;

			// details d'une fiche
			extractBlocDetails(m_sContent, m_pageDetails.getPageIndex());

			// on attend que la page se soit chargee
			try
			{
				Thread.sleep((long) (1000 * m_dlgOptions.getTempo() + Math.random() * 3000));
			}
			catch (Exception e)
			{
			}

			m_iPhase = 4;
		}

		// initialise les menus
		if (m_bMenusEnabled)
			setMenusEnabled(true, false);

		// on redimensionne les colonnes
		m_pnlDatas.resizeColumnWidth();
	}

	/**
	 * extrait le nom et le lien d'un bloc fiche et l'ajoute dans la table, puis rajoute le lien dans la queue du parser
	 * pour recuperer les details
	 * 
	 * @param _sBloc
	 *            : le bloc de la fiche
	 */
	private void extractBloc(String _sBloc)
	{
		String sBloc = CL_All.removeUnwantedTags(_sBloc);

		if (new File("t:\\Debug").exists())
		{
			// on ecrit le bloc dans un fichier de debug
			CL_File.writeToFile(_sBloc, new File("t:\\Debug/bloc_"
					+ new SimpleDateFormat("yyyyMMddHHmmss.SSS").format(new Date()) + ".txt"));
		}

		// Nom
		String sLine = CL_ElementsPage.extractName(sBloc) + ";" + ";" + ";" + ";" + ";" + ";";

		// lien de la societe
		String sLink = CL_ElementsPage.extractPageDetails(sBloc);

		sLine += sLink + ";";

		// ligne rajoutee et company n'existe pas
		if (((CL_RegistryUser.isLicenceOK == false && m_pnlDatas.getRowCount() < 15) || CL_RegistryUser.isLicenceOK)
				&& m_pnlDatas.existsData(sLine) == false)
		{
			// on l'ajoute finalement
			int iIndex = m_pnlDatas.addData(sLine);

			// on rajoute le lien dans la queue
			m_PageParserQueue.addLink(sLink, iIndex);

			if (CL_RegistryUser.isLicenceOK == false && m_pnlDatas.getRowCount() == 15)
			{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(14,
						CL_Application.m_sLang)), SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * extraction des details d'une fiche
	 * 
	 * @param _sBloc
	 *            : le detail de la fiche
	 * @param _iIndex
	 *            : l'index correspondant dans la table
	 */
	public void extractBlocDetails(String _sBloc, int _iIndex)
	{
		String sBloc = CL_All.removeUnwantedTags(_sBloc);

		if (new File("t:\\Debug").exists())
		{
			// on ecrit le bloc dans un fichier de debug
			CL_File.writeToFile(_sBloc, new File("t:\\Debug/bloc_details_"
					+ new SimpleDateFormat("yyyyMMddHHmmss.SSS").format(new Date()) + ".txt"));
		}

		/** recupere l'adresse 1 */
		String sAdress1 = CL_ElementsPageDetails.extractAddress1(sBloc);
		/** recupere l'adresse 2 */
		String sAdress2 = CL_ElementsPageDetails.extractAddress2(sBloc);
		/** recupere l'adresse 3 */
		String sAdress3 = CL_ElementsPageDetails.extractAddress3(sBloc);
		// Activite
		String sActivity = CL_ElementsPageDetails.extractActivity(sBloc);
		// Telephone
		String sPhone = CL_ElementsPageDetails.extractPhone(sBloc, m_theApp.getController());
		// Fax
		String sFax = CL_ElementsPageDetails.extractFax(sBloc);
		/** recupere l'email */
		String sEmail = CL_ElementsPageDetails.extractEmail(sBloc);
		/** recupere le lien */
		String sWebsite = CL_ElementsPageDetails.extractWebsite(sBloc);

		// ON INSERE LES DONNEES
		m_pnlDatas.setData(sAdress1, _iIndex, 2);
		m_pnlDatas.setData(sAdress2, _iIndex, 3);
		m_pnlDatas.setData(sAdress3, _iIndex, 4);
		m_pnlDatas.setData(sActivity, _iIndex, 5);
		m_pnlDatas.setData(sPhone, _iIndex, 6);
		m_pnlDatas.setData(sFax, _iIndex, ID_COLUMN_DETAILS + 1);
		m_pnlDatas.setData(sEmail, _iIndex, ID_COLUMN_DETAILS + 2);
		m_pnlDatas.setData(sWebsite, _iIndex, ID_COLUMN_DETAILS + 3);
		m_pnlDatas.setData(new Boolean(false), _iIndex, 0);
		m_pnlDatas.getDatas().fireTableDataChanged();
	}
}
