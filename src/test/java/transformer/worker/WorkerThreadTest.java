/*
 * Runs WorkerThread and CheckerThread together on three tasks watching one file: one runs when the
 * file changes, one every second, one has neither trigger. A listener records each start and
 * finish, and the test checks the first runs, a rerun after the modification date moves, that the
 * idle task never runs, and that both threads end when their stop flags are set.
 */
package transformer.worker;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import transformer.TestSupport;
import transformer.interfaces.ITaskListener;
import transformer.tasks.Task;
import transformer.tasks.TaskManager;
import transformer.tasks.WellFormedTask;

public class WorkerThreadTest
{
    /**
     * Polls for up to 100 × 50 ms = 5 s and returns quietly on timeout, leaving the failure to the
     * assertions that follow.
     */
    private static void waitFor(List<?> list, int size) throws InterruptedException
    {
        for (int i = 0; i < 100 && list.size() < size; i++)
        {
            Thread.sleep(50);
        }
    }

    @Test
    public void changedFilesAndIntervalsRunTheirTasksUntilStopped() throws Exception
    {
        TestSupport.init();
        File file = TestSupport.write("watched.xml", "<a/>");
        WellFormedTask onChange = new WellFormedTask();
        onChange.xml = file;
        onChange.runOnFileChanged = true;
        WellFormedTask interval = new WellFormedTask();
        interval.xml = file;
        interval.intervalActivated = true;
        interval.runInterval = 1;
        WellFormedTask idle = new WellFormedTask();
        idle.xml = file;
        synchronized (TaskManager.tasks)
        {
            TaskManager.tasks.clear();
            Collections.addAll(TaskManager.tasks, onChange, interval, idle);
        }

        // Synchronized because the listener runs on the Swing thread through invokeLater while the
        // test thread reads the lists.
        final List<Task> started = Collections.synchronizedList(new ArrayList<Task>());
        final List<Task> finished = Collections.synchronizedList(new ArrayList<Task>());
        WorkerThread worker = new WorkerThread();
        worker.addTaskListener(new ITaskListener()
        {
            public void taskStarted(Task task)
            {
                started.add(task);
            }

            public void taskFinished(Task task)
            {
                finished.add(task);
            }
        });
        worker.start();
        CheckerThread checker = new CheckerThread(worker);
        checker.start();

        waitFor(finished, 2);
        assertTrue(finished.contains(onChange));
        assertTrue(finished.contains(interval));
        assertEquals(Task.STATE_OK, onChange.state);

        // saving the file runs the task again; the interval task keeps running every second
        file.setLastModified(file.lastModified() + 5000);
        waitFor(finished, 5);
        // Exactly two runs of onChange (the first run and the one after the change), while the
        // interval task may have run more often during the wait.
        assertEquals(2, Collections.frequency(finished, onChange));
        assertTrue(Collections.frequency(finished, interval) >= 2);
        assertFalse(finished.contains(idle));

        worker.stop = true;
        checker.stop = true;
        // Each join waits at most 2 s; an idle worker sleeps only 100 ms between checks of stop.
        worker.join(2000);
        checker.join(2000);
        assertFalse(worker.isAlive());
        assertFalse(checker.isAlive());
        // Runs after every tell already queued on the event thread, since invokeLater events run
        // in order, so each start is expected to have its matching finish.
        SwingUtilities.invokeAndWait(() -> assertEquals(started.size(), finished.size()));
        TaskManager.tasks.clear();
    }
}
