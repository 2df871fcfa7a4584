/*
 * Holds the shared configuration and result state of one XML task: input files, schedule settings,
 * output formatting and a newest-first error list. Subclasses supply doWork, and run wraps it and
 * then stamps lastRun. fileChanged and intervalReached report whether a run is due, and
 * updateLastModifiedDates records the file times they compare against. toXml and fromXml map a
 * task to and from a JDOM task element, and the type attribute selects the subclass.
 */
package transformer.tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jdom2.Element;

import transformer.JDialogLicense;
import transformer.JFrameMain;
import transformer.errors.ProcessError;
import transformer.lang.L;
import transformer.misc.XmlUtils;

public abstract class Task {
	/**
	 * Values for state; the doWork implementations shown set OK, ERROR or OPERATION_FAILED.
	 */
	public static int STATE_UNKNOWN = -1;
	public static int STATE_OK = 0;
	public static int STATE_ERROR = 1;
	public static int STATE_OPERATION_FAILED = 2;
	public static int STATE_RUNNING = 3;

	public File xml = null;
	public File xsd = null;
	public File xsl = null;
	public File result = null;

	public boolean autoExecuteActivated = false;

	public int state = STATE_UNKNOWN;

	public Date lastRun = null;
	public boolean runOnFileChanged = false;

	/**
	 * Seconds between interval runs, since intervalReached adds it with Calendar.SECOND.
	 */
	public int runInterval = 5;
	public boolean intervalActivated = false;

	/**
	 * -1 means no time has been recorded yet, and fileChanged then reports a change for that file.
	 */
	public long xmlLastModified = -1;
	public long xsdLastModified = -1;
	public long xslLastModified = -1;

	/**
	 * Index 0 always holds the newest entry, because every add inserts at the front; access locks
	 * on this list.
	 */
	private ArrayList<ProcessError> errors = new ArrayList<>();

	public String group = null;

	public String encoding = "UTF-8";

	/**
	 * indentWith is repeated indentWidth times to build the indent string; toXml stores it only as
	 * tab or space.
	 */
	public String indentWith = " ";
	public int indentWidth = 4;

	/**
	 * fromXml sets this to \r\n, \n or \r, and toXml saves these as windows, linux and mac.
	 */
	public String newline = "\r\n";

	/**
	 * lastRun is set after doWork returns, so intervalReached measures the interval from the end
	 * of the previous run.
	 */
	public void run() {
		JDialogLicense.inst.incAccount();
		doWork();
		lastRun = new Date();
	}


	protected abstract void doWork();

	protected void addError(ProcessError error) {

		synchronized (errors) {
			// Inserting at index 0 keeps the list newest-first, which is what getErrorMostRecent
			// relies on.
			errors.add(0, error);
		}
	}

	protected void addSuccess() {

		// A success entry is recorded only when the global report flag is on; otherwise a
		// successful run adds nothing.
		if (!JFrameMain.reportSuccess) {
			return;
		}


		synchronized (errors) {
			ProcessError error = new ProcessError(L.get("SUCCESSFUL")); //$NON-NLS-1$

			errors.add(0, error);
		}


	}

	protected void addErrors(List<String> errors) {

		synchronized (errors) {
			for (String error : errors) {
				addError(new ProcessError(error));
			}

		}
	}

	public void clearErrors() {
		synchronized (errors) {
			errors.clear();
		}

	}

	/**
	 * Returns a snapshot taken under the lock, so the caller can iterate it while a run keeps
	 * adding entries.
	 */
	public ArrayList<ProcessError> getErrorsCopy() {
		ArrayList<ProcessError> copy = new ArrayList<>();
		synchronized (errors) {
			copy.addAll(errors);
		}
		return copy;
	}

	/**
	 * Returns null on an empty list rather than throwing.
	 */
	public ProcessError getErrorMostRecent() {
		synchronized (errors) {
			if (errors.isEmpty()) {
				return null;
			}

			return errors.get(0);
		}
	}

	/**
	 * Files are checked in the order xml, xsd, xsl, and the first change returns true; unset files
	 * are skipped, so with no files set the result is false.
	 */
	public boolean fileChanged() {

		if (!runOnFileChanged) {
			return false;
		}

		if (xml != null) {
			if (xmlLastModified == -1) {
				return true;
			}

			long currLastModified = xml.lastModified();

			// Example: a recorded time of 1000 and a current time of 1500 gives true, while an
			// equal or older time does not count. Nothing here updates the recorded times, so the
			// result stays true until updateLastModifiedDates runs.
			if (currLastModified > xmlLastModified) {
				return true;
			}

		}

		if (xsd != null) {
			if (xsdLastModified == -1) {
				return true;
			}

			long currLastModified = xsd.lastModified();

			if (currLastModified > xsdLastModified) {
				return true;
			}

		}

		if (xsl != null) {
			if (xslLastModified == -1) {
				return true;
			}

			long currLastModified = xsl.lastModified();

			if (currLastModified > xslLastModified) {
				return true;
			}

		}

		return false;
	}

	/**
	 * Records the current modification times for the next fileChanged to compare against;
	 * File.lastModified returns 0 for a missing file.
	 */
	public void updateLastModifiedDates() {
		if (xml != null) {
			xmlLastModified = xml.lastModified();
		}

		if (xsd != null) {
			xsdLastModified = xsd.lastModified();
		}

		if (xsl != null) {
			xslLastModified = xsl.lastModified();
		}

	}

	public boolean intervalReached() {

		if (!intervalActivated) {
			return false;
		}

		// The first check with no prior run records now as lastRun and reports the task due at
		// once.
		if (lastRun == null) {
			lastRun = new Date();

			return true;
		}

		Calendar lastRunCalendar = Calendar.getInstance();
		lastRunCalendar.setTime(lastRun);
		// Example: a lastRun of 12:00:00 and a runInterval of 5 give a due time of 12:00:05, and
		// only a check strictly after that returns true.
		lastRunCalendar.add(Calendar.SECOND, runInterval);

		Calendar now = Calendar.getInstance();

		if (now.after(lastRunCalendar)) {
			return true;
		}

		return false;
	}

	@Override
	public String toString() {
		String ret = "TASK\n"; //$NON-NLS-1$
		ret += "xml: " + xml + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		ret += "xsd: " + xsd + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		ret += "xsl: " + xsl + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		ret += "result: " + result + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

		ret += "runOnFileChanged: " + runOnFileChanged + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

		ret += "intervalActivated: " + intervalActivated + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

		ret += "runInterval: " + runInterval + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

		ret += "lastRun: " + lastRun + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

		ret += "state: " + state + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

		return ret;
	}

	/**
	 * The type attribute written here is what fromXml reads to pick the subclass, so the names
	 * must match in both methods.
	 */
	public Element toXml() {
		Element ret = new Element("task"); //$NON-NLS-1$

		//type
		if (this instanceof WellFormedTask) {
			ret.setAttribute("type", "wellFormed"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (this instanceof ValidateTask) {
			ret.setAttribute("type", "validate"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (this instanceof TransformTask) {
			ret.setAttribute("type", "transform"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (xml != null) {
			ret.addContent(XmlUtils.getElement("xml", xml.getAbsolutePath())); //$NON-NLS-1$
		}

		if (xsd != null) {
			ret.addContent(XmlUtils.getElement("xsd", xsd.getAbsolutePath())); //$NON-NLS-1$
		}

		if (xsl != null) {
			ret.addContent(XmlUtils.getElement("xsl", xsl.getAbsolutePath())); //$NON-NLS-1$
		}

		if (result != null) {
			ret.addContent(XmlUtils.getElement("result", result.getAbsolutePath())); //$NON-NLS-1$
		}

		ret.addContent(XmlUtils.getElement("runOnFileChanged", runOnFileChanged + "")); //$NON-NLS-1$ //$NON-NLS-2$

		ret.addContent(XmlUtils.getElement("intervalActivated", intervalActivated + "")); //$NON-NLS-1$ //$NON-NLS-2$

		ret.addContent(XmlUtils.getElement("runInterval", runInterval + "")); //$NON-NLS-1$ //$NON-NLS-2$

		if (group != null) {
			ret.addContent(XmlUtils.getElement("group", group)); //$NON-NLS-1$
		}

		//encoding
		ret.addContent(XmlUtils.getElement("encoding", encoding)); //$NON-NLS-1$

		//indent with
		String with = "space"; //$NON-NLS-1$
		// Any indent string other than a single tab is saved as space, so fromXml restores it as
		// one space.
		if (indentWith.equals("\t")) { //$NON-NLS-1$
			with = "tab"; //$NON-NLS-1$
		}
		ret.addContent(XmlUtils.getElement("indentWith", with)); //$NON-NLS-1$

		//indent width
		ret.addContent(XmlUtils.getElement("indentWidth", indentWidth + "")); //$NON-NLS-1$ //$NON-NLS-2$

		//newline
		String newlinestring = "windows"; //$NON-NLS-1$
		// Any newline other than \n or \r is saved as windows.
		if (newline.equals("\n")) { //$NON-NLS-1$
			newlinestring = "linux"; //$NON-NLS-1$
		}
		if (newline.equals("\r")) { //$NON-NLS-1$
			newlinestring = "mac"; //$NON-NLS-1$
		}
		ret.addContent(XmlUtils.getElement("newline", newlinestring)); //$NON-NLS-1$

		return ret;
	}

	/**
	 * Absent children leave each field at its declared default; runInterval and indentWidth go
	 * through Integer.parseInt, which throws NumberFormatException on non-numeric text.
	 */
	public static Task fromXml(Element element) {
		Task newTask = null;

		String typeString = element.getAttributeValue("type"); //$NON-NLS-1$

		if (typeString.equals("wellFormed")) { //$NON-NLS-1$
			newTask = new WellFormedTask();
		} else if (typeString.equals("validate")) { //$NON-NLS-1$
			newTask = new ValidateTask();
		} else if (typeString.equals("transform")) { //$NON-NLS-1$
			newTask = new TransformTask();
		}

		String xmlFile = element.getChildText("xml"); //$NON-NLS-1$
		if (xmlFile != null) {
			newTask.xml = new File(xmlFile);
		}

		String xsdFile = element.getChildText("xsd"); //$NON-NLS-1$
		if (xsdFile != null) {
			newTask.xsd = new File(xsdFile);
		}

		String xslFile = element.getChildText("xsl"); //$NON-NLS-1$
		if (xslFile != null) {
			newTask.xsl = new File(xslFile);
		}

		String resultFile = element.getChildText("result"); //$NON-NLS-1$
		if (resultFile != null) {
			newTask.result = new File(resultFile);
		}

		String runOnFileChangedString = element.getChildText("runOnFileChanged"); //$NON-NLS-1$
		if (runOnFileChangedString != null) {
			newTask.runOnFileChanged = Boolean.parseBoolean(runOnFileChangedString);
		}

		String intervalActivatedString = element.getChildText("intervalActivated"); //$NON-NLS-1$
		if (intervalActivatedString != null) {
			newTask.intervalActivated = Boolean.parseBoolean(intervalActivatedString);
		}

		String runIntervalString = element.getChildText("runInterval"); //$NON-NLS-1$
		if (runIntervalString != null) {
			newTask.runInterval = Integer.parseInt(runIntervalString);
		}

		String groupString = element.getChildText("group"); //$NON-NLS-1$
		if (groupString != null) {
			newTask.group = groupString;
		}

		String encoding = element.getChildText("encoding"); //$NON-NLS-1$
		if (encoding != null) {
			newTask.encoding = encoding;
		}

		String indentWith = element.getChildText("indentWith"); //$NON-NLS-1$
		if (indentWith != null) {
			// An unrecognized name keeps the default single space.
			if (indentWith.equals("space")) { //$NON-NLS-1$
				newTask.indentWith = " "; //$NON-NLS-1$
			} else if (indentWith.equals("tab")) { //$NON-NLS-1$
				newTask.indentWith = "\t"; //$NON-NLS-1$
			}
		}

		String indentWidth = element.getChildText("indentWidth"); //$NON-NLS-1$
		if (indentWidth != null) {
			newTask.indentWidth = Integer.parseInt(indentWidth);
		}

		String newline = element.getChildText("newline"); //$NON-NLS-1$
		if (newline != null) {
			if (newline.equals("windows")) { //$NON-NLS-1$
				newTask.newline = "\r\n"; //$NON-NLS-1$
			} else if (newline.equals("linux")) { //$NON-NLS-1$
				newTask.newline = "\n"; //$NON-NLS-1$
			} else if (newline.equals("mac")) { //$NON-NLS-1$
				newTask.newline = "\r"; //$NON-NLS-1$
			}
		}

		return newTask;
	}

}
