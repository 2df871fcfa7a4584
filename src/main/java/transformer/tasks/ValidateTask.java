/*
 * Validates the xml file against the xsd schema. The handler's parse errors go into a separate
 * list that callers read through getParseErrorsCopy. Validation exceptions are joined into one
 * error message that gives the line and column of each.
 */
package transformer.tasks;

import com.rwu.xml.raw.SchemaUtils;

import java.util.ArrayList;

import org.xml.sax.SAXParseException;

import transformer.errors.ProcessError;
import transformer.lang.L;

public class ValidateTask extends Task {

	/**
	 * Cleared at the start of each doWork and then filled from the handler; reads go through
	 * getParseErrorsCopy under the same lock.
	 */
	private ArrayList<SchemaUtils.ParseError> xsdErrors = new ArrayList<>();

	@Override
	public void doWork() {
		boolean ok = true;

		SchemaUtils.ErrorHandlerImpl errorHandler = null;

		// errors loeschen
		synchronized (xsdErrors) {
			xsdErrors.clear();
		}

		try {
			errorHandler = SchemaUtils.validate(xml, xsd);

			if (errorHandler == null) {
				ok = false;
				addError(new ProcessError(L.get("ERROR_UNKNOWN")));
			} else {
				synchronized (xsdErrors) {
					xsdErrors.addAll(errorHandler.getErrors());
				}

				// Validation findings give STATE_ERROR; STATE_OPERATION_FAILED only follows an
				// exception or a missing handler.
				if (errorHandler.exceptions.size() == 0) {
					addSuccess();
				} else {
					addError(new ProcessError(getStringForErrors(errorHandler.exceptions)));
				}
			}

		} catch (Exception e) {

			ok = false;
			if (errorHandler != null) {

				synchronized (xsdErrors) {
					xsdErrors.addAll(errorHandler.getErrors());
				}

				addError(new ProcessError(getStringForErrors(errorHandler.exceptions)));

			} else {

				addError(new ProcessError(e.getMessage()));
			}

		}

		if (ok) {
			// ok stays true only on the path where the handler was non-null, so this dereference
			// is reached only with a handler.
			if (errorHandler.exceptions.size() == 0) {
				state = STATE_OK;
			} else {
				state = STATE_ERROR;
			}
		} else {
			state = STATE_OPERATION_FAILED;
		}

	}

	/**
	 * Each exception becomes a localized line and column header, then its message and a blank
	 * line; an empty list gives an empty string.
	 */
	private String getStringForErrors(ArrayList<SAXParseException> exceptions) {

		StringBuffer sb = new StringBuffer();

		for (SAXParseException exception : exceptions) {

			sb.append(L.get("ERROR_STRING", exception.getLineNumber(), exception.getColumnNumber()) + "\n");
			sb.append(exception.getMessage());
			sb.append("\n");
			sb.append("\n");

		}

		return sb.toString();

	}

	public ArrayList<SchemaUtils.ParseError> getParseErrorsCopy() {
		ArrayList<SchemaUtils.ParseError> copy = new ArrayList<>();

		synchronized (xsdErrors) {
			copy.addAll(xsdErrors);
		}
		return copy;
	}

}
