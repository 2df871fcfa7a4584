// Small stand-in for the maker's shared library (not the original), written from its callers.
package xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends each error (timestamp and stack trace) to the log file, lines ending with newline.
 */
public class LogDefaultImpl
{
    private final String newline;
    private final File logFile;

    public LogDefaultImpl(String newline, File logFile)
    {
        this.newline = newline;
        this.logFile = logFile;
    }

    public synchronized void error(Throwable t)
    {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        String entry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + newline
            + String.join(newline, trace.toString().split("\\R")) + newline + newline;

        logFile.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(logFile, true))
        {
            out.write(entry.getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException ex)
        {
            // The log itself cannot be written: the error goes to the console instead.
            t.printStackTrace();
        }
    }
}
