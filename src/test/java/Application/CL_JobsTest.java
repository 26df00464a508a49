/*
 * Tests the whole program end to end under JUnit. It starts a local HTTPS server from stubs/ as a
 * separate process and routes the program's HTTPS traffic to it through proxy settings. It then
 * runs CL_Application.main and drives the window by clicking toolbar buttons and answering
 * dialogs. The tests run in @Order sequence on one shared window and table, so each depends on the
 * rows, options and files the one before it left. Helpers poll with a 60-second limit and find
 * dialogs and components by exact class.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_PanelDatas;

import Constants.CL_Constants;

import Elements.CL_ElementsPageDetails;

import Util.CL_Path;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The jobs of the program, started as CL_Application starts it, against the stand-in of stubs/ (a vendor folder
 * of the test's own). Each test goes on from the state that the one before left.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class CL_JobsTest
{
	/**
	 * The search page the local server answers; page 2 is requested by appending &seite=2.
	 */
	static final String			SEARCH	= "https://www.gelbeseiten.de/suche?was=B%C3%A4ckerei&wo=Berlin";
	static Process				m_standIn;
	static Path					m_vendor;
	static CL_PanelDatas		m_datas;

	@BeforeAll
	static void start() throws Exception
	{
		// This temporary folder is handed to the server as its files: UPGRADE/pdpro.txt holds the
		// version the upgrade check reads, starting equal to VERSION.
		m_vendor = Files.createTempDirectory("vendor");
		Files.createDirectories(m_vendor.resolve("UPGRADE"));
		Files.writeString(m_vendor.resolve("UPGRADE/pdpro.txt"), CL_Constants.VERSION);

		int iPort;
		// Port 0 lets the OS pick a free port, which is then passed to the server process.
		try (ServerSocket socket = new ServerSocket(0))
		{
			iPort = socket.getLocalPort();
		}
		String sStubs = System.getProperty("basedir") + "/stubs/";
		m_standIn = new ProcessBuilder("java", sStubs + "StandIn.java", "" + iPort, m_vendor.toString())
				.redirectErrorStream(true).redirectOutput(new File("standin.log")).start();
		// Waits until the server accepts a TCP connection, so the program's first request has
		// somewhere to go.
		waitFor(() ->
		{
			try (Socket socket = new Socket("localhost", iPort))
			{
				return true;
			}
			catch (Exception e)
			{
				return false;
			}
		});
		// HTTPS alone : no server, the vendor's included, is reached over plain HTTP
		System.setProperty("https.proxyHost", "localhost");
		System.setProperty("https.proxyPort", "" + iPort);
		// Points the JVM's TLS trust store at the keystore in stubs/, so the handshake with the
		// local server succeeds.
		System.setProperty("javax.net.ssl.trustStore", sStubs + "standin.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");

		// the window's place and size as saved at the last close
		new File(CL_Path.getDefault() + "pdpro.properties").delete();
		// A fresh properties file with saved bounds makes main take its setBounds branch, which
		// test 7 checks.
		CL_Parameters.set("APPX", "10");
		CL_Parameters.set("APPY", "20");
		CL_Parameters.set("APPWIDTH", "1100");
		CL_Parameters.set("APPHEIGHT", "800");

		CL_Application.main(new String[0]);
		// Phase 4, the phase CL_ExtractionPageDetails also waits for after loading a page, marks
		// the start page as handled.
		waitFor(() -> CL_Application.m_controller.getPhase() == 4);
		m_datas = CL_Application.m_controller.getPanelDatas();
		// A delay of 0 seconds lets the background fetches of details pages run back to back.
		find(CL_Application.m_controller.getOptionsDlg(), JSpinner.class).setValue(0);
	}

	@AfterAll
	static void stop()
	{
		m_standIn.destroy();
	}

	@Test
	@Order(1)
	void resultsPagesAddEachCompanyOnce15AtMost() throws Exception
	{
		load(SEARCH);
		assertEquals(10, m_datas.getRowCount());
		assertEquals("B\u00e4ckerei M\u00fcller", m_datas.getData(0, 1));
		assertEquals("https://www.gelbeseiten.de/gsbiz/1001", m_datas.getData(0, 7));

		// Loading the same page again must add nothing, because each company is kept only once.
		load(SEARCH);
		assertEquals(10, m_datas.getRowCount());

		// The steps of load are written out here so that the limit message, text 14, can be
		// answered before the wait for phase 4.
		CL_Application.m_controller.setPhase(1);
		CL_Application.m_controller.getPanelWebBrowser().setURL(SEARCH + "&seite=2");
		assertEquals(CL_Translations.translateByID(14, CL_Application.m_sLang), answer(JOptionPane.OK_OPTION));
		waitFor(() -> CL_Application.m_controller.getPhase() == 4);
		assertEquals(15, m_datas.getRowCount());
		// Checks that the 15 kept rows are 15 different companies.
		Set<Object> names = new HashSet<Object>();
		for (int r = 0; r < 15; r++)
			names.add(m_datas.getData(r, 1));
		assertEquals(15, names.size());
	}

	@Test
	@Order(2)
	void queueFillsTheDetails()
	{
		// Details arrive in the background. Once no row is flagged, rows 0 and 5 hold full
		// details, with NO_FAX and NO_EMAIL where the page has none.
		waitFor(() -> !m_datas.isMissingPageDetails());
		assertEquals("B\u00e4ckerei M\u00fcller;Friedrichstra\u00dfe 12;10117;Berlin;B\u00e4ckerei;0302045871;"
				+ "https://www.gelbeseiten.de/gsbiz/1001;0302045872;info@baeckerei-mueller.de;https://www.baeckerei-mueller.de;",
				row(0));
		assertEquals("B\u00e4ckerei Wei\u00df;Sch\u00f6nhauser Allee 77;10439;Berlin;B\u00e4ckerei;0304459060;"
				+ "https://www.gelbeseiten.de/gsbiz/1006;NO_FAX;NO_EMAIL;https://www.baeckerei-weiss.de;", row(5));
	}

	@Test
	@Order(3)
	void exportFillsMissingDetailsInTheBrowserAndStopEndsIt() throws Exception
	{
		// Blanks row 2 except its details link in column 7 and flags it; export (text 3) must
		// fetch it again in the browser and restore the same row.
		String sRow = row(2);
		for (int c = 2; c < 11; c++)
			m_datas.setData(c == 7 ? m_datas.getData(2, 7) : "", 2, c);
		m_datas.setData(Boolean.TRUE, 2, 0);
		click(3);
		waitFor(() -> Boolean.FALSE.equals(m_datas.getData(2, 0)));
		assertEquals(sRow, row(2));
		JButton export = button(3);
		waitFor(export::isEnabled);

		// Stops (text 5) while the first flagged page is loading, in phase 2; row 4 stays flagged
		// because the run ended before it.
		m_datas.setData(Boolean.TRUE, 3, 0);
		m_datas.setData(Boolean.TRUE, 4, 0);
		click(3);
		waitFor(() -> CL_Application.m_controller.getPhase() == 2);
		click(5);
		waitFor(export::isEnabled);
		assertEquals(Boolean.TRUE, m_datas.getData(4, 0));
	}

	@Test
	@Order(4)
	void saveWritesTheTableAsCsv() throws Exception
	{
		File file = new File(CL_Path.getDefault() + "saved.csv");
		file.delete();
		click(2);
		JFileChooser chooser = find(JFileChooser.class);
		SwingUtilities.invokeAndWait(() ->
		{
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// Lets the Swing events already queued run before the file is read.
		SwingUtilities.invokeAndWait(() -> {});

		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		// One line per row, and the first line equals row(0).
		assertEquals(15, lines.size());
		assertEquals(row(0), lines.get(0));
	}

	@Test
	@Order(5)
	void optionsPhoneFilterKeepsListedPrefixes() throws Exception
	{
		// Keeps only numbers starting with 089 or 030: "030 1234" becomes 0301234 and a 040 number
		// becomes NO_PHONE. The box is unticked afterwards for the later tests.
		find(CL_Application.m_controller.getOptionsDlg(), JTextField.class).setText("089;030");
		JCheckBox special = find(CL_Application.m_controller.getOptionsDlg(), JCheckBox.class);
		special.setSelected(true);
		try
		{
			assertEquals("0301234", CL_ElementsPageDetails.extractPhone("<span class=\"telefonnummer\">030 1234</span>",
					CL_Application.m_controller));
			assertEquals("NO_PHONE", CL_ElementsPageDetails.extractPhone("<span class=\"telefonnummer\">040 1234</span>",
					CL_Application.m_controller));
		}
		finally
		{
			special.setSelected(false);
		}
	}

	@Test
	@Order(6)
	void lastVersionDownloadsAHigherVersionOnly() throws Exception
	{
		File jar = new File(CL_Path.getDefault() + "pdpro.jar");
		Files.createDirectories(m_vendor.resolve("JARS"));
		Files.writeString(m_vendor.resolve("JARS/pdpro.jar"), "the new version");
		// A raised server version brings up the question; YES copies JARS/pdpro.jar into the local
		// pdpro.jar and shows text 37.
		Files.writeString(m_vendor.resolve("UPGRADE/pdpro.txt"), "2024.5.0");
		jar.delete();
		click(11);
		answer(JOptionPane.YES_OPTION);
		assertEquals(CL_Translations.translateByID(37, CL_Application.m_sLang), answer(JOptionPane.OK_OPTION));
		assertEquals("the new version", Files.readString(jar.toPath()));

		// With the server version equal to VERSION, text 38 appears and no jar is written.
		Files.writeString(m_vendor.resolve("UPGRADE/pdpro.txt"), CL_Constants.VERSION);
		jar.delete();
		click(11);
		assertEquals(CL_Translations.translateByID(38, CL_Application.m_sLang), answer(JOptionPane.OK_OPTION));
		assertFalse(jar.exists());
	}

	@Test
	@Order(7)
	void settingsAreKeptAndTheWindowBoundsRestored()
	{
		// A non-ASCII value has to survive the store-and-load round trip of the properties file.
		CL_Parameters.set("DIRECTORY", "/tmp/\u00e4");
		assertEquals("/tmp/\u00e4", CL_Parameters.get("DIRECTORY"));
		assertEquals(new Rectangle(10, 20, 1100, 800), CL_Application.m_controller.getBounds());
	}

	// HELPERS

	static String row(int _iRow)
	{
		// Joins columns 1 onward with a ";" after each value, leaving out the flag in column 0.
		String sRow = "";
		for (int c = 1; c < m_datas.getColumnCount(); c++)
			sRow += m_datas.getData(_iRow, c) + ";";
		return sRow;
	}

	static void load(String _sURL)
	{
		// Phase 1 is set first so that the wait cannot end early on the phase 4 left by the
		// previous page.
		CL_Application.m_controller.setPhase(1);
		CL_Application.m_controller.getPanelWebBrowser().setURL(_sURL);
		waitFor(() -> CL_Application.m_controller.getPhase() == 4);
	}

	static void waitFor(BooleanSupplier _condition)
	{
		// Polls every 100 ms and fails after 60 seconds instead of hanging.
		long lEnd = System.currentTimeMillis() + 60000;
		while (!_condition.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < lEnd, "timed out");
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/** The toolbar button of the action whose name is the text _iID */
	static JButton button(int _iID)
	{
		// Buttons are matched by their tooltip, which is the translated text, within the first
		// component of the content pane.
		String sName = CL_Translations.translateByID(_iID, CL_Application.m_sLang);
		for (Component c : ((Container) CL_Application.m_controller.getContentPane().getComponent(0)).getComponents())
			if (c instanceof JButton && sName.equals(((JButton) c).getToolTipText()))
				return (JButton) c;
		throw new AssertionError(sName);
	}

	static void click(int _iID)
	{
		JButton button = button(_iID);
		// Clicks later on the Swing thread, so a modal dialog the click opens does not block the
		// test.
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Answers the message or question shown with _iValue, and gives its text */
	static String answer(int _iValue) throws Exception
	{
		JOptionPane pane = find(JOptionPane.class);
		// not at once: a dialog shown off the EDT and hidden before its modal loop starts blocks its thread for good
		Thread.sleep(500);
		// Setting the value closes the JOptionPane as if that button had been pressed; its message
		// must be a JLabel.
		SwingUtilities.invokeAndWait(() -> pane.setValue(_iValue));
		return ((JLabel) pane.getMessage()).getText();
	}

	/** The first _type (that class, not a subclass) in a dialog that shows */
	static <T> T find(Class<T> _type)
	{
		Object[] found = new Object[1];
		waitFor(() ->
		{
			// Only showing JDialogs are searched, so a hidden dialog is found only once it appears
			// again.
			for (Window window : Window.getWindows())
				if (found[0] == null && window instanceof JDialog && window.isShowing())
					found[0] = find(window, _type);
			return found[0] != null;
		});
		return _type.cast(found[0]);
	}

	static <T> T find(Container _container, Class<T> _type)
	{
		for (Component c : _container.getComponents())
		{
			// Only the exact class matches; a component of another class is searched through if it
			// is a Container.
			T found = c.getClass() == _type ? _type.cast(c) : c instanceof Container ? find((Container) c, _type) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
