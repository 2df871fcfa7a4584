package transformer;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import transformer.misc.Config;
import transformer.tasks.Task;
import transformer.tasks.TaskManager;
import transformer.tasks.TransformTask;
import transformer.tasks.WellFormedTask;

public class JFrameMainTest
{
    private static WellFormedTask task(String xml, String group)
    {
        WellFormedTask task = new WellFormedTask();
        task.xml = new File(TestSupport.dir, xml);
        task.group = group;
        return task;
    }

    private static Object field(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void mainWindowShowsTheRememberedGroupAndRunsAddsAndMovesItsTasks() throws Exception
    {
        TestSupport.init();
        TestSupport.write("a1.xml", "<a/>");
        final WellFormedTask a1 = task("a1.xml", "A");
        final WellFormedTask none = task("n.xml", null);
        final WellFormedTask a2 = task("a2.xml", "A");
        synchronized (TaskManager.tasks)
        {
            TaskManager.tasks.clear();
            TaskManager.tasks.add(a1);
            TaskManager.tasks.add(none);
            TaskManager.tasks.add(a2);
        }
        Config.properties.setProperty("GROUP_SELECTED", "A");
        final JFrameMain[] frame = new JFrameMain[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new JFrameMain());
        final JPanelEntryList list = frame[0].list;

        assertEquals(2, list.visibleEntries.size());
        assertSame(a1, list.visibleEntries.get(0).task);

        // moving the second visible task up passes the hidden task of no group
        SwingUtilities.invokeAndWait(() -> list.flipWithPrevious(list.visibleEntries.get(1)));
        assertSame(a2, TaskManager.tasks.get(0));
        assertSame(a1, TaskManager.tasks.get(1));
        assertSame(a2, list.getEntrySelected().task);

        // a run from the row goes through the worker thread
        SwingUtilities.invokeAndWait(() -> list.visibleEntries.get(1).runTask());
        for (int i = 0; i < 100 && a1.state != Task.STATE_OK; i++)
        {
            Thread.sleep(50);
        }
        assertEquals(Task.STATE_OK, a1.state);

        // a new transform task added through the dialog lands in the shown group
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                JDialogEditTask dialog = new JDialogEditTask(null, list.getGroupFilter());
                ((JComboBox<?>)field(dialog, "jComboBoxKind")).setSelectedIndex(2);
                ((JTextField)field(dialog, "jTextFieldXml")).setText("/data/in.xml");
                ((JTextField)field(dialog, "jTextFieldXsl")).setText("/data/style.xsl");
                ((JTextField)field(dialog, "jTextFieldResult")).setText("/data/out.xml");
                ((AbstractButton)field(dialog, "jButtonOk")).doClick();
            }
            catch (Exception ex)
            {
                throw new RuntimeException(ex);
            }
        });
        Task added = TaskManager.tasks.get(3);
        assertTrue(added instanceof TransformTask);
        assertEquals("A", added.group);
        assertEquals(new File("/data/style.xsl"), added.xsl);
        assertEquals(3, list.visibleEntries.size());

        frame[0].workerThread.stop = true;
        frame[0].checkerThread.stop = true;
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        TaskManager.tasks.clear();
    }
}
