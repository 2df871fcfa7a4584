/*
 * Polls the shared task list every 500 ms under its lock and passes each task due by file change
 * or interval to the worker.
 */
package transformer.worker;

import transformer.tasks.Task;
import transformer.tasks.TaskManager;

/**
 * Hands the worker every task whose files changed or whose interval is reached.
 */
public class CheckerThread extends Thread {

	/**
	 * Volatile, so a stop set by another thread ends the loop at its next check.
	 */
	public volatile boolean stop = false;

	private final WorkerThread workerThread;

	public CheckerThread(WorkerThread workerThread) {
		this.workerThread = workerThread;
	}

	@Override
	public void run() {
		while (!stop) {
			synchronized (TaskManager.tasks) {
				for (Task task : TaskManager.tasks) {
					if (task.fileChanged() || task.intervalReached()) {
						workerThread.addTask(task);
					}
				}
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

}
