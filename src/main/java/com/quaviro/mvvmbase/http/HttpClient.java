/*
 * Builds Retrofit service proxies and keeps one per interface simple name, so repeated
 * createService calls for the same interface return the same object. Each new service reads its
 * base URL from the interface's public BASE_URL field by reflection. It also gets its own
 * OkHttpClient with the platform's default certificate trust, 30-second timeouts, and cookie,
 * request and body-logging interceptors, plus Gson conversion and the RxJava2 async call adapter.
 * createRequestBody turns any object into a JSON request body.
 */
package com.quaviro.mvvmbase.http;

import com.quaviro.mvvmbase.http.intercept.HttpLoggingInterceptor;
import com.quaviro.mvvmbase.http.intercept.RequestInterceptor;
import com.quaviro.mvvmbase.http.intercept.SaveCookiesInterceptor;
import com.google.gson.Gson;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    /**
     * Created on the first getInstance call. The constructor is public, so other instances with
     * their own service maps can also exist.
     */
    private static HttpClient mInstance;
    /**
     * Value in seconds, applied to the connect, write and read timeouts.
     */
    private final int DEFAULT_TIMEOUT = 30;
    /**
     * Keyed by Class.getSimpleName(); holds the created proxies so later calls reuse them.
     */
    private Map<String, Object> serviceMap;

    public HttpClient() {
        serviceMap = new HashMap<String, Object>();
    }

    public static HttpClient getInstance() {
        if (mInstance == null) {
            synchronized (HttpClient.class) {
                if (mInstance == null) {
                    mInstance = new HttpClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * 创建Service
     */
    public <S> S createService(Class<S> service) {

        // A cached proxy is returned at once, skipping the URL lookup and the client creation.
        if (null != serviceMap && null != serviceMap.get(service.getSimpleName())) {
            return (S) serviceMap.get(service.getSimpleName());
        }
        String baseUrl = "";

        try {
            // getField only finds a public BASE_URL, which interface constants are; because the
            // field is static, the argument to get is ignored. If the lookup fails, the stack
            // trace is printed and baseUrl stays the empty string.
            baseUrl = (String) service.getField("BASE_URL").get(service);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.getMessage();
            e.printStackTrace();
        }

        // A new Retrofit and a new OkHttpClient are built for each service type; services do not
        // share a client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        S obj = retrofit.create(service);
        serviceMap.put(service.getSimpleName(), obj);
        return obj;
    }

    /**
     * 返回okhttpClient
     */
    private OkHttpClient getOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, headers included.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        X509TrustManager x509TrustManager = null;
        SSLSocketFactory sslSocketFactory = null;

        try {
            // platform default trust manager, validates server certificates
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            trustManagerFactory.init((KeyStore) null);
            // The first trust manager is taken and cast; the same instance goes to both the
            // SSLContext and OkHttp, which needs the two to match.
            x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());

            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        // Interceptors run in the order they are added: cookies, then request, then logging.
        // Logging therefore sees the request after the first two have handled it.
        return new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, x509TrustManager)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new SaveCookiesInterceptor())
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(logging)
                .build();
    }

    /**
     * Returns null for null input; otherwise it serializes with a fresh Gson and marks the body as
     * UTF-8 JSON.
     */
    private RequestBody createRequestBody(Object obj) {
        if (null == obj) {
            return null;
        }
        String json = new Gson().toJson(obj);


        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


}
