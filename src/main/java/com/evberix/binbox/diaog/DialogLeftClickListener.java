/*
 * Callback with a single method for a dialog's cancel click.
 */
package com.evberix.binbox.diaog;

public interface DialogLeftClickListener {

    void cancelClick();
}
