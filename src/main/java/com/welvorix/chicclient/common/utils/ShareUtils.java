/*
 * Declares an empty class with no fields or methods.
 */
package com.welvorix.chicclient.common.utils;

public class ShareUtils {
}
