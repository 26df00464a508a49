/*
 * Downloads a URL into a file, creating missing parent folders and replacing any existing file;
 * failure gives false.
 */
package Upgrade;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_HTTPGetFile
{
	/**
	 * Downloads _sURL to _sPath
	 * 
	 * @return false on failure
	 */
	public static boolean getFile(String _sURL, String _sPath)
	{
		try (InputStream in = new URL(_sURL).openStream())
		{
			// This runs only after the connection opens, so an unreachable URL creates no folders.
			// A path with no parent throws here and gives false.
			new File(_sPath).getParentFile().mkdirs();
			Files.copy(in, new File(_sPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
