/*
 * Embeds a JavaFX WebView in a Swing panel and sends each engine access to the JavaFX thread.
 * Load, back, forward, reload and stop return at once, while getURL and getHTMLContent block until
 * the JavaFX thread answers. Location changes are echoed to the status bar on the Swing thread.
 * Each successful load runs CL_Controller.whenLoadingIsSuccess on a single worker thread, so pages
 * are handled one after another and never on either UI thread.
 */
package Application.View;

import Application.Controller.CL_Controller;

import java.awt.BorderLayout;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebHistory;
import javafx.scene.web.WebView;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The web browser : a JavaFX WebView in a JFXPanel
 */
public class CL_PanelWebBrowser extends JPanel
{
	private static final long		serialVersionUID	= 1L;

	private CL_Controller			m_controller		= null;

	/**
	 * Building a JFXPanel starts the JavaFX runtime, which the constructor's runLater call needs.
	 */
	private JFXPanel				m_jfxPanel			= new JFXPanel();

	private WebEngine				m_engine			= null;

	// each loaded page is handled here, one at a time, off the JavaFX thread
	private ExecutorService			m_pages				= Executors.newSingleThreadExecutor();

	public CL_PanelWebBrowser(CL_Controller _controller)
	{
		super(new BorderLayout());
		m_controller = _controller;
		add(m_jfxPanel, BorderLayout.CENTER);

		// Keeps the runtime alive after its last window closes; otherwise every later runLater
		// call would have no effect.
		Platform.setImplicitExit(false);
		runAndWait(() ->
		{
			WebView view = new WebView();
			m_engine = view.getEngine();
			m_engine.locationProperty().addListener((obs, sOld, sURL) -> SwingUtilities.invokeLater(() -> m_controller
					.getStatusBar().setText(sURL)));
			m_engine.getLoadWorker().stateProperty().addListener((obs, old, state) ->
			{
				// Failed or cancelled loads, such as one ended by stopLoading, never reach the
				// controller.
				if (state == Worker.State.SUCCEEDED)
					m_pages.execute(m_controller::whenLoadingIsSuccess);
			});
			m_jfxPanel.setScene(new Scene(view));
			return null;
		});
	}

	/**
	 * Runs _call on the JavaFX thread and waits for its answer (never called from the JavaFX thread)
	 */
	private <T> T runAndWait(Callable<T> _call)
	{
		FutureTask<T> task = new FutureTask<T>(_call);
		Platform.runLater(task);

		try
		{
			// If this were called on the JavaFX thread, it would wait forever for a task queued
			// behind itself.
			return task.get();
		}
		catch (Exception e)
		{
			// An interruption or an exception thrown by _call gives null, so both getters can
			// return null.
			return null;
		}
	}

	public void setURL(String _sURL)
	{
		Platform.runLater(() -> m_engine.load(_sURL));
	}

	public String getURL()
	{
		return runAndWait(() -> m_engine.getLocation());
	}

	public String getHTMLContent()
	{
		return runAndWait(() -> (String) m_engine.executeScript("document.documentElement.outerHTML"));
	}

	public void navigateBack()
	{
		Platform.runLater(() ->
		{
			WebHistory history = m_engine.getHistory();
			// WebHistory.go throws when asked to move past either end, hence the bounds checks
			// here and in navigateForward.
			if (history.getCurrentIndex() > 0)
				history.go(-1);
		});
	}

	public void navigateForward()
	{
		Platform.runLater(() ->
		{
			WebHistory history = m_engine.getHistory();
			if (history.getCurrentIndex() < history.getEntries().size() - 1)
				history.go(1);
		});
	}

	public void reloadPage()
	{
		Platform.runLater(() -> m_engine.reload());
	}

	public void stopLoading()
	{
		Platform.runLater(() -> m_engine.getLoadWorker().cancel());
	}

	/**
	 * The browser takes the whole panel
	 */
	public void setPrefDimension()
	{
		m_jfxPanel.setPreferredSize(getSize());
		revalidate();
	}
}
