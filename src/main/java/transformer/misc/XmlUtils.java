/*
 * Builds JDOM elements and parses XML files, with getDocumentMustExist reporting a missing file
 * before the parser runs.
 */
package transformer.misc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class XmlUtils
{
    public static Element getElement(String name, String text)
    {
        return new Element(name).setText(text);
    }

    /**
     * Throws for a missing or malformed file.
     */
    public static Document getDocumentMustExist(File file) throws JDOMException, IOException
    {
        // A missing file gives a FileNotFoundException naming its absolute path rather than a
        // parser error.
        if (!file.exists())
        {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        return new SAXBuilder().build(file);
    }
}
