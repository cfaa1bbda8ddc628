/*
 * Holds one OkHttpClient shared by all Retrofit services and subscribes request Observables to
 * BaseObserver instances on suitable threads. getService reads an interface's BASE_URL field,
 * builds a Retrofit with a lenient Gson converter and the RxJava2 adapter on that shared client,
 * and records the proxy in serviceMap. The tag-taking toSubscriber keeps a list of in-flight
 * request tags. A tag already present makes the call return without subscribing, and BaseObserver
 * removes the tag through clearReqTag when the stream emits, fails or completes. With an activity
 * Context, subscriptions are bound to that activity's DESTROY event.
 */
package com.quaviro.mvvmbase.http;

import android.content.Context;
import android.text.TextUtils;

import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.quaviro.mvvmbase.http.intercept.HttpLoggingInterceptor;
import com.quaviro.mvvmbase.http.intercept.RequestInterceptor;
import com.quaviro.mvvmbase.http.intercept.SaveCookiesInterceptor;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {
    private static RetrofitFactory mRetrofitFactory;
    private OkHttpClient httpClient;
    private Map<Class, Object> serviceMap;
    /**
     * Tags of requests now running: toSubscriber adds an entry before subscribing, and clearReqTag
     * or clearAllReqTag removes it.
     */
    private volatile List<String> mReqTags;
    /**
     * Value in seconds for the read and write timeouts; no connect timeout is set here.
     */
    private static final long TIMEOUT = 30;

    public static RetrofitFactory getInstance() {
        // The whole check-and-create step runs inside the class lock on every call, not only the
        // first.
        synchronized (RetrofitFactory.class) {
            if (mRetrofitFactory == null) {
                mRetrofitFactory = new RetrofitFactory();
            }
            return mRetrofitFactory;
        }

    }

    /**
     * Protected so a subclass can be created. initService runs last, after the client and both
     * collections exist.
     */
    protected RetrofitFactory() {
        mReqTags = new ArrayList<>();
        serviceMap = new HashMap<>();
        httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(getSSLSocket(), getXTrustManager())
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new SaveCookiesInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        LogUtils.e("retrofitFactory", "HttpRequest== " + message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BASIC))
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
        initService();
    }

    /**
     * Hook called from the constructor; it is empty in this class.
     */
    public void initService() {

    }

    /***
     * 系统默认的证书校验
     */
    private X509TrustManager getXTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // A null KeyStore loads the system CA store. Returns null when the algorithm or the
            // store is unavailable.
            return (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
            return null;
        }
    }

    private SSLSocketFactory getSSLSocket() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // getXTrustManager is called here and again in the constructor, so each call gets its
            // own trust manager from the same default factory.
            sslContext.init(null, new TrustManager[]{getXTrustManager()}, new SecureRandom());

            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
        }
        return sslSocketFactory;
    }


    /**
     * 获取服务接口实例化对象
     */
    public <T> T getService(Class<T> clazz) {
        String baseUrl = null;
        try {

            // getDeclaredField together with setAccessible lets BASE_URL be non-public, unlike the
            // getField lookup in HttpClient.
            final Field baseUrlField = clazz.getDeclaredField("BASE_URL");
            baseUrlField.setAccessible(true);
            baseUrl = (String) baseUrlField.get(clazz);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Each call builds a fresh Retrofit, but all of them share httpClient and so its
        // interceptors and timeouts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(LenientGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .client(httpClient)
                .build();

        Object service = retrofit.create(clazz);
        // The map holds the latest proxy for each class; getService writes to it but never reads
        // it back, so every call creates a new proxy.
        serviceMap.put(clazz, service);
        LogUtils.e("createService:" + clazz + ";serviceMap==" + serviceMap);
        return (T) service;
    }


    /**
     * 添加到队列中请求订阅
     */
    public <T> void toSubscriber(Context context, Observable<BaseEntity<T>> observable, BaseObserver<T> baseObserver, String reqTag) {

        // Duplicate guard: a non-empty tag already in mReqTags means the same request is running,
        // so this call is dropped and baseObserver gets no callback.
        if (!TextUtils.isEmpty(reqTag) && isReqAdd(reqTag)) {
            LogUtils.e("网络请求tag标记已添加");
            return;

        } else {

            // Without a Context, no tag is recorded and no lifecycle binding is applied; the
            // request runs on a new thread and delivers on the main thread.
            if (null == context) {
                observable
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseObserver);
                return;
            }

            // The tag is recorded and handed to the observer before subscribing, so the observer's
            // callbacks can clear it. An empty or null tag is recorded as well.
            addReqTag(context, reqTag);
            baseObserver.setmReqTag(reqTag);
            baseObserver.setmContext(context);
            // The cast requires the Context to be an RxAppCompatActivity. The stream is cut off
            // when that activity is destroyed, and RXSchedulers supplies the threading.
            observable.compose(new RXSchedulers(context).io_main_compose(((RxAppCompatActivity) context).<BaseEntity<T>>bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(baseObserver);
            if (null == observable)
                baseObserver.onHandleError("", 500);

        }
    }

    /***
     * 不排队请求
     */
    public <T> void toSubscriber(Context context, Observable<BaseEntity<T>> observable, BaseObserver<T> baseObserver) {
        // Does no tag handling; when the observable or the observer is null, nothing is
        // subscribed.
        if (observable != null && baseObserver != null) {
            observable.compose(new RXSchedulers(context).io_main_compose(((RxAppCompatActivity) context).<BaseEntity<T>>bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(baseObserver);
        }
    }

    /**
     * Has no lifecycle binding: work runs on the io scheduler, while delivery and disposal happen
     * on the main thread.
     */
    public <T> void toSubscriber(Observable<BaseEntity<T>> observable, BaseObserver<T> baseObserver) {
        if (observable != null && baseObserver != null)
            observable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseObserver);
    }

    private void addReqTag(Context context, String reqTag) {
        LogUtils.e("addReqTag添加网络请求tag标记-mContext:" + context + "; reqTag=" + reqTag);
        mReqTags.add(reqTag);
    }

    /**
     * 判断标签是否已存在
     */
    private boolean isReqAdd(String reqTag) {

        // Linear scan. reqTag is non-null here because toSubscriber only calls this after its
        // TextUtils.isEmpty check.
        for (int i = 0; i < mReqTags.size(); i++) {
            if (reqTag.equals(mReqTags.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the entries that StringUtils.equals matches with reqTag; an empty list returns at
     * once.
     */
    public void clearReqTag(String reqTag) {
        if (mReqTags == null || mReqTags.size() == 0) {
            return;
        }
        for (int i = 0; i < mReqTags.size(); i++) {
            if (StringUtils.equals(mReqTags.get(i), reqTag)) {
                mReqTags.remove(i);
                LogUtils.e("clearReqTag(String reqTag) == 请清除网络请求tag标记" + reqTag);
            }
        }


    }


    /**
     * Empties the whole tag list, so any tag can be queued again.
     */
    public void clearAllReqTag() {
        if (mReqTags == null || mReqTags.size() == 0) {
            return;
        }
        mReqTags.clear();
    }
}
