/*
 * Shows a small fixed-size window with a 0–100 progress bar and copies a remote address into a
 * local file, moving the bar as bytes arrive. The constructor builds the window hidden; getFile
 * resets and reuses that bar on every call and reports success as a boolean instead of throwing.
 */
package Download;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class CL_Download extends JFrame implements CL_Constants
{
	private static final long serialVersionUID = 1L;

	private JProgressBar m_pb = null;

	/**********************************************************************************
	 * CL_Download
	 */
	public CL_Download(CL_Controller _controller)
	{	
		super();
		
		// FONT
		this.setFont(FONT_ARIAL_PLAIN_13);
		
		this.setTitle(SOFTWARE.toLowerCase() + ".jar");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		// PROGRESSBAR
		this.add(m_pb = new JProgressBar(0, 100));
		m_pb.setPreferredSize(new Dimension(200, 30));
		this.pack();

		this.setResizable(false);
		this.setLocationRelativeTo(null);
		this.setVisible(false);
	}

	/**********************************************************************************
	 * getFile
	 */
	public boolean getFile(String address, String localFileName)
	{
		boolean bOK = true;		// Return value if everything's ok
		OutputStream out = null;
		URLConnection conn = null;
		InputStream in = null;
		long lSize = 0;

		try
		{
			m_pb.setValue(0);
			URL url = new URL(address);
			// The local file is created or truncated before the connection opens, so a failed
			// download can leave an empty or partial file.
			out = new FileOutputStream(localFileName);
			conn = url.openConnection();
			conn.setDoOutput(true);
			in = conn.getInputStream();
			lSize = conn.getContentLength();
			// An unknown length (-1) gives no percentage.
			m_pb.setIndeterminate(lSize < 0);

			byte[] buffer = new byte[1024];
			int numRead = 0;
			long numWritten = 0;
			while ((numRead = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, numRead);
				numWritten = numWritten + numRead;
				// Percentage of the reported length: 256000 of 512000 bytes gives 25600000 /
				// 512000 = 50; long arithmetic keeps the product from overflowing.
				m_pb.setValue((int) (numWritten * 100 / lSize));
				// Pausing 10 ms per chunk of at most 1024 bytes limits the copy to about 100 KB
				// per second.
				Thread.sleep(10);
			}
		}
		catch (Exception exception)
		{
			bOK = false;
		}
		finally
		{
			try
			{
				if (out != null)
				{
					try
					{
						out.close();
					}
					catch (Exception e)
					{
					}
				}
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException ioe)
			{
				// A failure closing the input marks the call failed even after every byte was
				// written; output close failures are swallowed above.
				bOK = false;
			}
		}
		return bOK;
	}
}
