/*
 * Keeps the signed-in user in SPUtils storage: the token, customer id, phone and the whole user as
 * Gson JSON, each under its own Constants key. Login state is nothing more than a non-empty stored
 * token, so saveUserInfo with null, or with a user whose token is empty, also logs the user out.
 */
package com.evberix.binbox.user;

import android.text.TextUtils;

import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class UserUtils {

    public static boolean isLogin(){
        return !TextUtils.isEmpty(SPUtils.getString(Constants.SP_KEY_TOKEN,""));
    }
    public static void saveUserInfo(UserEntity userEntity){
        SPUtils.saveString(Constants.SP_KEY_TOKEN,userEntity == null?"":userEntity.getToken());
        SPUtils.saveString(Constants.SP_KEY_CUSTOMERID,userEntity == null?"":userEntity.getCustomerId());
        SPUtils.saveString(Constants.SP_KEY_PHONE,userEntity == null?"":userEntity.getMobile());
        // A null user clears all four keys, the same as exitLogin.
        if(userEntity == null) {
            SPUtils.saveString(Constants.SP_KEY_USERINFO, "");
        }else {
            String json = new Gson().toJson(userEntity);
            SPUtils.saveString(Constants.SP_KEY_USERINFO,json);
        }
    }

    public static void exitLogin(){
        SPUtils.saveString(Constants.SP_KEY_TOKEN,"");
        SPUtils.saveString(Constants.SP_KEY_CUSTOMERID,"");
        SPUtils.saveString(Constants.SP_KEY_PHONE,"");
        SPUtils.saveString(Constants.SP_KEY_USERINFO,"");
    }

    public static UserEntity getUserInfo(){
        // Returns null for an empty entry or for JSON that Gson cannot parse, so callers must
        // handle null.
        String json = SPUtils.getString(Constants.SP_KEY_USERINFO,"");
        if(TextUtils.isEmpty(json))
            return null;
        UserEntity userEntity;
        try {
            userEntity = new Gson().fromJson(json,UserEntity.class);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            userEntity = null;
        }
        return userEntity;
    }

    public static String getToken(){
        return SPUtils.getString(Constants.SP_KEY_TOKEN,"");
    }

    /**
     * 根据国家码获取客服电话
     * @param nationCode
     */
    public static String getCustomerMobile(int nationCode){
        // Only nationCode 1 gets its own number; 0 and every other code share the same one.
        if (nationCode == 0) {
            // 中国
            return "400-555-0100";
        } else if (nationCode == 1) {
            // 马来
            return "6000555010";
        } else {
            return "400-555-0100";
        }
    }
}
