package Util;

import Constants.CL_Constants;

import java.text.DateFormat;

public class CL_Dateformat implements CL_Constants
{
	/**
	 * A copy of DATEFORMATddMMyyyyHHmmss at each call, as SimpleDateFormat is not thread-safe
	 */
	public static DateFormat getddMMyyyyHHmmss()
	{
		return (DateFormat) DATEFORMATddMMyyyyHHmmss.clone();
	}
}
