/*
 * Pulls two fields from a listing page with CL_All.text: a trimmed name, and a URL-decoded
 * detail-page link that becomes the NO_PAGE_DETAILS marker when it is missing or cannot be
 * decoded.
 */
package Elements;

import java.net.URLDecoder;

public class CL_ElementsPage
{
	
	/*****************************************************************************************************
	 * extractName
	 */
	public static String extractName(String _sContent)
	{

		return CL_All.text("data-wipe-name=\"Titel\">" + CL_All.sT + "<", ">", "<", _sContent).trim();

	}

	/*****************************************************************************************************
	 * extractPageDetails
	 */
	public static String extractPageDetails(String _sContent)
	{

		try
		{
			String sResult = URLDecoder.decode(CL_All
					.text("\"https://www.gelbeseiten.de/gsbiz/" + CL_All.sT + "\"", "\"", "\"", _sContent).trim(),
					"UTF-8");

			if (sResult.equals(""))
			{
				return "NO_PAGE_DETAILS";
			}
			else
			{
				return sResult;
			}
		}
		catch (Exception e)
		{
			// A malformed percent escape makes URLDecoder throw IllegalArgumentException, which
			// lands here.
			return "NO_PAGE_DETAILS";
		}

	}
}
