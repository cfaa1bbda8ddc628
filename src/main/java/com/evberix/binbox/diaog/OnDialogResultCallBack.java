/*
 * Callback with one method taking an untyped result; TipNoTitleDialog's confirm button calls it
 * with null.
 */
package com.evberix.binbox.diaog;

public interface OnDialogResultCallBack{

    void onResult(Object o);
}
