/*
 * Static string helpers for pulling values out of fetched page markup: literal tag cleanup, cuts
 * around a marker or a character count, and a three-stage regex extraction. text and number find a
 * case-insensitive context pattern, then a delimited run inside that match, then the first run of
 * allowed characters inside that, so the delimiters drop out. The cut and extraction helpers
 * return an empty string, not null, when their marker or pattern is absent.
 */
package Elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * sT allows digits, ASCII and accented Latin letters, space and common punctuation but not double
 * quotes, angle brackets or line breaks, which is what lets >, < and " delimiters end a match.
 */
public class CL_All
{
	
	// Regex
	public static String sT = "[0-9a-zA-Z\u00e0\u00e4\u00e2\u00f9\u00fb\u00fc\u00e7\u00ff\u00e9\u00e8\u00ea\u00eb\u00ef\u00ee\u00f4\u00f6\u0153\u00c0\u00c2\u00d9\u00db\u00dc\u0178\u00c7\u00c9\u00c8\u00ca\u00cb\u00cf\u00ce\u00d4\u0152\u00df\\.\\&;\\-\\*\\(\\) \\'\\.,/=%_#${};:\\+?\u2019\u2011]+";
	/**
	 * sTnoN is sT without digits; sN allows only digits, space, dash and parentheses, so a leading
	 * plus sign is never part of a number.
	 */
	public static String sTnoN = "[a-zA-Z\u00e0\u00e4\u00e2\u00f9\u00fb\u00fc\u00e7\u00ff\u00e9\u00e8\u00ea\u00eb\u00ef\u00ee\u00f4\u00f6\u0153\u00c0\u00c2\u00d9\u00db\u00dc\u0178\u00c7\u00c9\u00c8\u00ca\u00cb\u00cf\u00ce\u00d4\u0152\u00df\\.\\&;\\-\\*\\(\\) \\'\\.,/=%_#${};:\\+?\u2019\u2011]+";
	public static String sTwithQ = "[0-9a-zA-Z\u00e0\u00e4\u00e2\u00f9\u00fb\u00fc\u00e7\u00ff\u00e9\u00e8\u00ea\u00eb\u00ef\u00ee\u00f4\u00f6\u0153\u00c0\u00c2\u00d9\u00db\u00dc\u0178\u00c7\u00c9\u00c8\u00ca\u00cb\u00cf\u00ce\u00d4\u0152\u00df\\.\\&;\\-\\*\\(\\) \\'\"'`\\.,/=%_#${};:\\+?\u2019\u2011]+";
	public static String sN = "[0-9 \\-\\(\\)]+";
	
	/*****************************************************************************************************
	 * removeUnwantedTags
	 */
	public static String removeUnwantedTags (String _sContent)
	{	
		String sContent = _sContent.replace("&nbsp;", " ");
		sContent = sContent.replace("%20", " ");
		// Line breaks and tabs are removed because sT contains neither, so a value split across
		// lines would not match; replacements are literal, so tags with attributes stay.
		sContent = sContent.replace("\n", "");
		sContent = sContent.replace("\t", "");
		sContent = sContent.replace("<strong>", "");
		sContent = sContent.replace("</strong>", "");
		// &amp; is decoded after &nbsp;, so "&amp;nbsp;" ends as "&nbsp;" rather than a space.
		sContent = sContent.replace("&amp;", "&");
		sContent = sContent.replace("<div>", "");
		sContent = sContent.replace("<span>", "");
		sContent = sContent.replace("<br/>", "");
		sContent = sContent.replace("<br>", "");
		return sContent;
	}
	
	/*****************************************************************************************************
	 * next
	 */
	public static String next (String _sIndex, String _sContent)
	{	
		if (_sContent.indexOf(_sIndex) >= 0)
		{
			// Cuts one character past the start of the marker: next("ab", "xxabyy") gives "byy".
			return _sContent.substring(_sContent.indexOf(_sIndex) + 1, _sContent.length());
		}
		else
		{
			return "";
		}
	}
	
	/*****************************************************************************************************
	 * last
	 */
	public static String last (String _sIndex, String _sContent)
	{	
		if (_sContent.lastIndexOf(_sIndex) >= 0)
		{
			// Keeps the occurrence itself: last("href", "a href b href c") gives "href c".
			return _sContent.substring(_sContent.lastIndexOf(_sIndex), _sContent.length());
		}
		else
		{
			return "";
		}
	}
	
	/*****************************************************************************************************
	 * previous
	 */
	public static String previous (String _sIndex, String _sContent)
	{	
		// A marker at position 0 counts as absent, so the result is empty both when the marker is
		// missing and when nothing precedes it.
		if (_sContent.indexOf(_sIndex) > 0)
		{
			return _sContent.substring(0, _sContent.indexOf(_sIndex));
		}
		else
		{
			return "";
		}
	}

	/*****************************************************************************************************
	 * first
	 */
	public static String first (String _sContent, int _i)
	{	
		if (_sContent.length() > _i)
		{	
			// first("abcdef", 2) gives "cdef"; a string of _i characters or fewer gives empty.
			return _sContent.substring(_i, _sContent.length());
		}
		else
		{
			return "";
		}
	}
	
	/*****************************************************************************************************
	 * last
	 */
	public static String last (String _sContent, int _i)
	{	
		if (_sContent.length() > _i)
		{	
			return _sContent.substring(0, _sContent.length() - _i);
		}
		else
		{
			return "";
		}
	}
	
	/*****************************************************************************************************
	 * del
	 */
	public static String del (String _sIndex, String _sContent)
	{	
		return _sContent.replace(_sIndex, "");
	}
	
	/*****************************************************************************************************
	 * number
	 */
	public static String number (String _sRegex, String _c1, String _c2, String _sContent)
	{	
		String sValue = "";
		Pattern	myPattern = Pattern.compile(_sRegex,	Pattern.CASE_INSENSITIVE);
		Matcher myMatcher = myPattern.matcher(_sContent);
		if (myMatcher.find())
		{
			// This stage is case-sensitive and searches only the first-stage match, so _c1 and _c2
			// must lie inside it.
			myPattern = Pattern.compile(_c1 + sT + _c2);
			myMatcher = myPattern.matcher(myMatcher.group());
			if (myMatcher.find())
			{
				// Only the first run of sN characters is kept: ">(030) 12-34<" yields "(030)
				// 12-34".
				myPattern = Pattern.compile(sN);
				myMatcher = myPattern.matcher(myMatcher.group());
				
				if (myMatcher.find())
				{
					sValue = myMatcher.group();
				}
			}
		}
		return sValue;
	}
	
	/*****************************************************************************************************
	 * text
	 */
	public static String text (String _sRegex, String _c1, String _c2, String _sContent)
	{	
		String sValue = "";
		Pattern	myPattern = Pattern.compile(_sRegex,	Pattern.CASE_INSENSITIVE);
		Matcher myMatcher = myPattern.matcher(_sContent);
		if (myMatcher.find())
		{
			myPattern = Pattern.compile(_c1 + sT + _c2);
			myMatcher = myPattern.matcher(myMatcher.group());
			if (myMatcher.find())
			{
				// ">030 123<" gives "030 123", because sT excludes both delimiters.
				myPattern = Pattern.compile(sT);
				myMatcher = myPattern.matcher(myMatcher.group());
				
				if (myMatcher.find())
				{
					sValue = myMatcher.group();
				}
			}
		}
		return sValue;
	}
	
}
