/*
 * Sends profile edits to the server and passes each outcome back to the bound view. Each method
 * builds an Observable from a Retrofit service and hands it to RetrofitFactory.toSubscriber with a
 * fixed tag. Success goes to a view callback specific to that request, while every failure ends in
 * requestBackFail with the message only. Avatar changes take two calls in order: updateImageFile
 * uploads the picture and, on success, feeds the returned string into saveHeaderPath, which stores
 * it against the user's token.
 */
package com.evberix.binbox.user.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.data.http.CustomerBingoBoxService;
import com.evberix.binbox.data.http.FileService;
import com.evberix.binbox.user.constract.EditUserInfoConstract;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EditUserInfoPresenter extends BasePresenterImpl<EditUserInfoConstract.view> implements EditUserInfoConstract.present {

    public EditUserInfoPresenter(EditUserInfoConstract.view view) {
        super(view);
    }

    @Override
    public void completedPersonalInfo(Context context,Map<String, Object> map) {
        // The caller supplies every request field in the map; nothing is added here.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).completedPersonalInfo(map);
        RetrofitFactory.getInstance().toSubscriber(context,observable, new BaseObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                // The reply body is ignored; only the fact of success reaches the view.
                view.completedPersonInfoSuccess();
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                // The error code is dropped, so the view sees only the message text.
                view.requestBackFail(errMsg);
            }
        },"completedPersonalInfo");
    }

    @Override
    public void updateNickName(Context context,Map<String, Object> map) {
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).updateNickName(map);
        RetrofitFactory.getInstance().toSubscriber(context,observable, new BaseObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                // A nickname change reports through the same callback as completing personal info,
                // so the view cannot tell the two apart from this call alone.
                view.completedPersonInfoSuccess();
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                LogUtils.e("msgmsg:===" + errMsg);
                view.requestBackFail(errMsg);
            }
        },"updateNickName");
    }

    @Override
    public void getAlipaySign(Context context, Map<String, Object> map) {
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getAlipaySingStr(map);
        RetrofitFactory.getInstance().toSubscriber(context,observable, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String data) {
                // The reply string is passed to the view unchanged.
                view.setAlipaySign(data);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                view.requestBackFail(errMsg);
            }
        },"alipaySing");
    }

    @Override
    public void insideBindThirdParty(Context context, Map<String, Object> map) {
        // Unlike the other requests here, binding goes through CustomerBingoBoxService.
        Observable observable =
                RetrofitFactory.getInstance()
                               .getService(CustomerBingoBoxService.class)
                               .insideBindThirdPartyInside(map);
        RetrofitFactory.getInstance()
                       .toSubscriber(context, observable, new BaseObserver<UserEntity>() {
                           @Override
                           protected void onHandleSuccess(UserEntity data) {
                               // On success the view receives the UserEntity returned by the
                               // server.
                               view.bindSuccess(data);
                           }

                           @Override
                           protected void onHandleError(String errMsg, int code) {
                               super.onHandleError(errMsg, code);
                               view.requestBackFail(errMsg);
                           }
                       }, "insideBindThirdParty");
    }

    @Override
    public void updateImageFile(Context mContext,File file, Map<String, String> map) {
        // The file and the extra form fields in map are packed into one upload body by
        // AppUtils.getUploadImgRequestBody, with "file" as the name passed for the file.
        Observable observable = RetrofitFactory.getInstance().getService(FileService.class).updateImageFile(AppUtils.getUploadImgRequestBody(file, map, "file"));
        RetrofitFactory.getInstance().toSubscriber(mContext,observable, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String data) {
                // The returned string is treated as the stored image path and saved in a second
                // request. uploadImgSuccess fires only after that save succeeds, and a failure in
                // either step reaches requestBackFail.
                saveHeaderPath(mContext,data);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                view.requestBackFail(errMsg);
            }
        },"updateImageFile");
    }

    @Override
    public void saveHeaderPath(Context context,String headPath) {
        // Unlike the other methods, this one builds its own map, taking the token from the view at
        // call time.
        Map<String,Object> map = new HashMap<>();
        map.put("token",view.getToken());
        map.put("headPath",headPath);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).saveHeadPath(map);
        RetrofitFactory.getInstance().toSubscriber(context,observable, new BaseObserver<UserEntity>() {
            @Override
            protected void onHandleSuccess(UserEntity data) {
                view.uploadImgSuccess(data);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                view.requestBackFail(errMsg);
            }
        },"saveHeadPath");
    }
}
