/*
 * File helpers that return false on failure instead of throwing: copying over an existing file,
 * writing a string as UTF-8, and saving a page's list of links.
 */
package Util;

import Application.Controller.CL_Controller;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CL_File
{
	public static boolean copy(File _from, File _to)
	{
		try
		{
			Files.copy(_from.toPath(), _to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public static boolean writeToFile(String _sText, File _file)
	{
		try
		{
			Files.writeString(_file.toPath(), _sText, StandardCharsets.UTF_8);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Writes the URL, then every href URL of the browser's content, one a line
	 */
	public static boolean writeUrlsToFile(CL_Controller _controller, String _sPath, String _sURL)
	{
		StringBuilder sb = new StringBuilder(_sURL + "\n");
		// Only double-quoted href values match, so single-quoted or unquoted links are skipped,
		// and relative links are written exactly as found.
		Matcher matcher = Pattern.compile("href=\"([^\"]*)\"").matcher(_controller.getBrowserContent());

		while (matcher.find())
			sb.append(matcher.group(1)).append("\n");

		// The file is created or overwritten, and an I/O failure gives false.
		return writeToFile(sb.toString(), new File(_sPath));
	}
}
