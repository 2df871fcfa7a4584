package transformer.tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

import transformer.misc.Config;
import transformer.misc.XmlUtils;

/**
 * The shared list of tasks; lock on it to change or walk it.
 */
public class TaskManager {

	public static final ArrayList<Task> tasks = new ArrayList<>();

	/**
	 * A new list of the tasks' distinct groups, in list order.
	 */
	public static ArrayList<String> getGroups() {
		ArrayList<String> groups = new ArrayList<>();
		synchronized (tasks) {
			for (Task task : tasks) {
				if (task.group != null && !groups.contains(task.group)) {
					groups.add(task.group);
				}
			}
		}
		return groups;
	}

	/**
	 * Adds the tasks of the file; a missing file adds none.
	 */
	public static void readFromConfig(File file) throws JDOMException, IOException {
		if (!file.exists()) {
			return;
		}
		Document doc = XmlUtils.getDocumentMustExist(file);
		synchronized (tasks) {
			for (Element element : doc.getRootElement().getChildren("task")) { //$NON-NLS-1$
				tasks.add(Task.fromXml(element));
			}
		}
	}

	public static void storeTasks() throws IOException {
		Element root = new Element("tasks"); //$NON-NLS-1$
		synchronized (tasks) {
			for (Task task : tasks) {
				root.addContent(task.toXml());
			}
		}
		try (OutputStream out = new FileOutputStream(Config.getTasksFile())) {
			new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
		}
	}

}
