/*
 * Bundles two payment exception descriptions, one of type AppPaymentExceptionInfo and one of type
 * H5PaymentExceptionInfo. Either may be null, since both start null and are set independently.
 * Java serialization of an instance also requires both referenced types to be serializable.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

public class PayExceptionEntity implements Serializable {

    private AppPaymentExceptionInfo appPaymentExceptionInfo;
    private H5PaymentExceptionInfo h5PaymentExceptionInfo;

    public AppPaymentExceptionInfo getAppPaymentExceptionInfo() {
        return appPaymentExceptionInfo;
    }

    public void setAppPaymentExceptionInfo(AppPaymentExceptionInfo appPaymentExceptionInfo) {
        this.appPaymentExceptionInfo = appPaymentExceptionInfo;
    }

    public H5PaymentExceptionInfo getH5PaymentExceptionInfo() {
        return h5PaymentExceptionInfo;
    }

    public void setH5PaymentExceptionInfo(H5PaymentExceptionInfo h5PaymentExceptionInfo) {
        this.h5PaymentExceptionInfo = h5PaymentExceptionInfo;
    }

}
