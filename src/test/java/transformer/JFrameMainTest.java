/*
 * Drives the main window, its task list and its dialogs through Swing and checks the results on
 * the shared static task list. Each test starts with TestSupport.init, and then open builds the
 * frame on the event thread. Each test that opens a frame ends with close, which stops the frame's
 * two threads, disposes the frame and empties TaskManager.tasks so the next test starts without
 * these tasks. Private widgets and maps are reached by reflection through field.
 */
package transformer;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.ListModel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import transformer.interfaces.IShowErrorsDialog;
import transformer.misc.Config;
import transformer.tasks.Task;
import transformer.tasks.TaskManager;
import transformer.tasks.TaskRunTest;
import transformer.tasks.TransformTask;
import transformer.tasks.ValidateTask;
import transformer.tasks.WellFormedTask;
import transformer.xsd.JDialogShowXsdErrors;

public class JFrameMainTest
{
    /**
     * The file lies in the TestSupport temp folder; the first test writes only a1.xml, which is
     * enough because a1 is the only task it runs.
     */
    private static WellFormedTask task(String xml, String group)
    {
        WellFormedTask task = new WellFormedTask();
        task.xml = new File(TestSupport.dir, xml);
        task.group = group;
        return task;
    }

    /**
     * Walks up from the runtime class to the first class that declares the name, so inherited
     * private fields are found too; a name declared nowhere ends in a NullPointerException once
     * the walk passes Object and getSuperclass gives null.
     */
    private static Object field(Object owner, String name) throws Exception
    {
        Class<?> type = owner.getClass();
        while (!Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name)))
        {
            type = type.getSuperclass();
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static JFrameMain open() throws Exception
    {
        // A one-element array because the lambda may only capture effectively final locals;
        // invokeAndWait returns after the constructor has run, so frame[0] is set when it is read.
        final JFrameMain[] frame = new JFrameMain[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new JFrameMain());
        return frame[0];
    }

    private static void close(final JFrameMain frame) throws Exception
    {
        // WorkerThread checks stop once per loop pass, so it ends after its current task or within
        // one 100 ms idle sleep; close does not wait for that.
        frame.workerThread.stop = true;
        frame.checkerThread.stop = true;
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        TaskManager.tasks.clear();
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
        // Set before the frame opens, so the list starts filtered to group A; of a1 (A), none (no
        // group) and a2 (A), two entries are expected to be visible.
        Config.properties.setProperty("GROUP_SELECTED", "A");
        final JFrameMain frame = open();
        final JPanelEntryList list = frame.list;

        assertEquals(2, list.visibleEntries.size());
        assertSame(a1, list.visibleEntries.get(0).task);

        // moving the second visible task up passes the hidden task of no group
        SwingUtilities.invokeAndWait(() -> list.flipWithPrevious(list.visibleEntries.get(1)));
        // The expected order afterwards is a2, a1, none: a2 and a1 change places, the groupless
        // task ends up behind both, and the moved entry stays selected.
        assertSame(a2, TaskManager.tasks.get(0));
        assertSame(a1, TaskManager.tasks.get(1));
        assertSame(a2, list.getEntrySelected().task);

        // a run from the row goes through the worker thread
        SwingUtilities.invokeAndWait(() -> list.visibleEntries.get(1).runTask());
        // After the move, visible entry 1 is a1, the only task whose file exists; the loop waits
        // up to 100 × 50 ms = 5 s for STATE_OK.
        for (int i = 0; i < 100 && a1.state != Task.STATE_OK; i++)
        {
            Thread.sleep(50);
        }
        assertEquals(Task.STATE_OK, a1.state);

        // a new transform task added through the dialog lands in the shown group
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                // The dialog gets the current group filter, and kind index 2 is expected to
                // produce a TransformTask, as checked below.
                JDialogEditTask dialog = new JDialogEditTask(null, list.getGroupFilter());
                ((JComboBox<?>)field(dialog, "jComboBoxKind")).setSelectedIndex(2);
                ((JTextField)field(dialog, "jTextFieldXml")).setText("/data/in.xml");
                ((JTextField)field(dialog, "jTextFieldXsl")).setText("/data/style.xsl");
                ((JTextField)field(dialog, "jTextFieldResult")).setText("/data/out.xml");
                ((AbstractButton)field(dialog, "jButtonOk")).doClick();
            }
            catch (Exception ex)
            {
                // Runnable cannot throw checked exceptions, so reflection failures are wrapped;
                // invokeAndWait passes them on as InvocationTargetException and the test fails.
                throw new RuntimeException(ex);
            }
        });
        // Index 3 because the new task is expected after the three existing ones; 207 then counts
        // a2, a1 and the new task as visible.
        Task added = TaskManager.tasks.get(3);
        assertTrue(added instanceof TransformTask);
        assertEquals("A", added.group);
        assertEquals(new File("/data/style.xsl"), added.xsl);
        assertEquals(3, list.visibleEntries.size());

        close(frame);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void errorsWindowOfAValidationShowsItsParseErrorsAndFollowsClearing() throws Exception
    {
        TestSupport.init();
        final ValidateTask task = new ValidateTask();
        task.xml = TestSupport.write("invalid.xml", "<a>\n<b>x</b></a>");
        task.xsd = TestSupport.write("schema.xsd", TaskRunTest.XSD);
        task.run();
        TaskManager.tasks.add(task);
        final JFrameMain frame = open();
        final JPanelEntryList list = frame.list;

        SwingUtilities.invokeAndWait(() -> {
            list.setIndexSelected(0);
            list.openErrorsWindow(task);
        });
        // One errors dialog is kept per task in this map; the unchecked cast of the reflected map
        // is what the suppression above covers.
        IShowErrorsDialog dialog = ((Map<?, IShowErrorsDialog>)field(list, "taskErrorDialogMapping")).get(task);
        assertTrue(dialog instanceof JDialogShowXsdErrors);
        ListModel<?> parseErrors = (ListModel<?>)field(dialog, "parseErrors");
        assertTrue(parseErrors.getElementAt(0).toString().startsWith("Line 2, column "));
        // The table sits inside a nested panel, so field is applied twice; one row for the one
        // invalid value.
        JTable table = (JTable)field(field(dialog, "panelListErrors"), "jTableErrors");
        assertEquals(1, table.getRowCount());

        // right-click > clear result list empties the pane and the open window
        AbstractButton clear = (AbstractButton)field(frame, "jMenuItemClearOutput");
        SwingUtilities.invokeAndWait(() -> clear.doClick());
        assertEquals(0, table.getRowCount());
        // After the clear, both the open dialog's table and the frame's error pane are expected to
        // be empty.
        assertEquals("", ((JTextPane)field(frame, "jTextPaneError")).getText());
        SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
        close(frame);
    }

    @Test
    public void helpDialogsNameTheFoldersAndTheUnregisteredCopy() throws Exception
    {
        TestSupport.init();
        // These dialogs are built on the test thread; the info text is expected to name the Java
        // version, the tasks file and the application folder.
        String info = ((JTextArea)field(new JDialogSystemInfo(null), "jTextAreaInfo")).getText();
        assertTrue(info, info.contains(System.getProperty("java.version")));
        assertTrue(info, info.contains(Config.getTasksFile().getPath()));
        assertTrue(info, info.contains(Config.applicationDir.getPath()));
        assertEquals("This copy is unregistered.", ((JLabel)field(new JDialogAbout(null), "jLabelUnregistered")).getText());
    }
}
