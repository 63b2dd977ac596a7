// Stand-in for the game-center SDK, which no registry serves. Sign-in, billing and ads are
// not rebuilt: it signs in guests, never pays or authorises a withdrawal, shows no real ad,
// and logs under "GCenterSDK" what it does.
package com.qtt.gcenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qtt.gcenter.sdk.activity.GameApplication;
import com.qtt.gcenter.sdk.ads.options.RewardVideoOption;
import com.qtt.gcenter.sdk.entities.GCGpsEntity;
import com.qtt.gcenter.sdk.entities.GCPayInfo;
import com.qtt.gcenter.sdk.entities.GCReportInfo;
import com.qtt.gcenter.sdk.entities.GCUserInfo;
import com.qtt.gcenter.sdk.impl.AdBannerCallBackAdapter;
import com.qtt.gcenter.sdk.impl.AdRewardVideoCallBackAdapter;
import com.qtt.gcenter.sdk.interfaces.IAuthCallback;
import com.qtt.gcenter.sdk.interfaces.IGCCallBack;
import com.qtt.gcenter.sdk.interfaces.IGCViewStateListener;
import com.qtt.gcenter.sdk.interfaces.ILocationCallback;
import com.qtt.gcenter.sdk.interfaces.IPayCallBack;
import com.qtt.gcenter.sdk.interfaces.IShareCallBack;
import com.qtt.gcenter.sdk.interfaces.IVerifyCallback;
import com.qtt.gcenter.sdk.interfaces.IVerifyStateListener;
import com.qtt.gcenter.sdk.model.WebPageOption;
import com.qtt.gcenter.sdk.share.GCShareObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class GCenterSDK {
    private static final String TAG = "GCenterSDK";
    private static final GCenterSDK instance = new GCenterSDK();

    private Activity activity;
    private IGCCallBack callBack;
    private GCParams params;
    private String ticket;
    private String tuid;
    private View splashView;
    private IGCViewStateListener splashListener;
    private final ArrayList<IVerifyStateListener> verifyStateListeners = new ArrayList<>();

    public static GCenterSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, IGCCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        params = null;
        if (activity.getApplication() instanceof GameApplication) {
            GameApplication app = (GameApplication) activity.getApplication();
            params = app.getParams_2();
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : app.getNecessaryPermissionList()) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (app.needRequestPermissionInSplash() && !missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
            }
        }
        Log.i(TAG, "init, app id " + (params == null ? null : params.appId));
        callBack.initCallBack(2000, "init success");
    }

    public int getSdkVersionCode() {
        return 1;
    }

    public String getSdkVersionName() {
        return "1.0.0";
    }

    public void login() {
        if (params == null || TextUtils.isEmpty(params.appId)) {
            Log.i(TAG, "login failed: no app id");
            callBack.loginCallBack(3001, "login failed: no app id", null);
            return;
        }
        GCUserInfo info = new GCUserInfo();
        info.isGuest = true;
        info.appId = params.appId;
        info.platform = "guest";
        info.ticket = UUID.randomUUID().toString();
        ticket = info.ticket;
        tuid = UUID.randomUUID().toString();
        Log.i(TAG, "guest signed in, user " + tuid);
        callBack.loginCallBack(3000, "login success", info);
    }

    public void callLoginPage(Activity activity) {
        login();
    }

    public String getTk() {
        return ticket == null ? "" : ticket;
    }

    public String getTUid() {
        return tuid == null ? "" : tuid;
    }

    public void logout() {
        ticket = null;
        tuid = null;
        Log.i(TAG, "logout");
        callBack.logoutCallBack(4000, "logout success");
    }

    public void pay(Activity activity, GCPayInfo info, IPayCallBack callBack) {
        String msg = "unpaid: order " + info.extra.get("orderId") + ", amount " + info.amount;
        Log.i(TAG, msg);
        callBack.payResult(-1, msg);
    }

    public void authWithdraw(Activity activity, int dest, int amount, IAuthCallback callback) {
        Log.i(TAG, "withdraw of " + amount + " to " + dest + " not authorised");
        callback.failure(-1, "withdrawal not authorised");
    }

    public void share(Activity activity, GCShareObj obj, String openId, IShareCallBack callBack) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, obj.title)
                .putExtra(Intent.EXTRA_TEXT, obj.desc + " " + obj.link);
        activity.startActivity(Intent.createChooser(send, obj.title));
        Log.i(TAG, "share " + obj.title + " for " + openId);
        callBack.shareResult(obj.target, obj.type, "share sheet opened");
    }

    public void showRewardVideoAd(Activity activity, RewardVideoOption option, AdRewardVideoCallBackAdapter callBack) {
        Log.i(TAG, "reward video " + option.index);
        if (TextUtils.isEmpty(option.index)) {
            callBack.onAdLoadFailure("no ad index");
            return;
        }
        callBack.onAdLoadStart();
        callBack.onAdLoadSuccess();
        callBack.onAdShow();
        callBack.onAdComplete();
        callBack.onAdClose();
    }

    public void showSplashAd(Activity activity, IGCViewStateListener listener) {
        Log.i(TAG, "splash shown");
        splashView = new View(activity);
        splashListener = listener;
        listener.show(splashView, "splash");
    }

    public void hideSplashAd() {
        if (splashListener != null) {
            Log.i(TAG, "splash hidden");
            splashListener.hide(splashView, "splash");
            splashListener = null;
            splashView = null;
        }
    }

    public void showBannerAd(Activity activity, String index, AdBannerCallBackAdapter callBack) {
        Log.i(TAG, "banner " + index);
        if (TextUtils.isEmpty(index)) {
            callBack.onAdLoadFailure("no ad index");
            return;
        }
        callBack.onAdLoadStart();
        callBack.onAdLoadSuccess();
        callBack.onADExposed();
    }

    public void hideBannerAd() {
        Log.i(TAG, "banner hidden");
    }

    public void openWebPage(Activity activity, WebPageOption option) {
        Log.i(TAG, "web page " + option.url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(option.url)));
    }

    public void openQrGame(String url) {
        Log.i(TAG, "qr game " + url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openWithDrawPage() {
        Log.i(TAG, "withdrawal page would open");
    }

    public void openFeedBackPage() {
        Log.i(TAG, "feedback page would open");
    }

    public void showTeenagerProtect() {
        Log.i(TAG, "teenager protection page would open");
    }

    public void reportInfo(GCReportInfo info) {
        Log.i(TAG, "report " + info.fields.get("infoType") + " " + info.fields);
    }

    public void requestLocation(Activity activity, ILocationCallback callback) {
        Location location = null;
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        if (location == null) {
            Log.i(TAG, "no location");
            callback.failure(-1, "no location known or no permission");
            return;
        }
        GCGpsEntity entity = new GCGpsEntity();
        entity.latitude = location.getLatitude();
        entity.longitude = location.getLongitude();
        entity.accuracy = location.getAccuracy();
        entity.altitude = location.getAltitude();
        entity.speed = location.getSpeed();
        entity.bearing = location.getBearing();
        Log.i(TAG, "location " + entity.latitude + "," + entity.longitude);
        callback.success(entity);
    }

    public void faceVerify(Activity activity, HashMap<String, String> userInfo, IVerifyCallback callback) {
        Log.i(TAG, "face check unavailable");
        callback.onFailure(-1, "face check unavailable");
    }

    public void registerVerifyStateListener(IVerifyStateListener listener) {
        verifyStateListeners.add(listener);
    }

    public void unregisterVerifyStateListener(IVerifyStateListener listener) {
        verifyStateListeners.remove(listener);
    }

    public void getVerifyState() {
        int state = ticket == null ? -1 : 0;
        for (IVerifyStateListener listener : verifyStateListeners) {
            listener.onStateChange(state);
        }
    }

    public void exitGame() {
        Log.i(TAG, "exit");
        callBack.exitCallBack(5000, "exit");
    }

    public void closeApp() {
        activity.finish();
    }

    public void onBackPressed() { Log.d(TAG, "onBackPressed"); }
    public void onStart() { Log.d(TAG, "onStart"); }
    public void onResume() { Log.d(TAG, "onResume"); }
    public void onPause() { Log.d(TAG, "onPause"); }
    public void onStop() { Log.d(TAG, "onStop"); }
    public void onRestart() { Log.d(TAG, "onRestart"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.d(TAG, "onActivityResult"); }
    public void onSaveInstanceState(Bundle outState) { Log.d(TAG, "onSaveInstanceState"); }
    public void onConfigurationChanged(Configuration newConfig) { Log.d(TAG, "onConfigurationChanged"); }
    public void onDestroy() { Log.d(TAG, "onDestroy"); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { Log.d(TAG, "onRequestPermissionsResult"); }
}
