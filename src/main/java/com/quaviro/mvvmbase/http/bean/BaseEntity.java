/*
 * A generic holder for the server's uniform response envelope: a status code, two message strings
 * and a typed payload. It only stores values set through its setters or by deserialization and
 * never checks the code itself.
 */
package com.quaviro.mvvmbase.http.bean;

/**
 * 服务端统一返回格式 {code, msg, desc, data}，code 为 200 或 2000 时成功
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private String desc;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
