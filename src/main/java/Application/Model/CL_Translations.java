/*
 * Holds the interface texts as rows of numeric ID, English text and French text, and looks one up
 * by ID for the language code in CL_Application.m_sLang. Views, dialogs and the upgrade thread
 * pass fixed IDs, such as 9 for the About title or 21 upward for the table headers. The lookup is
 * a linear scan in which the first row with a matching ID wins.
 */
package Application.Model;

/**
 * The texts of the software, in English and French
 */
public class CL_Translations
{
	private static final String[][]	TEXTS	= {
			{ "2", "Save", "Enregistrer" },
			{ "3", "Export the details", "Exporter les d\u00e9tails" },
			{ "4", "Refresh", "Actualiser" },
			{ "5", "Stop", "Arr\u00eater" },
			{ "6", "Forward", "Suivant" },
			{ "7", "Backward", "Pr\u00e9c\u00e9dent" },
			{ "8", "Help", "Aide" },
			{ "9", "About", "A propos" },
			{ "10", "Home", "Accueil" },
			{ "11", "Last version", "Derni\u00e8re version" },
			{ "12", "Options", "Options" },
			{ "13", "Buy", "Acheter" },
			{ "14", "The unregistered version keeps 15 rows at most.",
					"La version non enregistr\u00e9e garde 15 lignes au plus." },
			{ "15", "Remove all extracted data?", "Supprimer toutes les donn\u00e9es extraites ?" },
			{ "16", "CSV files", "Fichiers CSV" },
			{ "17", "Save the data", "Enregistrer les donn\u00e9es" },
			{ "18", "Save", "Enregistrer" },
			{ "19", "The file exists. Replace it?", "Le fichier existe. Le remplacer ?" },
			{ "20", "There is no data to save.", "Il n'y a aucune donn\u00e9e \u00e0 enregistrer." },
			{ "21", "To fetch", "A extraire" },
			{ "22", "Name", "Nom" },
			{ "23", "Street", "Rue" },
			{ "24", "Postcode", "Code postal" },
			{ "25", "City", "Ville" },
			{ "26", "Activity", "Activit\u00e9" },
			{ "27", "Phone", "T\u00e9l\u00e9phone" },
			{ "28", "Details", "D\u00e9tails" },
			{ "29", "Fax", "Fax" },
			{ "30", "E-mail", "E-mail" },
			{ "31", "Website", "Site web" },
			{ "32", "Seconds between two details pages", "Secondes entre deux pages de d\u00e9tails" },
			{ "33", "Keep only the phone numbers starting with (separated by ;)",
					"Garder seulement les t\u00e9l\u00e9phones commen\u00e7ant par (s\u00e9par\u00e9s par ;)" },
			{ "34", "Registered version", "Version enregistr\u00e9e" },
			{ "35", "Unregistered version", "Version non enregistr\u00e9e" },
			{ "36", "A new version is available. Download it?", "Une nouvelle version est disponible. La t\u00e9l\u00e9charger ?" },
			{ "37", "The new version is downloaded. Restart the software.",
					"La nouvelle version est t\u00e9l\u00e9charg\u00e9e. Red\u00e9marrez le logiciel." },
			{ "38", "You have the last version.", "Vous avez la derni\u00e8re version." },
			{ "39", "The server can't be reached.", "Le serveur ne peut pas \u00eatre joint." },
			{ "55", "The download of the new version failed.", "Le t\u00e9l\u00e9chargement de la nouvelle version a \u00e9chou\u00e9." } };

	/**
	 * @param _iID
	 *            : the ID of the text
	 * @param _sLang
	 *            : FR or EN ; another language gives English
	 * @return the text
	 */
	public static String translateByID(int _iID, String _sLang)
	{
		// A scan of 39 rows costs little, and it stops at the first match.
		for (String[] sText : TEXTS)
		{
			// The ID is compared as text, so 7 matches only "7" and never "70". Any language other
			// than exactly "FR" gets the English column, and that includes "fr" and null.
			if (sText[0].equals("" + _iID))
				return "FR".equals(_sLang) ? sText[2] : sText[1];
		}

		// An unknown ID, such as 1 or 40, gives the empty string rather than an error, so a wrong
		// ID shows up as a blank label or header.
		return "";
	}
}
