// Small stand-in for the maker's shared library (not the original), written from its callers.
package com.rwu.appspecific;

/**
 * Plain holder of the running application, kept in com.rwu.consumer.Global; the program only
 * creates it through the implicit public no-arg constructor.
 */
public class AppSpecific
{
}
