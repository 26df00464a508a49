/*
 * Pulls single fields out of a detail page's markup, each method pairing a fixed markup prefix
 * with CL_All.text or plain string cuts. Missing fax, e-mail and website values come back as NO_
 * markers. Address and activity return an empty string when missing, and so does phone when no
 * filter is set.
 */
package Elements;

import Application.Controller.CL_Controller;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CL_ElementsPageDetails
{

	/*****************************************************************************************************
	 * extractAddress1
	 */
	public static String extractAddress1(String _sContent)
	{
		String sContent = CL_All
				.text("<span class=\"mod-TeilnehmerKopf__adresse-daten\">" + CL_All.sT + "<", ">", "<", _sContent);
		// Removes every comma-space pair, so "Main St 5, " becomes "Main St 5".
		sContent = sContent.replace(", ", "");
		return sContent;
	}
	
	/*****************************************************************************************************
	 * extractAddress2
	 */
	public static String extractAddress2(String _sContent)
	{
		// The leading </span> makes this match only an address span that directly follows a
		// closing span, while extractAddress1 takes the first such span anywhere; all spaces are
		// then stripped, so "12 345" becomes "12345".
		String sContent = CL_All
				.text("</span><span class=\"mod-TeilnehmerKopf__adresse-daten\">" + CL_All.sT + "<", ">", "<", _sContent);
		sContent = sContent.replace(" ", "");
		return sContent;
	}
	
	/*****************************************************************************************************
	 * extractAddress3
	 */
	public static String extractAddress3(String _sContent)
	{
		return CL_All
				.text("</span><span class=\"mod-TeilnehmerKopf__adresse-daten--noborder\">" + CL_All.sT + "<", ">", "<", _sContent);
	}


	/*****************************************************************************************************
	 * extractActivity
	 */
	public static String extractActivity(String _sContent)
	{

		String sContent = CL_All
				.text("<span data-selenium=\"teilnehmerkopf__branche\">" + CL_All.sT + "<", ">", "<", _sContent);
		return sContent.trim();

	}

	/*****************************************************************************************************
	 * extractPhone
	 */
	public static String extractPhone(String _sContent, CL_Controller _controller)
	{

		String sNumber = CL_All.text("<span class=\"telefonnummer\">" + CL_All.sT + "<", ">", "<", _sContent);

		if (_controller.getOptionsDlg().getSpecial())
		{
			// Phone numbers to extract
			String[] sSpecials = _controller.getOptionsDlg().getSpecialText().split(";");

			// An empty entry, from an empty setting or a doubled semicolon, matches every number
			// because startsWith("") is true; with the filter 030;040, "030 1234" gives "0301234"
			// and "089 55" gives NO_PHONE.
			for (int i = 0; i < sSpecials.length; i++)
			{
				if (sNumber.startsWith(sSpecials[i]))
				{
					return  sNumber.replace(" ", "");
				}
			}
			return "NO_PHONE";
		}
		else
		{
			return sNumber.replace(" ", "");
		}

	}

	/*****************************************************************************************************
	 * extractFax
	 */
	public static String extractFax(String _sContent)
	{

		// next cuts one character into the marker, and the first >...< segment after it is taken
		// as the fax number; an absent marker leaves nothing to search, giving NO_FAX.
		String sContent = CL_All.next("contains-icon-fax", _sContent);
		String sResult = CL_All.text(">" + CL_All.sT + "<", ">", "<", sContent);

		if (sResult.equals(""))
		{
			return "NO_FAX";
		}
		else
		{
			return sResult.replace(" ", "");
		}

	}
	
	/*****************************************************************************************************
	 * extractEmail
	 */
	public static String extractEmail(String _sContent)
	{

		String sResult = "NO_EMAIL";
		String sMem = null;

		Pattern myPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]{2,}[.][a-zA-Z]{2,4}");
		Matcher myMatcher = myPattern.matcher(_sContent);
		// sResult ends holding the last address found in the page: the run a, b, b yields b.
		while (myMatcher.find())
		{
			if (!myMatcher.group().equals(sMem))
			{
				sResult = myMatcher.group();
			}
			sMem = myMatcher.group();
		}

		if (sResult.toLowerCase().startsWith("favicon"))
		{
			sResult = "NO_EMAIL";
		}

		return sResult;

	}

	/*****************************************************************************************************
	 * extractWebsite
	 */
	public static String extractWebsite(String _sContent)
	{

		// This keeps the last link before the Website label. Without the label the result is
		// NO_WEBSITE.
		String sContent = CL_All.previous("</i>Website</span>", _sContent);
		sContent = CL_All.last("href=\"", sContent);
		// The quotes delimit the value and sT excludes them, so only the address between them is
		// returned.
		String sResult = CL_All.text("href=\"" + CL_All.sT + "\"", "\"", "\"", sContent);

		if (sResult.equals(""))
		{
			return "NO_WEBSITE";
		}
		else
		{
			return sResult;
		}

	}


}
