/*
 * Tests a URL with an HTTP HEAD request: true only for status 200, and false for any other status
 * or error, including a non-HTTP URL whose connection cannot be cast.
 */
package Util;

import java.net.HttpURLConnection;
import java.net.URL;

public class CL_Url
{
	/**
	 * true when an HTTP HEAD answers 200
	 */
	public static boolean exists(String _sURL)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(_sURL).openConnection();
			conn.setRequestMethod("HEAD");
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
