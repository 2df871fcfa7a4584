// Small stand-in for the maker's shared library (not the original), written from its callers.
package com.rwu.log;

import xml.LogDefaultImpl;

/**
 * Keeps the application's log; xml.LogHandler writes through it.
 */
public class Log
{
    private static LogDefaultImpl log = null;

    public static void initLog(LogDefaultImpl impl)
    {
        log = impl;
    }

    /**
     * null until initLog is called.
     */
    public static LogDefaultImpl getLog()
    {
        return log;
    }
}
