/*
 * Pairs a customer record with a boolean binding status, using plain accessors only.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

public class BindThirdPartyEntity implements Serializable {

    private UserEntity customerInfo;
    /**
     * A primitive, so it reads false whenever it was never set.
     */
    private boolean bindingStatus;

    public UserEntity getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(UserEntity customerInfo) {
        this.customerInfo = customerInfo;
    }

    public boolean isBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(boolean bindingStatus) {
        this.bindingStatus = bindingStatus;
    }
}
