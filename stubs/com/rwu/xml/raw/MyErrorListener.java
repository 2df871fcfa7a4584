// Small stand-in for the maker's shared library (not the original), written from its callers.
package com.rwu.xml.raw;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/**
 * Collects the messages of a transformation; a fatal error also stops it.
 */
public class MyErrorListener implements ErrorListener
{
    private final List<String> errors = new ArrayList<>();

    @Override
    public void warning(TransformerException exception)
    {
        errors.add(exception.getMessageAndLocation());
    }

    @Override
    public void error(TransformerException exception)
    {
        errors.add(exception.getMessageAndLocation());
    }

    @Override
    public void fatalError(TransformerException exception) throws TransformerException
    {
        errors.add(exception.getMessageAndLocation());
        throw exception;
    }

    public List<String> getErrors()
    {
        return errors;
    }
}
