/*
 * Picks one of the download servers at random on each call, which spreads downloads across them.
 */
package Util;

import java.util.Random;

public class CL_Servers
{
	// Download servers of the vendor
	private static final String[]	SERVERS	= { "download1.vendor-software.example", "download2.vendor-software.example" };

	public static String getRandomServer()
	{
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
