/*
 * Builds one shared OkHttp client and creates Retrofit implementations of service interfaces on
 * demand, caching one per interface class. getInstance creates the manager on its first call, and
 * the constructor sets the interceptors, timeouts and a disk cache. getService reads the
 * interface's ServiceUrl annotation to choose the base URL. Every service shares the same client,
 * so its interceptors and cache apply to every call.
 */
package com.kk.dict.net;

import android.content.Context;
import android.text.TextUtils;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.JsonUtil;
import com.kk.common.utils.TUtil;
import com.kk.dict.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.Retrofit;
import com.elvishew.xlog.XLog;

public class ServiceManager {
    private static ServiceManager mInstance;
    private OkHttpClient mOkHttpClient;
    private HashMap<Class, Object> mServiceCache = new HashMap<>();
    private Context mContext;

    private ServiceManager(Context context) {
        this.mContext = context.getApplicationContext();
        this.initClient();
    }

    /**
     * The scalars converter is registered before Gson, so String and primitive bodies are handled
     * as plain text, and other types are parsed as JSON with the project's Gson.
     */
    private Object createService(Class serviceCls, String baseAPI) {
        return new Retrofit.Builder().client(this.mOkHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(JsonUtil.getStrongIntTypeGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseAPI).build().create(serviceCls);
    }

    /**
     * Once the instance exists, the context passed to later calls is ignored.
     */
    public static ServiceManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ServiceManager(context);
        }
        return mInstance;
    }

    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Interceptors.CacheInterceptor cacheInterceptor = new Interceptors.CacheInterceptor(mContext);
        builder.addInterceptor(new Interceptors.RequestHeaderInterceptor())
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor);
        builder.connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS);

        // Logging interceptors are added only for debug packages and for version names containing
        // SNAPSHOT.
        if (DebugUtil.isDebugPackage() || StorageUtils.getVersionName().contains("SNAPSHOT")) {
            builder.addInterceptor(new Interceptors.LoggerInterceptor("App"))
                    .addNetworkInterceptor(new Interceptors.LoggerInterceptor("Network"));

            Interceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    XLog.tag("API").d("log: message:" + message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        // It is added after every other application interceptor, so it sits closest to the network
        // among them. The application-level loggers and cache interceptor therefore see the
        // decrypted body, while the network interceptors see the raw one.
        builder.addInterceptor(new Interceptors.DecryptInterceptor());
        // The disk cache holds 1024 * 1024 * 32 = 33,554,432 bytes, in okhttpcache under the app's
        // cache directory.
        builder.cache(new Cache(new File(StorageUtils.appContext.getCacheDir(), "okhttpcache"), 1024L * 1024 * 32));
        mOkHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return this.mOkHttpClient;
    }

    /**
     * The base URL is value by default. It becomes debug when the package is a debug build or the
     * version name contains SNAPSHOT, but only if debug is non-empty. Because the service is
     * cached per class, later changes to these conditions do not affect a service already created.
     */
    public <T> T getService(Class<T> cls) {
        Object service = this.mServiceCache.get(cls);
        if (service == null) {
            ServiceUrl serviceUrl = TUtil.getAnnotation(cls, ServiceUrl.class);
            String url = serviceUrl.value();
            String baseUrl = DebugUtil.isDebugPackage() && !TextUtils.isEmpty(serviceUrl.debug()) ? serviceUrl.debug() : url;
            String versionName = StorageUtils.getVersionName();
            if (!TextUtils.isEmpty(versionName) && versionName.contains("SNAPSHOT") && !TextUtils.isEmpty(serviceUrl.debug())) {
                baseUrl = serviceUrl.debug();
            }
            service = createService(cls, baseUrl);
            this.mServiceCache.put(cls, service);
        }
        // The cast holds because each cache entry is created by Retrofit for the class used as its
        // key.
        return (T) service;
    }
}
