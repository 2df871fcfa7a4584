package transformer.worker;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

import transformer.interfaces.ITaskListener;
import transformer.tasks.Task;

/**
 * Runs the queued tasks one at a time and tells the listeners on the Swing thread.
 */
public class WorkerThread extends Thread {

	public volatile boolean stop = false;

	private final LinkedList<Task> queue = new LinkedList<>();
	private final ArrayList<ITaskListener> listeners = new ArrayList<>();
	private Task current = null;

	public void addTaskListener(ITaskListener listener) {
		listeners.add(listener);
	}

	/**
	 * A task already waiting or running is not queued again.
	 */
	public void addTask(Task task) {
		synchronized (queue) {
			if (task != current && !queue.contains(task)) {
				queue.add(task);
			}
		}
	}

	@Override
	public void run() {
		while (!stop) {
			Task task;
			synchronized (queue) {
				task = queue.poll();
				current = task;
			}
			if (task == null) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}

			// Dates are recorded before the run, so a file saved during the run counts as a change.
			task.state = Task.STATE_RUNNING;
			task.updateLastModifiedDates();
			tell(task, true);
			task.run();
			synchronized (queue) {
				current = null;
			}
			tell(task, false);
		}
	}

	private void tell(final Task task, final boolean started) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (ITaskListener listener : listeners) {
					if (started) {
						listener.taskStarted(task);
					} else {
						listener.taskFinished(task);
					}
				}
			}
		});
	}

}
