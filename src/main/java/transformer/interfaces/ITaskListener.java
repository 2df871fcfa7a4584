package transformer.interfaces;

import transformer.tasks.Task;

/**
 * Told by the worker thread, on the Swing thread, when a task starts and when it ends.
 */
public interface ITaskListener
{
    public void taskStarted(Task task);

    public void taskFinished(Task task);
}
