/*
 * A read-only binding record; type is a plain int, so values other than 1 or 2 pass through
 * unchecked.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * 用户已绑定的一个第三方账号：type 1 微信，2 支付宝
 */
public class ThirdPartyEntity implements Serializable {
    private int type;
    private String nickName;

    public int getType() {
        return type;
    }

    public String getNickName() {
        return nickName;
    }
}
