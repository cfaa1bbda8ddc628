/*
 * Runtime exception for API failures that carries an integer error code; both code-taking
 * constructors set errCode, and only the three-argument one also stores errMsg.
 */
package com.quaviro.mvvmbase.http.bean;

public class ApiException extends RuntimeException {

    private int errCode;
    private String errMsg;

    public ApiException(String message, Throwable cause){
        super(message, cause);
    }

    public ApiException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
    }

    public ApiException(int errCode, String errMsg, boolean isBingoServiceError) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;

    }
}
