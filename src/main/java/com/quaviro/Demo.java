/*
 * Declares an empty public class with no fields or methods.
 */
package com.quaviro;

public class Demo {
}
