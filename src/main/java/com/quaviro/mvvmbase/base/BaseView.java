/*
 * Marker interface with no methods, implemented by the base activity and fragment classes.
 */
package com.quaviro.mvvmbase.base;

public interface BaseView {
}
