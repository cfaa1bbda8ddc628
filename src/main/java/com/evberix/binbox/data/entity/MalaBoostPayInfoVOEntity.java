/*
 * Holds the payment details for one checkout: a transaction token, a checkout URI, a QR code image
 * as Base64 text and a deep link URL. Every field starts null and is only read or replaced through
 * its accessor pair.
 */
package com.evberix.binbox.data.entity;

public class MalaBoostPayInfoVOEntity {

    private String transactionToken;
    private String checkoutURI;
    /**
     * This is Base64 text, so it must be decoded before it can be shown as an image.
     */
    private String base64ImageQRCode;
    private String deepLinkUrl;

    public String getTransactionToken() {
        return transactionToken;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }

    public String getCheckoutURI() {
        return checkoutURI;
    }

    public void setCheckoutURI(String checkoutURI) {
        this.checkoutURI = checkoutURI;
    }

    public String getBase64ImageQRCode() {
        return base64ImageQRCode;
    }

    public void setBase64ImageQRCode(String base64ImageQRCode) {
        this.base64ImageQRCode = base64ImageQRCode;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }
}
