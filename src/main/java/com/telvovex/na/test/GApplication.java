/*
 * Subclasses GameApplication to fill in the hooks it overrides: SDK parameters built with debug
 * mode on, a one-entry list of necessary permissions, and a true answer for requesting permissions
 * in the splash screen. Besides these, it only writes a log marker on startup.
 */
package com.telvovex.na.test;

import android.util.Log;

import com.qtt.gcenter.sdk.GCParams;
import com.qtt.gcenter.sdk.activity.GameApplication;

import java.util.ArrayList;

public class GApplication extends GameApplication{
    @Override
    public void onCreate() {
        // The base setup runs first, so the marker is logged only after it returns.
        super.onCreate();
        Log.e("TT","TT-Start");
    }
    @Override
    public GCParams getParams_2() {
        return new GCParams.Builder()
                .setAppId("YOUR_APP_ID")     //后台 appid
                .setAccountId("YOUR_ACCOUNT_ID")
                .setClientId("YOUR_CLIENT_ID")
                .setNativeId("191")             //channel id 包渠道
                .setVersionId("334")        //版本id
                .setAppNameEn("game_fhdh")                      //包名 英文
                .setUMAppKey("YOUR_UMENG_APP_KEY")                //友盟统计key
                .setBugLyAppId("YOUR_BUGLY_APP_ID")                     //bugly id
                .setDebug(true)
                .build();
    }
    @Override
    public ArrayList<String> getNecessaryPermissionList() {
        ArrayList<String> necessaryPermissionList = new ArrayList<>();
        // Only external-storage write access is listed, and a new list is built on each call.
        necessaryPermissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return necessaryPermissionList;
    }
    @Override
    public boolean needRequestPermissionInSplash() {
        return true;
    }
}
