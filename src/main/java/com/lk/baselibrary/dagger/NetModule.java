/*
 * A Dagger module that builds the networking singletons. It creates one OkHttpClient with a 50 MB
 * disk cache, custom DNS, timeouts, and interceptors that add identifying headers and log traffic.
 * The Retrofit.Builder and Picasso providers both receive that same client, so API calls and image
 * loads share its cache, headers and timeouts. The builder is returned without a base URL, so each
 * consumer must add one before build().
 */
package com.lk.baselibrary.dagger;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.byteunits.DecimalByteUnit;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lk.baselibrary.LoggingInterceptor;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ApkUtils;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {
    /**
     * Evaluated once, when the class loads, so MyApplication.getContext() must already return a
     * context by then.
     */
    private static final String PK_NAME = ApkUtils.getAppInfo(MyApplication.getContext()).getPkName();

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofit(OkHttpClient client) {
        // 只解析带@Expose注解的字段
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * 设置缓存大小,默认50M
     */
    private static final int DISK_CACHE_SIZE = (int) DecimalByteUnit.MEGABYTES.toBytes(50);

    /**
     * 构建OkHttpClient
     */
    @Provides @Singleton OkHttpClient provideOkHttpClient(MyApplication app){
        return createOkHttpClient(app).build();
    }

    /**
     * Picasso downloads through the shared client, so image requests also carry the extra headers
     * and use the HTTP cache; failures are only logged.
     */
    @Provides @Singleton Picasso providePicasso(MyApplication app, OkHttpClient client){
        return new Picasso.Builder(app).downloader(new OkHttp3Downloader(client)).listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                Log.i("picasso",uri.toString()+"load fail");
            }
        }).build();
    }
    /**
     * 设置OkHttp的拦截器Intercepter，重写HTTP请求中的User-Agent,用于告诉服务器客户端的信息。
     */
    private static OkHttpClient.Builder createOkHttpClient(MyApplication app) {
        // The cache lives in the "http" folder under the app cache directory and holds
        // DecimalByteUnit megabytes, so the limit is 50,000,000 bytes.
        final File baseDir = new File(app.getCacheDir(),"http");
        final Cache cache = new Cache(baseDir, DISK_CACHE_SIZE);
        // Connects time out after 60 s and reads or writes after 300 s. Application interceptors
        // run in the order they are added, so the HttpLoggingInterceptor sees each request before
        // the header interceptor adds its three headers.
        return new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(300000,TimeUnit.MILLISECONDS)
                .writeTimeout(300000,TimeUnit.MILLISECONDS)
                .cache(cache)
                .dns(new ApiDns())
                .addInterceptor(getLoggingInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The User-Agent starts with the package name's last segment: "x.y.demo"
                        // gives "demo/<versionName>(<model>;Android;<release>)". A name with no
                        // dot gives lastIndexOf -1, so the whole name is used.
                        return chain.proceed(chain.request()
                                .newBuilder()
                                .addHeader("User-Agent", PK_NAME.substring(PK_NAME.lastIndexOf(".") + 1, PK_NAME.length()) + "/" + ApkUtils.getAppInfo(MyApplication.getContext()).getVersionName() + "(" + Build.MODEL + ";Android;" + Build.VERSION.RELEASE + ")")
                                .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                                .addHeader("packageName", PK_NAME)
                                .build());
                    }
                })
                .addInterceptor(new LoggingInterceptor());
    }

    private static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override public void log(String msg) {
                        Log.i("retrofit","retrofit:"+msg);
                    }
                });
        // Debug builds log full headers and bodies of every call to logcat; release builds log nothing.
        interceptor.setLevel(ApkUtils.isApkInDebug(MyApplication.getContext()) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }
}
