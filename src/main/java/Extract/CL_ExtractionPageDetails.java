package Extract;

import Application.Controller.CL_Controller;
import Application.View.CL_PanelDatas;

/**
 * Extraction in the browser of the details pages still to fetch
 */
public class CL_ExtractionPageDetails
{
	private CL_Controller		m_controller	= null;

	// the thread of the current run ; null when stopped
	private volatile Thread		m_thread		= null;

	// index of the row of the page loaded
	private volatile int		m_iPageIndex	= -1;

	public CL_ExtractionPageDetails(CL_Controller _controller)
	{
		m_controller = _controller;
	}

	/**
	 * Starts a run
	 */
	public void start()
	{
		m_thread = new Thread(this::run);
		m_thread.start();
	}

	public void stopExtraction()
	{
		m_thread = null;
	}

	public int getPageIndex()
	{
		return m_iPageIndex;
	}

	private void run()
	{
		m_controller.setMenusEnabled(false, true);

		CL_PanelDatas datas = m_controller.getPanelDatas();

		for (int r = 0; r < datas.getRowCount() && m_thread == Thread.currentThread(); r++)
		{
			String sLink = "" + datas.getData(r, CL_Controller.ID_COLUMN_DETAILS);

			if (Boolean.TRUE.equals(datas.getData(r, 0)) && sLink.startsWith("http"))
			{
				m_iPageIndex = r;
				m_controller.setPhase(2);
				m_controller.getPanelWebBrowser().setURL(sLink);

				// until the page is extracted
				while (m_controller.getPhase() != 4 && m_thread == Thread.currentThread())
				{
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
					}
				}
			}
		}

		m_controller.resetPageDetails();
		m_controller.setMenusEnabled(true, true);
	}
}
