/*
 * Keeps the program's folders and remembered settings in static state shared by the whole program.
 * initCurrentDir must run first: every file getter builds on applicationDir or userDir, which stay
 * null until then. readConfig fills properties from the per-user file, the typed getters and
 * setters read and change it in memory, and writeConfig saves it back; window bounds and column
 * widths are kept there as comma-separated strings.
 */
package transformer.misc;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JTable;

import xml.LogHandler;

/**
 * Folders, files and the remembered settings. The installation folder is the folder the program
 * is started from; the per-user folder lies below user.home.
 */
public class Config
{
    public static final String ENCODING_SOURCE_FILES = "UTF-8";

    /**
     * Replaced whole by readConfig; changes stay in memory until writeConfig saves them.
     */
    public static Properties properties = new Properties();

    public static File applicationDir = null;
    public static File userDir = null;

    /**
     * The program's help: the README of the installation folder.
     */
    public static String URL_DOKU = null;

    /**
     * The encodings that the task dialog offers.
     */
    public static ArrayList<String> encodings = new ArrayList<String>();

    /**
     * False where the program cannot run from there: no language files in the installation
     * folder, or no per-user folder.
     */
    public static boolean initCurrentDir()
    {
        // The working folder at start, made absolute, is taken as the installation folder.
        applicationDir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        userDir = new File(System.getProperty("user.home"), ".xmlhelper");
        URL_DOKU = new File(applicationDir, "README.md").getAbsolutePath();

        // mkdirs is tried only when the lang folder exists and the per-user folder does not; a
        // failing mkdirs gives false.
        return new File(applicationDir, "lang").isDirectory() && (userDir.isDirectory() || userDir.mkdirs());
    }

    public static File getLogFile()
    {
        return new File(userDir, "xmlhelper.log");
    }

    public static File getLanguageSettingFile()
    {
        return new File(applicationDir, "language.txt");
    }

    public static File getTasksFile()
    {
        return new File(userDir, "tasks.xml");
    }

    /**
     * Tasks file in the installation folder, apart from the current one in the per-user folder.
     */
    public static File getTasksFileOld()
    {
        return new File(applicationDir, "tasks.xml");
    }

    public static File getTasksOfInstallationFile()
    {
        return new File(applicationDir, "installation_tasks.xml");
    }

    public static File getConfigFile()
    {
        return new File(userDir, "config.properties");
    }

    public static File getConfigFileOld()
    {
        return new File(applicationDir, "config.properties");
    }

    public static void readConfig() throws IOException
    {
        // A fresh object, so keys of an earlier read do not linger; without a file the settings
        // stay empty.
        properties = new Properties();
        if (getConfigFile().exists())
        {
            try (InputStream in = new FileInputStream(getConfigFile()))
            {
                properties.load(in);
            }
        }
    }

    public static void writeConfig()
    {
        // Overwrites the whole file with the current keys; a write error is logged and the
        // settings then live only in memory.
        try (OutputStream out = new FileOutputStream(getConfigFile()))
        {
            properties.store(out, null);
        }
        catch (IOException ex)
        {
            LogHandler.error(ex);
        }
    }

    public static void initEncodings()
    {
        // Takes the charset names of the running Java platform in the sorted order of its map.
        encodings = new ArrayList<String>(Charset.availableCharsets().keySet());
    }

    public static int getIntProperty(String key, int defaultValue)
    {
        String value = properties.getProperty(key);
        // A stored value that is not a whole number makes parseInt throw NumberFormatException.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public static boolean getBooleanProperty(String key, boolean defaultValue)
    {
        String value = properties.getProperty(key);
        // Any stored text other than true, in any case, reads as false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static void setBooleanValue(String key, boolean value)
    {
        properties.setProperty(key, "" + value);
    }

    /**
     * Stored as "x,y,width,height"; null when none is stored.
     */
    public static Rectangle getWindowBounds(String key)
    {
        String value = properties.getProperty(key);
        if (value == null)
        {
            return null;
        }
        // For example "10,20,800,600" gives x 10, y 20, width 800, height 600; fewer than four
        // parts or a non-number throws.
        String[] parts = value.split(",");
        return new Rectangle(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                             Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
    }

    public static void storeWindowBounds(Rectangle bounds, String key)
    {
        properties.setProperty(key, bounds.x + "," + bounds.y + "," + bounds.width + "," + bounds.height);
    }

    /**
     * Stored as the widths joined by ",".
     */
    public static void storeColWidths(JTable table, String key)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < table.getColumnCount(); i++)
        {
            if (i > 0)
            {
                sb.append(",");
            }
            // Stores the current width; restoreColWidths sets it back as the preferred width.
            sb.append(table.getColumnModel().getColumn(i).getWidth());
        }
        properties.setProperty(key, sb.toString());
    }

    /**
     * Only a stored value with exactly count widths is applied.
     */
    public static void restoreColWidths(JTable table, String key, int count)
    {
        String value = properties.getProperty(key);
        if (value == null)
        {
            return;
        }
        String[] widths = value.split(",");
        // A stored list of another length, or a table with another column count, keeps the default
        // widths; two stored widths for a three-column table are ignored.
        if (widths.length != count || table.getColumnCount() != count)
        {
            return;
        }
        for (int i = 0; i < count; i++)
        {
            table.getColumnModel().getColumn(i).setPreferredWidth(Integer.parseInt(widths[i]));
        }
    }
}
