/*
 * Callback interface declaring one void, no-argument method for implementers to supply.
 */
package com.evberix.binbox.diaog;

public  interface ICommonDialogCallPhone {
    void commonNOtifactionPhone();
}
