// Small stand-in for the maker's shared library (not the original), written from its callers.
package com.rwu.xml.raw;

import java.io.File;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SchemaUtils
{
    /**
     * Validates xml against the W3C XML Schema xsd. The returned handler holds every validity
     * error; a missing or malformed file or a broken schema throws.
     */
    public static ErrorHandlerImpl validate(File xml, File xsd) throws Exception
    {
        SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        Validator validator = factory.newSchema(xsd).newValidator();
        ErrorHandlerImpl errorHandler = new ErrorHandlerImpl();
        validator.setErrorHandler(errorHandler);
        validator.validate(new StreamSource(xml));
        return errorHandler;
    }

    public static class ErrorHandlerImpl implements ErrorHandler
    {
        public ArrayList<SAXParseException> exceptions = new ArrayList<>();

        @Override
        public void warning(SAXParseException exception)
        {
            exceptions.add(exception);
        }

        @Override
        public void error(SAXParseException exception)
        {
            exceptions.add(exception);
        }

        @Override
        public void fatalError(SAXParseException exception) throws SAXException
        {
            throw exception;
        }

        public ArrayList<ParseError> getErrors()
        {
            ArrayList<ParseError> errors = new ArrayList<>();
            for (SAXParseException exception : exceptions)
            {
                errors.add(new ParseError(exception.getLineNumber(), exception.getColumnNumber(),
                                          exception.getMessage()));
            }
            return errors;
        }
    }

    public static class ParseError
    {
        public final int line;
        public final int column;
        public final String message;

        public ParseError(int line, int column, String message)
        {
            this.line = line;
            this.column = column;
            this.message = message;
        }
    }
}
