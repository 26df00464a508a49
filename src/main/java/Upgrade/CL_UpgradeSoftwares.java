package Upgrade;

import Constants.CL_Constants;

import java.io.BufferedReader;
import java.io.FileReader;

public class CL_UpgradeSoftwares implements CL_Constants
{
	/**
	 * Compares the version of the file (its first line) with VERSION
	 * 
	 * @return 1 when it is higher in the same year, 2 when its year is higher, 0 otherwise or when unreadable
	 */
	public static int versionIsHigher(String _sPath)
	{
		try (BufferedReader reader = new BufferedReader(new FileReader(_sPath)))
		{
			String[] sServer = reader.readLine().trim().split("\\.");
			String[] sLocal = VERSION.split("\\.");

			for (int i = 0; i < Math.max(sServer.length, sLocal.length); i++)
			{
				int iServer = i < sServer.length ? Integer.parseInt(sServer[i]) : 0;
				int iLocal = i < sLocal.length ? Integer.parseInt(sLocal[i]) : 0;

				if (iServer != iLocal)
					return iServer < iLocal ? 0 : i == 0 ? 2 : 1;
			}
		}
		catch (Exception e)
		{
		}

		return 0;
	}
}
