/*
 * Two small checks: checkUtil returns its argument unchanged or throws NullPointerException with
 * the given message, and checkListEmpty treats a null list the same as an empty one.
 */
package com.quaviro.mvvmbase.utils;

import java.util.List;

public class VartifyUtil {
    public static<T> T checkUtil(T t,String mag){
        if(t==null){
            throw new NullPointerException(mag);
        }
        return t;
    }

    public static boolean checkListEmpty(List list){
        if(list==null || list.size()==0)
            return true;
        return false;
    }
}
