/*
 * Declares an empty public class in the routing package, with no fields or methods.
 */
package com.pelrerel.commonlibs.arouter;

public class ARouterUtils {
}
