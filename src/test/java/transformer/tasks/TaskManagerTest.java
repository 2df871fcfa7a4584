/*
 * Stores three tasks of different kinds, clears the static list and reads the list back from the
 * tasks file. It checks that the kinds, the order and each setting survive.
 */
package transformer.tasks;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import transformer.TestSupport;
import transformer.misc.Config;

public class TaskManagerTest
{
    @Test
    public void tasksAreStoredAndReadBackWithEverySetting() throws Exception
    {
        TestSupport.init();
        TransformTask transform = new TransformTask();
        transform.xml = new File("/data/in.xml");
        transform.xsl = new File("/data/style.xsl");
        transform.result = new File("/data/out.xml");
        transform.group = "B";
        transform.runOnFileChanged = true;
        transform.intervalActivated = true;
        transform.runInterval = 42;
        transform.encoding = "ISO-8859-1";
        transform.indentWith = "\t";
        transform.indentWidth = 1;
        transform.newline = "\r";
        ValidateTask validate = new ValidateTask();
        validate.xml = new File("/data/v.xml");
        validate.xsd = new File("/data/v.xsd");
        validate.group = "A";
        WellFormedTask wellFormed = new WellFormedTask();
        wellFormed.xml = new File("/data/w.xml");
        wellFormed.group = "B";

        synchronized (TaskManager.tasks)
        {
            TaskManager.tasks.clear();
            TaskManager.tasks.addAll(Arrays.asList(transform, validate, wellFormed));
        }
        // Groups are expected in order of first appearance and without repeats: B from transform,
        // A from validate, and the second B is dropped.
        assertEquals(Arrays.asList("B", "A"), TaskManager.getGroups());
        TaskManager.storeTasks();
        TaskManager.tasks.clear();
        // Reads the same file storeTasks wrote, which lies under the temp user.home set by
        // TestSupport.
        TaskManager.readFromConfig(Config.getTasksFile());

        assertEquals(3, TaskManager.tasks.size());
        assertTrue(TaskManager.tasks.get(1) instanceof ValidateTask);
        assertTrue(TaskManager.tasks.get(2) instanceof WellFormedTask);
        Task read = TaskManager.tasks.get(0);
        assertTrue(read instanceof TransformTask);
        // Comparing toString covers the fields that are not asserted one by one below.
        assertEquals(transform.toString(), read.toString());
        assertEquals("B", read.group);
        assertEquals("ISO-8859-1", read.encoding);
        assertEquals("\t", read.indentWith);
        assertEquals(1, read.indentWidth);
        assertEquals("\r", read.newline);
        // Compared with the absolute form, so the check also holds where /data/v.xsd is not
        // absolute by itself, as on Windows without a drive letter.
        assertEquals(new File("/data/v.xsd").getAbsoluteFile(), TaskManager.tasks.get(1).xsd);
        TaskManager.tasks.clear();
    }
}
