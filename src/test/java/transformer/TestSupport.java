package transformer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import transformer.lang.L;
import transformer.misc.Config;

/**
 * Points user.home at a temporary folder, reads the English texts and sets up the licence
 * reminder that every task run counts on.
 */
public class TestSupport
{
    public static File dir;

    public static synchronized void init() throws Exception
    {
        if (dir == null)
        {
            dir = Files.createTempDirectory("xmlhelper").toFile();
            System.setProperty("user.home", dir.getAbsolutePath());
            Config.initCurrentDir();
            L.readFromFile(new File(Config.applicationDir, "lang/en.properties"));
        }
        Config.properties = new Properties();
        new JDialogLicense(null).checkLicense();
        JFrameMain.reportSuccess = true;
    }

    public static File write(String name, String content) throws Exception
    {
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
