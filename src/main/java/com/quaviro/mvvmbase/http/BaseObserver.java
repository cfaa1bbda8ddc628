/*
 * Adapts an RxJava Observer of BaseEntity responses so subclasses only handle the unwrapped data
 * or an error message. onSubscribe keeps the Disposable so cancelRequest can stop the stream.
 * onNext, onError and onComplete each first release this observer's request tag in the
 * RetrofitFactory singleton, so the same tag can be queued again. A response code that matches
 * neither success constant, or a transport error passed on as a null entity, goes through
 * onHandleError(BaseEntity). That method picks a localized message and forwards it with a code to
 * onHandleError(String, int), the hook subclasses override.
 */
package com.quaviro.mvvmbase.http;

import android.content.Context;
import android.content.res.Resources;

import com.quaviro.mvvmbase.R;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.utils.VariablesController;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    private static final String TAG = "BaseObserver";

    /**
     * Set in onSubscribe and null until then; while it is null, cancelRequest does nothing.
     */
    private Disposable mDisposable;
    /**
     * Tag under which RetrofitFactory queued this request; only the tag-taking toSubscriber sets
     * it, and only when a Context is given, otherwise it stays null.
     */
    private String mReqTag;
    /**
     * Optional Context for resource lookups; when null, the application Context from
     * BaseApplication is used instead.
     */
    private Context mContext;

    public String getmReqTag() {
        return mReqTag;
    }

    public void setmReqTag(String mReqTag) {
        this.mReqTag = mReqTag;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.e(TAG, "onSubscrib==" + d.toString());
        mDisposable = d;
    }

    @Override
    public void onNext(BaseEntity<T> t) {
        RetrofitFactory.getInstance().clearReqTag(mReqTag);
        // Two codes count as success; any other code takes the error path and the data is never
        // unwrapped.
        if (t == null || (t.getCode() != VariablesController.RESPONSE_SUCCESSTH && t.getCode() != VariablesController.RESPONSE_SUCCESS)) {
            LogUtils.e("t.getMsg():" + t.getMsg());
            onHandleError(t);
        } else {
            onHandleSuccess(t.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        RetrofitFactory.getInstance().clearReqTag(mReqTag);
        LogUtils.e(TAG+":onError==" + e.getMessage());
        // A null entity tells onHandleError this was a transport failure rather than a code
        // reported by the server.
        onHandleError(null);
    }

    @Override
    public void onComplete() {
        RetrofitFactory.getInstance().clearReqTag(mReqTag);
    }

    protected abstract void onHandleSuccess(T t);

    protected void onHandleError(BaseEntity<T> entity) {


        // Connectivity is checked first: when offline, any failure is reported with the no-network
        // string and code 144, whatever the entity holds.
        if (!AppUtils.isNetworkConnected(BaseApplication.getContext())) {
            if (mContext != null)
                onHandleError(mContext.getResources().getString(R.string.interNetError), 144);
            else
                onHandleError(BaseApplication.getContext().getResources().getString(R.string.interNetError), 144);
            return;
        }

        // Example: a thrown exception arrives as null and maps to RESPONSE_Service, while a server
        // response with code 7 keeps 7 and looks up the string resource for that code.
        int code = (entity == null ? VariablesController.RESPONSE_Service : entity.getCode());
        String msg;

        // error text is looked up as string resource "a<code>"
        try {
            if (mContext != null) {
                msg = mContext.getResources()
                        .getString(ResourceUtils.getId(BaseApplication.getContext(), "a" + code, "string"));
            } else {
                msg = BaseApplication.getContext().getResources()
                        .getString(ResourceUtils.getId(BaseApplication.getContext(), "a" + code, "string"));
            }


        } catch (Resources.NotFoundException e) {
            // When no string exists for the code, the generic a500 message is used instead.
            if (mContext != null)
                msg = mContext.getResources().getString(R.string.a500);
            else
                msg = BaseApplication.getContext().getResources().getString(R.string.a500);

        }
        // Stored credentials are cleared before the subclass hook runs, so the hook already sees
        // the logged-out state.
        if ((entity != null) && (entity.getCode() == VariablesController.FAILUSERTOKEN)) {// token is expired
            saveUserInfo();
        }

        // The code passed on is the entity's own, or RESPONSE_Service for transport errors, even
        // when the message fell back to a500.
        onHandleError(msg, (entity == null ? VariablesController.RESPONSE_Service : entity.getCode()));
        LogUtils.e("onHandleErrorDES==" + (entity == null ? "" : entity.getDesc()));
    }

    /**
     * The default only logs; subclasses override it to show the message. It receives 144 when
     * offline.
     */
    protected void onHandleError(String msg, int code) {
        LogUtils.e("onHandleError==" + msg);
    }

    /**
     * Disposes at most once; a call before subscription or after disposal has no effect.
     */
    public void cancelRequest() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Overwrites the stored token, customer id, phone and user info preferences with empty
     * strings, which logs the user out locally.
     */
    public static void saveUserInfo() {
        SPUtils.saveString("sp_token", "");
        SPUtils.saveString("sp_customerId", "");
        SPUtils.saveString("sp_phone", "");
        SPUtils.saveString("sp_userInfo", "");
    }
}
