package transformer.errors;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One message of a task run, stamped with the time it arose.
 */
public class ProcessError
{
    public final String message;
    private final Date date = new Date();

    public ProcessError(String message)
    {
        this.message = message;
    }

    public String getDateString()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
