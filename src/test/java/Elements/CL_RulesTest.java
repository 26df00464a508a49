/*
 * Pins the parsing rules of the page extractors, the upgrade version comparison and the
 * translation fallback by feeding each small literal inputs and checking the result; only the
 * version test touches disk, rewriting one temp file per case.
 */
package Elements;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Application.Model.CL_Translations;

import Upgrade.CL_UpgradeSoftwares;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on : the extractors of the pages, the versions, the translations
 */
public class CL_RulesTest
{
	@Test
	void detailsLinkOrMarker()
	{
		// The %20 escape is decoded into a space, while a link outside the details path, or one
		// whose %zz escape cannot be decoded, gives the marker.
		assertEquals("https://www.gelbeseiten.de/gsbiz/a b", CL_ElementsPage.extractPageDetails(
				"<a href=\"https://www.gelbeseiten.de/gsbiz/a%20b\">"));
		assertEquals("NO_PAGE_DETAILS", CL_ElementsPage.extractPageDetails("<a href=\"/suche\">"));
		assertEquals("NO_PAGE_DETAILS", CL_ElementsPage.extractPageDetails(
				"<a href=\"https://www.gelbeseiten.de/gsbiz/a%zz\">"));
	}

	@Test
	void faxAfterItsMarkerOnly()
	{
		// The space inside the number is dropped, so 030 1 becomes 0301; the same text under the
		// phone icon class gives the marker.
		assertEquals("0301", CL_ElementsPageDetails.extractFax("<li class=\"contains-icon-fax\">030 1</li>"));
		assertEquals("NO_FAX", CL_ElementsPageDetails.extractFax("<li class=\"contains-icon-phone\">030 1</li>"));
	}

	@Test
	void emailIsTheLastAddressButAFavicon()
	{
		// Of two addresses the later one wins, and an at-sign in a favicon file name is not taken
		// for an address.
		assertEquals("b@yy.de", CL_ElementsPageDetails.extractEmail("<a href=\"mailto:a@xx.de\"> b@yy.de"));
		assertEquals("NO_EMAIL", CL_ElementsPageDetails.extractEmail("<p>no address</p>"));
		assertEquals("NO_EMAIL", CL_ElementsPageDetails.extractEmail("<link href=\"/favicon@2x.png\">"));
	}

	@Test
	void websiteIsTheLinkOfTheWebsiteLabel()
	{
		String sEmail = "<a href=\"mailto:a@x.de\"><i></i>E-Mail</span></a>";
		String sWebsite = "<a href=\"https://www.x.de\"><i></i>Website</span></a>";
		assertEquals("https://www.x.de", CL_ElementsPageDetails.extractWebsite(sEmail + sWebsite));
		assertEquals("https://www.x.de", CL_ElementsPageDetails.extractWebsite(sWebsite));
		// A link not followed by the Website label gives the marker.
		assertEquals("NO_WEBSITE", CL_ElementsPageDetails.extractWebsite(sEmail + "<a href=\"https://www.x.de\">"));
	}

	@Test
	void versionIsHigherInTheYearOrByTheYear() throws Exception
	{
		Path file = Files.createTempFile("version", ".txt");
		// Each pair is the version written to the file and the expected result: 0 when it is not
		// higher or cannot be read, 1 when higher within the year, 2 when its year is higher.
		String[][] versions = { { "2024.4.8", "0" }, { "2023.9.9", "0" }, { "2024.4.10", "1" }, { "2025.1.0", "2" },
				{ "unreadable", "0" } };
		for (String[] version : versions)
		{
			Files.writeString(file, version[0] + "\n");
			assertEquals(Integer.parseInt(version[1]), CL_UpgradeSoftwares.versionIsHigher(file.toString()), version[0]);
		}
		assertEquals(0, CL_UpgradeSoftwares.versionIsHigher(file + File.separator + "missing"));
	}

	@Test
	void unknownLanguageGivesEnglish()
	{
		assertEquals(CL_Translations.translateByID(2, "EN"), CL_Translations.translateByID(2, "DE"));
	}
}
