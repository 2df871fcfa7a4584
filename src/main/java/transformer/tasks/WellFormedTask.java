package transformer.tasks;

import org.jdom2.Document;

import transformer.errors.ProcessError;
import transformer.misc.XmlUtils;

public class WellFormedTask extends Task {

	@Override
	public void doWork() {

		Document doc = null;

		try {
			doc = XmlUtils.getDocumentMustExist(xml);

			addSuccess();
		} catch (Exception e) {
			// Any exception leaves doc null, so failure here is STATE_ERROR, never
			// STATE_OPERATION_FAILED.
			addError(new ProcessError(e.getMessage()));
		}

		// state follows directly from whether the document could be read
		if (doc == null) {
			state = STATE_ERROR;
		} else {
			state = STATE_OK;
		}

	}
}
