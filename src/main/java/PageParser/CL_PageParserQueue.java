package PageParser;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue of the details pages : one background thread fetches each page and extracts its details
 */
public class CL_PageParserQueue implements CL_Constants
{
	private CL_Controller						m_controller	= null;

	// the links and the indexes of their rows
	private LinkedBlockingQueue<Object[]>		m_queue			= new LinkedBlockingQueue<Object[]>();

	public CL_PageParserQueue(CL_Controller _controller)
	{
		m_controller = _controller;

		Thread thread = new Thread(this::run);
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * @param _sLink
	 *            : the link of the details page
	 * @param _iIndex
	 *            : the index of its row in the table
	 */
	public void addLink(String _sLink, int _iIndex)
	{
		m_queue.add(new Object[] { _sLink, _iIndex });
	}

	private void run()
	{
		while (true)
		{
			try
			{
				Object[] link = m_queue.take();

				if (link[0].equals("NO_PAGE_DETAILS"))
					continue;

				URLConnection conn = new URL((String) link[0]).openConnection();
				conn.setRequestProperty("User-Agent", USER_AGENT);
				String sContent = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

				m_controller.extractBlocDetails(sContent, (Integer) link[1]);

				Thread.sleep(1000L * m_controller.getOptionsDlg().getTempo());
			}
			catch (Exception e)
			{
				// the row keeps its details to fetch
			}
		}
	}
}
