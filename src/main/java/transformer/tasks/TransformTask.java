/*
 * Transforms the xml file with the xsl stylesheet into the result file, using the task's encoding,
 * indent and newline settings. On any exception it retries once with transformAsString and a fresh
 * listener, and that call takes no indent or newline. State is OK if either attempt succeeds.
 */
package transformer.tasks;

import com.rwu.xml.raw.MyErrorListener;
import com.rwu.xml.raw.TransformUtils;

import transformer.errors.ProcessError;

public class TransformTask extends Task {

	@Override
	public void doWork() {
		boolean ok = true;
		String indentString = ""; //$NON-NLS-1$
		// With indentWidth 4 and indentWith a tab, the result is four tabs; a width of zero or
		// less gives an empty string.
		for (int i = 0; i < indentWidth; i++) {
			indentString += indentWith;
		}

		MyErrorListener listener = new MyErrorListener();
		try {
			TransformUtils.transform(xml, xsl, result, encoding, indentString, newline, listener);

			addErrors(listener.getErrors());
			addSuccess();
		} catch (Exception e) {
			ok = false;

			// fall back to transforming as string with a fresh listener
			listener = new MyErrorListener();
			try {
				TransformUtils.transformAsString(xml, xsl, result, encoding, listener);
				ok = true;
				addErrors(listener.getErrors());
				addSuccess();

			} catch (Exception ex) {
				addErrors(listener.getErrors());
				if (listener.getErrors().isEmpty()) {
					addError(new ProcessError(ex.getMessage()));
				}
			}

		}

		if (ok) {
			state = STATE_OK;
		} else {
			state = STATE_OPERATION_FAILED;
		}

	}

}
