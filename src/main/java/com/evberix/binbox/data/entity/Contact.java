package com.evberix.binbox.data.entity;

import com.evberix.binbox.login.cn.CN;

/**
 * A name paired with a mutable type code. chinese() gives CN the name as it is, so a null name
 * comes back null.
 */
public class Contact implements CN{
public final  String name;
public  int type;

    public Contact(String name,int type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String chinese() {
        return name;
    }
}
