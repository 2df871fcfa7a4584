// Small stand-in for the maker's shared library (not the original), written from its callers.
package xml;

import com.rwu.log.Log;

public class LogHandler
{
    /**
     * Writes to the log set by Log.initLog; before that, to the console.
     */
    public static void error(Throwable t)
    {
        LogDefaultImpl log = Log.getLog();
        if (log == null)
        {
            t.printStackTrace();
        }
        else
        {
            log.error(t);
        }
    }
}
