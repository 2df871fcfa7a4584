package transformer.lang;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The texts of the chosen language, read from a properties file in UTF-8.
 */
public class L
{
    private static Properties texts = new Properties();

    public static void readFromFile(File file) throws IOException
    {
        Properties read = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
        {
            read.load(reader);
        }
        texts = read;
    }

    /**
     * A key without text gives the key itself.
     */
    public static String get(String key)
    {
        return texts.getProperty(key, key);
    }

    /**
     * Places the arguments at {0}, {1}, ...
     */
    public static String get(String key, Object... args)
    {
        String text = get(key);
        for (int i = 0; i < args.length; i++)
        {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }

    public static String dots(String key)
    {
        return get(key) + "...";
    }
}
