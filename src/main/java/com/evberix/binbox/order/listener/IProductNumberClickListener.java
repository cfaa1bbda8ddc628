package com.evberix.binbox.order.listener;

/**
 * description：goods number click interface
 */

public interface IProductNumberClickListener {

    /**
     * Product quantity is clicked
     */
    void productNumberClick();

}
