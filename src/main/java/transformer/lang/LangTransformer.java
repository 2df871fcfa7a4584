package transformer.lang;

/**
 * Which language file is read; English unless switched.
 */
public class LangTransformer
{
    private static String language = "en";

    public static void setLanguageDe()
    {
        language = "de";
    }

    public static void setLanguageEs()
    {
        language = "es";
    }

    /**
     * Path below the installation folder.
     */
    public static String getLanguageFile()
    {
        return "lang/" + language + ".properties";
    }
}
