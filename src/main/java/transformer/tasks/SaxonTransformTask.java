/*
 * Runs an XSLT transformation of the xml file with the xsl stylesheet into the result file through
 * JAXP's TransformerFactory, turns the listener's messages into task errors, and sets state to OK
 * or OPERATION_FAILED.
 */
package transformer.tasks;

import com.rwu.xml.raw.MyErrorListener;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import transformer.errors.ProcessError;
import xml.LogHandler;

@Deprecated
public class SaxonTransformTask extends Task {

	@Override
	public void doWork() {
		boolean ok = true;

		MyErrorListener listener = new MyErrorListener();
		try {
			TransformerFactory tfactory = TransformerFactory.newInstance();

			tfactory.setErrorListener(listener);
			Transformer transformer = tfactory.newTransformer(new StreamSource(xsl));
			// The same listener is set on the factory, for stylesheet problems, and on the
			// transformer, for runtime ones, so one list gathers both.
			transformer.setErrorListener(listener);
			transformer.transform(new StreamSource(xml), new StreamResult(result));

			addErrors(listener.getErrors());
			addSuccess();

		} catch (Exception e) {
			ok = false;
			LogHandler.error(e);
			addErrors(listener.getErrors());
			// The exception's own message is added only when the listener recorded nothing.
			if (listener.getErrors().isEmpty()) {
				addError(new ProcessError(e.getMessage()));
			}

		}

		if(ok) state = STATE_OK;
		else state = STATE_OPERATION_FAILED;



	}

}
