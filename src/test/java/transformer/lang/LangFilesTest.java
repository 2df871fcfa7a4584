/*
 * Checks the language files against the source. The first test collects every key passed as a
 * literal to L.get or L.dots under src/main/java and requires the en, de and es files each to hold
 * all of them. The second loads German to check argument filling and the dots suffix, then
 * restores English. Paths are relative, so both tests need the project root as working directory.
 */
package transformer.lang;

import static org.junit.Assert.*;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

public class LangFilesTest
{
    @Test
    public void everyLanguageFileHoldsEveryKeyTheProgramUses() throws Exception
    {
        TreeSet<String> keys = new TreeSet<String>();
        // Matches calls such as L.dots ( "MENU_THIRD" ); group 2 is the key, so keys built at run
        // time or holding lower-case letters are not collected.
        Pattern pattern = Pattern.compile("L\\.(get|dots)\\s*\\(\\s*\"([A-Z_0-9]+)\"");
        List<Path> sources = new ArrayList<Path>();
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/java")))
        {
            walk.filter(p -> p.toString().endsWith(".java")).forEach(sources::add);
        }
        for (Path source : sources)
        {
            Matcher matcher = pattern.matcher(new String(Files.readAllBytes(source), "UTF-8"));
            while (matcher.find())
            {
                keys.add(matcher.group(2));
            }
        }
        // Guards against a walk that found no sources, which would let the loop below pass with
        // nothing to check.
        assertTrue(keys.size() > 50);

        for (String language : new String[] { "en", "de", "es" })
        {
            Properties texts = new Properties();
            try (Reader reader = Files.newBufferedReader(Paths.get("lang/" + language + ".properties")))
            {
                texts.load(reader);
            }
            for (String key : keys)
            {
                assertTrue(language + " lacks " + key, texts.containsKey(key));
            }
        }
    }

    @Test
    public void argumentsAndDots() throws Exception
    {
        L.readFromFile(new File("lang/de.properties"));
        assertEquals("Zeile 3, Spalte 14:", L.get("ERROR_STRING", 3, 14));
        assertEquals("Drittanbieter...", L.dots("MENU_THIRD"));
        // L keeps the loaded texts for later tests, and TestSupport loads English only once, so
        // later checks for English messages rely on this reload.
        L.readFromFile(new File("lang/en.properties"));
    }
}
