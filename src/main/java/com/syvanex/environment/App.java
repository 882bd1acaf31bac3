/*
 * Holds app-wide session state in static fields (login token, user info, device id, RTM client)
 * and tracks the most recently created, started or resumed activity through lifecycle callbacks.
 * The constructor registers those callbacks and fills SingletonHolder, so get() works before
 * onCreate, while the static instance field is set only in onCreate, which also reloads the saved
 * token through SpUtil. getDefaultData then sets the device id and starts the analytics,
 * share-platform, push and Agora RTM SDKs; it hands them instance, so it has to be called after
 * onCreate. Login paths store the token through refreshUserInfo, and logout clears it both in
 * memory and in storage.
 */
package com.syvanex.environment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.utils.DeviceUtil;
import com.syvanex.environment.utils.SpUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.Map;

public class App extends MultiDexApplication{

    /**
     * Set in onCreate and null before it, unlike SingletonHolder.INSTANCE, which the constructor
     * fills.
     */
    public static App instance;
    /**
     * Last activity seen in the create, start or resume callbacks; nothing clears it, so it can
     * still point to an activity that has been destroyed.
     */
    private Activity activity;
    /**
     * In-memory copy of the saved token, shared by every reference to the App; after tokenLose it
     * differs from what storage holds.
     */
    private static String token;
    /**
     * Filled only by getDefaultData, so getAndroidId returns an empty string until that has run.
     */
    private static String deviceId;
    private static UserInfoBean userInfoBean;//个人信息
    private static final String TAG = "Agora";
    /**
     * Created by initAgoraIm, so getRtmClient returns null until getDefaultData has run.
     */
    private static RtmClient mRtmClient;

    public App() {
        // Registered in the constructor so that every activity, including the first one, passes
        // through the callbacks.
        registerActivityLifecycleCallbacks(lifecycleCallback);
        SingletonHolder.INSTANCE=this;
    }

    /**
     * Runs the SDK start-up steps in order: device id first, then Umeng analytics, the WeChat and
     * QQ share settings, JPush and finally the RTM client. An RTM failure throws out of this
     * method after the earlier SDKs have already started.
     */
    public static void getDefaultData(){
        //初始化设备id
        deviceId= DeviceUtil.getDeviceId();
        UMConfigure.setLogEnabled(false);
        // 初始化SDK
        UMConfigure.init(instance,"YOUR_UMENG_APP_KEY","umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.syvanex.huanzhistudy.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.syvanex.huanzhistudy.fileprovider");



        JPushInterface.setDebugMode(false);
        JPushInterface.init(instance);
        //=================================IM初始化==============================================
        initAgoraIm();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        // Restores the token saved by an earlier refreshUserInfo so a session survives a restart;
        // user info itself is not restored and stays null until refreshUserInfo runs.
        token=SpUtil.getToken(getApplicationContext());
    }


    /**
     * Persists the new token before caching it, then replaces the whole user info; the argument
     * must be non-null because getToken is called on it.
     */
    public void refreshUserInfo(UserInfoBean userInfoBean){
        //存token
        SpUtil.saveToken(getApplicationContext(),userInfoBean.getToken());
        this.token=userInfoBean.getToken();
        this.userInfoBean=userInfoBean;
    }

    /**
     * Updates only the user part; if no info was loaded it first creates an empty UserInfoBean, so
     * the token held there stays as it was or empty.
     */
    public void refreshUserInfo(UserInfoBean.UserBean userBean){
        if(userInfoBean==null){
            userInfoBean=new UserInfoBean();
        }
        userInfoBean.setUser(userBean);
    }

    public UserInfoBean getUserInfo(){
        return userInfoBean;
    }

    /**
     * Falls back to an empty string whenever either the info or its user is missing.
     */
    public String getCurrentUserId(){
        if(userInfoBean!=null&&userInfoBean.getUser()!=null){
            return userInfoBean.getUser().getUserId();
        }else{
            return "";
        }

    }

    public String getToken(){
        return token;
    }

    /**
     * Clears only the cached token; the stored one remains, so the next process start loads it
     * again in onCreate. logout clears both.
     */
    public void tokenLose(){
        token="";
    }

    public String getAndroidId(){
        if(!TextUtils.isEmpty(deviceId)){
            return deviceId;
        }else{
            return "";
        }
    }

    public Activity getCurrentActivity(){
        return activity;
    }

    public RtmClient getRtmClient(){
        return mRtmClient;
    }

    /**
     * Its field is set in the App constructor, which runs before onCreate.
     */
    protected static class SingletonHolder {
        public static App INSTANCE;
    }

    public static App get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 退出登录
     */
    public void logout(){
        SpUtil.saveToken(getApplicationContext(),"");
        this.token="";
        this.userInfoBean=null;
    }




    private Application.ActivityLifecycleCallbacks lifecycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Activities of this rxpermissions class are never recorded, so the previously
            // recorded activity stays current while one is shown.
            if(!"com.tbruyelle.rxpermissions.ShadowActivity".equals(activity.getClass().getName())){
                App.this.activity=activity;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if(!"com.tbruyelle.rxpermissions.ShadowActivity".equals(activity.getClass().getName())){
                App.this.activity=activity;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if(!"com.tbruyelle.rxpermissions.ShadowActivity".equals(activity.getClass().getName())){
                App.this.activity=activity;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private static void initAgoraIm(){
        try {
            final RtmClientListener mClientListener = new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(final int state, int reason) {
                    Log.d(TAG, "Connection state changes to "
                            + state + " reason: " + reason);
                }
                @Override
                public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {
                    Log.d(TAG, "Message received " + " from " + peerId + rtmMessage.getText());
                }
                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {
                }
                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {
                }
                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
                }
                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
                }
                @Override
                public void onTokenExpired() {
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
                }

            };
            // The listener only logs connection-state changes and text messages; the image, file,
            // media-progress, token-expiry and presence callbacks are empty. Any exception is
            // rethrown unchecked, so a failed RTM start aborts getDefaultData.
            mRtmClient = RtmClient.createInstance(instance, "YOUR_AGORA_APP_ID", mClientListener);



        } catch (Exception e) {
            Log.d(TAG, "RTM SDK init fatal error!");
            throw new RuntimeException("You need to check the RTM init process.");
        }

    }


}
