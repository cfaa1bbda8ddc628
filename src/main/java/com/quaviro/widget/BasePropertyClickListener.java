/*
 * Empty class with no fields or methods; it adds no behavior.
 */
package com.quaviro.widget;

public class BasePropertyClickListener {

}
