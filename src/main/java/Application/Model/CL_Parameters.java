package Application.Model;

import Util.CL_Path;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The settings : a properties file in the program's folder, read at each get and written at each set
 */
public class CL_Parameters
{
	private static final String	FILE	= CL_Path.getDefault() + "pdpro.properties";

	private static Properties load()
	{
		Properties props = new Properties();

		try (FileInputStream in = new FileInputStream(FILE))
		{
			props.load(in);
		}
		catch (IOException e)
		{
		}

		return props;
	}

	/**
	 * @return the value, or "" when unset
	 */
	public static synchronized String get(String _sKey)
	{
		return load().getProperty(_sKey, "");
	}

	public static synchronized void set(String _sKey, String _sValue)
	{
		Properties props = load();
		props.setProperty(_sKey, _sValue);

		try (FileOutputStream out = new FileOutputStream(FILE))
		{
			props.store(out, "PDPro");
		}
		catch (IOException e)
		{
		}
	}
}
