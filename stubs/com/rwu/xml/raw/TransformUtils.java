// Small stand-in for the maker's shared library (not the original), written from its callers.
package com.rwu.xml.raw;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class TransformUtils
{
    /**
     * The output must be an XML document (else this throws); it is written with exactly the given
     * indent, newline and encoding.
     */
    public static void transform(File xml, File xsl, File result, String encoding,
                                 String indentString, String newline, ErrorListener listener)
        throws Exception
    {
        StringWriter output = new StringWriter();
        newTransformer(xsl, listener).transform(new StreamSource(xml), new StreamResult(output));
        Document document = new SAXBuilder().build(new StringReader(output.toString()));

        Format format = Format.getPrettyFormat().setIndent(indentString).setLineSeparator(newline)
            .setEncoding(encoding);
        try (OutputStream out = new FileOutputStream(result))
        {
            new XMLOutputter(format).output(document, out);
        }
    }

    /**
     * The output as the stylesheet makes it (text, HTML), in the given encoding.
     */
    public static void transformAsString(File xml, File xsl, File result, String encoding,
                                         ErrorListener listener) throws Exception
    {
        Transformer transformer = newTransformer(xsl, listener);
        transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
        // Written only once the transformation went through: a failure keeps the old result.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        transformer.transform(new StreamSource(xml), new StreamResult(output));
        Files.write(result.toPath(), output.toByteArray());
    }

    private static Transformer newTransformer(File xsl, ErrorListener listener) throws Exception
    {
        TransformerFactory factory = TransformerFactory.newInstance();
        factory.setErrorListener(listener);
        Transformer transformer = factory.newTransformer(new StreamSource(xsl));
        transformer.setErrorListener(listener);
        return transformer;
    }
}
