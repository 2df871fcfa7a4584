/*
 * Offers small helpers: centering a window on the screen, reading a whole file as text in a named
 * encoding, and comparing two values where either may be null.
 */
package transformer.misc;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class Utils
{
    public static void centerWindowScreen(Window window)
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses the window's current size, so it should be packed first; a window larger than the
        // screen gets negative coordinates.
        window.setLocation((screen.width - window.getWidth()) / 2, (screen.height - window.getHeight()) / 2);
    }

    /**
     * The whole file as text; null when it cannot be read.
     */
    public static String getFile(File file, String encoding)
    {
        try
        {
            return new String(Files.readAllBytes(file.toPath()), Charset.forName(encoding));
        }
        catch (IOException ex)
        {
            return null;
        }
    }

    public static boolean equalsNullSafe(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
