/*
 * Tells whether os.name, as the JVM reports it, starts with "Windows".
 */
package Util;

public class CL_OS
{
	public static boolean isWindows()
	{
		return System.getProperty("os.name").startsWith("Windows");
	}
}
