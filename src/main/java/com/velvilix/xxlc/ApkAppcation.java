/*
 * An Application subclass that starts the app-wide libraries when the process starts and keeps
 * process-wide state in static fields. The login model and the system bean are written both to
 * memory and to PrefsHelper storage. Their getters read PrefsHelper again when the static field is
 * null, so the values outlive a process restart, while the token and client flags are kept in
 * memory only. onCreate assigns the instance before it initializes the crash handler,
 * configuration, risk SDK, analytics, push, TCAgent, context initializer and image loader.
 */
package com.velvilix.xxlc;

import android.app.Application;
import android.graphics.Bitmap;

import cn.fraudmetrix.sdk.FMAgent;

import com.analytics.agent.EventLogger;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tendcloud.tenddata.TCAgent;
import com.velvilix.bean.ClientFlgs;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.SystemBean;
import com.velvilix.common.AppSettings;
import com.velvilix.crash.CrashHandler;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.AppConfig;
import com.velvilix.util.AppContextInitializer;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;

import java.util.List;
import java.util.Properties;

/**
 * 自定义apk的Application
 */
public class ApkAppcation extends Application {
    /**
     * This is assigned in onCreate, so getInstance returns null until the application has been
     * created.
     */
    private static ApkAppcation instance;
    /**
     * 获取application的实例
     * @return
     */
    public static ApkAppcation getInstance() {
        return instance;
    }
    private static String token;
    private static LoginModel loginModel;
    private static SystemBean systemBean;
    public static List<String> requestLog;
    private static DisplayImageOptions displayImageOptions;
    public static DisplayImageOptions getDisplayImageOptions() {
        // The options are built lazily on the first call and then reused. A placeholder drawable
        // is shown for an empty URI and on failure. RGB_565 uses 2 bytes per pixel instead of 4,
        // images are cached on disk but not in memory, and IN_SAMPLE_INT downsamples by an integer
        // factor.
        if(displayImageOptions == null){
            displayImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.logo_intro_loading)
            .showImageOnFail(R.drawable.logo_intro_loading)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .cacheInMemory(false)
            .considerExifParams(true)
            .resetViewBeforeLoading(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//图片缩放
            .build();
        }
        return displayImageOptions;
    }
    public static String getToken() {
        return token;
    }
    public static void setToken(String token) {
        ApkAppcation.token = token;
    }
    /**
     * 初始化图片加载框架
     */
    private void initImageLoader() {
        // The loader uses 3 threads at priority NORM_PRIORITY - 2, which is 5 - 2 = 3, and a disk
        // cache of 50 * 1024 * 1024 = 52,428,800 bytes with MD5-named files. LIFO means the most
        // recently requested image loads first, and the downloader times out after 10,000 ms to
        // connect and 30,000 ms to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
        .threadPoolSize(3)
        .threadPriority(Thread.NORM_PRIORITY - 2)
        .denyCacheImageMultipleSizesInMemory()
        .diskCacheSize(50 * 1024 * 1024) 
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
        .imageDownloader(new BaseImageDownloader(this, 10000, 30000))
        .build();
        ImageLoader.getInstance().init(config);
    }
    public void preloadAsyncTask() {
        try {
            // Loading the AsyncTask class here runs its static initialization on the main thread,
            // where its internal handler needs to be created.
            Class.forName("android.os.AsyncTask");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The client flags live only on this instance and are not persisted, so they are null again
     * after a process restart.
     */
    private ClientFlgs clientFlgs;
    public void setClientFlgs(ClientFlgs clientFlgs) {
        this.clientFlgs = clientFlgs;
    }
    public void setLoginModel(LoginModel loginModel) {
        ApkAppcation.loginModel = loginModel;
        // The login model is also saved under "LOGIN_ENTERPRISE_KEY", which getLoginModel reads
        // back when the static field is empty.
        PrefsHelper.saveObject(this, "LOGIN_ENTERPRISE_KEY", loginModel);
    }
    public void setSystemBean(SystemBean systemBean) {
        ApkAppcation.systemBean = systemBean;
        PrefsHelper.saveObject(this, "STR_FIRST_APP", systemBean);
    }
    public SystemBean getSystemBean() {
        // When the static field is null, the value is read once from PrefsHelper and kept in
        // memory for later calls.
        if(systemBean == null){
            systemBean = (SystemBean) PrefsHelper.readObject(this, "STR_FIRST_APP", SystemBean.class);
        }
        return systemBean;
    }
    public LoginModel getLoginModel() {
        // Setting a null login model stores null, so later calls fall back to whatever PrefsHelper
        // returns for the key.
        if(loginModel==null){
            loginModel = (LoginModel) PrefsHelper.readObject(this, "LOGIN_ENTERPRISE_KEY", LoginModel.class);
        }
        return loginModel;
    }
    public ClientFlgs getClientFlgs() {
        return clientFlgs;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        preloadAsyncTask();
        // The instance is assigned before the libraries start, so any of them that calls
        // getInstance during initialization finds it set.
        instance = this;
        CrashHandler.getInstance().init(getApplicationContext());
        AppConfig.init();
        try{
            //初始化风险库
            Properties props = new Properties();
            props.load(getAssets().open("config.properties"));
            // FMAgent is started with true only when config.properties has fm_test equal to "0". A
            // missing key, any other value, or a failure to read the file all lead to false.
            if (props.getProperty("fm_test")!=null && "0".equals(props.getProperty("fm_test"))) {
                FMAgent.init(this,true);
            }else{
                FMAgent.init(this,false);
            }
        }catch(Exception e){
            FMAgent.init(this,false);
            Logger.error("ApkAppcation", "init fmagent has error:"+e.getMessage());
        }
        //统计初始化
        EventLogger.init(this, 1, AppSettings.APP_KEY, LoadingState.getMetaValue(this, "APP_CHANNEL_ID"));
        //初始化极光推送
        PushManager.getInstance().init();
        
        TCAgent.LOG_ON = true;
        Logger.debug("ApkAppcation", AppSettings.APP_KEY);
        Logger.debug("ApkAppcation", LoadingState.getMetaValue(this, "TD_CHANNEL_ID"));
        // TCAgent logging is turned on and uncaught exceptions are reported, in addition to the
        // CrashHandler installed above.
        TCAgent.setReportUncaughtExceptions(true);
        AppContextInitializer.init(getApplicationContext());
        //初始化图片框架
        initImageLoader();
    }
}
