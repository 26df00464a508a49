/*
 * Gathers the program's shared constants in one interface: identity strings, fonts, date patterns,
 * a file filter, web addresses, a path built from CL_Path.getDefault() and key names. Classes
 * implement the interface to use these names unqualified, as the download window does. Every field
 * is static and final and is created once when the interface is initialised. The path and the key
 * names are derived from other fields of the same interface.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {
	
	// BASICS
	public static final String VERSION = "2024.4.8";		// Version
	/**
	 * SOFTWARE also titles the download window, lowercased with .jar appended.
	 */
	public static final String SOFTWARE = "PDPro";			// Software
	public static final String PREFIX1 = "PD";				// Prefix
	public static final String PREFIX2 = "PY";				// Prefix
	
	// FONTS
	public static final Font FONT_ARIAL_PLAIN_10 = new Font("Arial Unicode MS", Font.PLAIN, 10);
	/**
	 * Each font is built from a family name, a style and a point size; if the family is not
	 * installed, Java falls back to a default logical font, so layouts sized for these fonts may
	 * shift.
	 */
	public static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
	public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
	public static final Font FONT_ARIAL_PLAIN_13 = new Font("Arial Unicode MS", Font.PLAIN, 13);
	public static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
	public static final Font FONT_ARIAL_PLAIN_62 = new Font("Arial Unicode MS", Font.PLAIN, 62);
	public static final Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
	public static final Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
	public static final Font FONT_ARIAL_BOLD_13 = new Font("Arial Unicode MS", Font.BOLD, 13);
	public static final Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
	public static final Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
	public static final Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
	public static final Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
	public static final Font FONT_ARIAL_BOLD_32 = new Font("Arial Unicode MS", Font.BOLD, 32);
	public static final Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);
	
	// DATE & TIME FORMAT
	public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * The ddMM patterns put the day before the month, unlike their MMdd neighbours, so text
	 * written with one pattern and read with the other swaps day and month.
	 */
	public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
	
	// FILTERS
	public static final String DEFAULT_FILENAME = "*.csv";
	
	// URL
	public static final String URL_DOWNLOADS = "https://www.vendor.example/downloads.aspx?LANGUAGE=";
	/**
	 * The address constants that end in an equals sign expect the caller to append a value, such
	 * as a language code.
	 */
	public static final String URL_EUROPESOFTWARES = "https://www.vendor.example/default.aspx?LANGUAGE=";
	public static final String URL_SOFTWARE = "https://www.vendor.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE=";
	public static final String URL_INSTALL = "https://activation.vendor.example/install.aspx?";
	public static final String URL_UPGRADE = "https://www.vendor.example/UPGRADE/pdpro.txt";
	public static final String URL_SUPPORT = "https://e-support.vendor.example/e-commerce-e-support/e-commerce-e-support.aspx?LANGUAGE=";
	/**
	 * PREFIX1 is joined in when the interface initialises, so this address's software parameter
	 * follows that prefix.
	 */
	public static final String URL_ADVERTISING = "https://redirections.vendor.example/redirections.aspx?SOFTWARE=" + PREFIX1 + "&LANGUAGE=";
	/**
	 * Built once from CL_Path.getDefault() at initialisation, so this path does not follow any
	 * later change to that default.
	 */
	public static final String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/pdpro.txt";
	public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36 Edge/17.17134";
	
	// KEYS
	public static final String KEY			= PREFIX1 + "KEY";
	/**
	 * Every key name is PREFIX1 followed by a suffix, so KEY is PDKEY and YEARKEY is PDYEARKEY;
	 * changing PREFIX1 renames them all at once.
	 */
	public static final String YEARKEY		= PREFIX1 + "YEARKEY";
	public static final String OKKEY		= PREFIX1 + "OKKEY";
	public static final String NAMEKEY		= PREFIX1 + "NAMEKEY";
	public static final String LICENCEKEY	= PREFIX1 + "LICENCEKEY";
	public static final String HTTPKEY		= PREFIX1 + "HTTPKEY";
	
	/**
	 * These two follow the same PREFIX1 pattern, giving PDDECLAREDKEY and PDPIRATEKEY.
	 */
	public static final String DECLAREDKEY	= PREFIX1 + "DECLAREDKEY";
	public static final String PIRATEKEY	= PREFIX1 + "PIRATEKEY";
	
}
