package Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CL_Dateformat
{
	/**
	 * A new instance at each call, as SimpleDateFormat is not thread-safe
	 */
	public static DateFormat getddMMyyyyHHmmss()
	{
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	}
}
