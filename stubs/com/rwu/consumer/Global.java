// Small stand-in for the maker's shared library (not the original), written from its callers.
package com.rwu.consumer;

import com.rwu.appspecific.AppSpecific;

public class Global
{
    public static AppSpecific appSpecific = null;
}
