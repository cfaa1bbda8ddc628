/*
 * Holds an outcome flag and a message text for a payment step. The flag is false and the message
 * is null until they are set.
 */
package com.evberix.binbox.data.entity;

public class MalaOtherPayInfoVOEntity {

    private boolean iotSuccess;
    private String message;

    public boolean isIotSuccess() {
        return iotSuccess;
    }

    public void setIotSuccess(boolean iotSuccess) {
        this.iotSuccess = iotSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
