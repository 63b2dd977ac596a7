/*
 * Static bridge between the script layer of a Cocos2d-x game and the GCenterSDK platform SDK, plus
 * a set of Android device and package helpers. Script calls the public static methods with JSON
 * strings or plain values. Most of them post work to the UI thread, parse the JSON and call
 * GCenterSDK. Results arrive later through SDK callbacks. Each callback builds a script call such
 * as cc.douzi.NativeManager.sdkLoginBack('...') and hands it to callNativeFunc, which evaluates it
 * on the GL thread. init must run first: it stores the activity nearly every method uses and
 * registers the verification listener that onDestroy removes.
 */
package com.telvovex.na.game;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import com.telvovex.na.game.downloader.UpdateManager;
import com.qtt.gcenter.sdk.GCenterSDK;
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
import com.qtt.gcenter.sdk.share.GCPic;
import com.qtt.gcenter.sdk.share.GCShareObj;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so there is one bridge per process, and every call uses whichever activity
 * was last passed to init.
 */
public class AppActivity {

	// 外部存储
	public static final int PERMISSIONS_REQUEST_STORAGE = 1;

	/**
	 * Set only by init and used by almost every method. Calling anything before init dereferences
	 * null.
	 */
	private static Cocos2dxActivity m_pkActivity = null;
    /**
     * Shared between playVideo and its callbacks. It is cleared when a reward video starts and set
     * again in onAdComplete, so onAdClose can tell whether the video ran to the end.
     */
    private static boolean videoplayend = true;

    /**
     * Receives init, login, logout and exit results from the SDK. It is registered once in init
     * and forwards only login and logout to script.
     */
    static private IGCCallBack gCenterSDKCallBack = new IGCCallBack() {
        @Override
        public void initCallBack(int code, String msg) {
            // 2000 is the success code for SDK init; the outcome is only logged and never reaches
            // script.
            if (code == 2000) {
                Log.e("初始化成功", "initCallBack");

            } else {
                Log.e("初始化失败", "initCallBack");
            }
        }

        @Override
        public void loginCallBack(int code, String msg, GCUserInfo info) {
            // The splash ad is hidden on every login result, success or failure, so the game view
            // is uncovered before script handles the login.
            GCenterSDK.getInstance().hideSplashAd();

            Log.e("sdk 登录返回", msg);
            JSONObject jsonobj=new JSONObject();
            try{
                jsonobj.put("code",code);
                jsonobj.put("msg",msg);
                // 3000 marks a successful login; only then is the user info object read, so a
                // failed login never touches info.
                if(code == 3000){
                    String platform = info.platform;
                    String ticket = info.ticket;//用户票据
                    String appId = info.appId;//应用Id
                    // Guest accounts map to 1 and registered accounts to 2, which script receives
                    // as SDKAcType.
                    int sdkType = 0;
                    if(info.isGuest){
                        sdkType = 1;
                    }else{
                        sdkType = 2;
                    }
                    Log.e("是否是游客:","xxx" + info.isGuest);
                    jsonobj.put("platform",platform); //平台
                    jsonobj.put("ticket",ticket);   //票据
                    jsonobj.put("appId",appId);     //appId
                    jsonobj.put("SDKAcType",sdkType); // 游客 1

                    // LoginType is always 1 on this path.
                    jsonobj.put("LoginType",1); // 登录方式
                    jsonobj.put("OpenId",ticket); // Openid 的值 = ticket

                } else {
                    // On failure the script still gets a full object, with empty identity fields
                    // and SDKAcType set to "1", so it can read the same keys either way.
                    jsonobj.put("platform","");
                    jsonobj.put("ticket","");
                    jsonobj.put("appId","");
                    jsonobj.put("SDKAcType","1");
                }

                // The closing quote, parenthesis and semicolon are appended here and the opening
                // quote is added below. For example, {"code":3000,...} becomes
                // sdkLoginBack('{"code":3000,...}');.
                String data=jsonobj.toString();
                data += "');";

                callNativeFunc("cc.douzi.NativeManager.sdkLoginBack('" + data);

            }catch(JSONException e ){

            }

        }

        @Override
        public void logoutCallBack(int code, String msg) {
            // Only code 4000 is forwarded to script as sdkLogOutBack(); any other logout code is
            // dropped.
            if (code == 4000){

                callNativeFunc("cc.douzi.NativeManager.sdkLogOutBack()");

            }
        }

        @Override
        public void exitCallBack(int code, String msg) {
            // Code 5000 confirms the exit dialog, and the SDK closes the app. Other codes leave
            // the game running.
            if (code == 5000) {
                GCenterSDK.getInstance().closeApp();
            }
        }
    };

	/**
	 * Created and registered in initVerifyStateListener during init, and unregistered in
	 * onDestroy. It is held in a field so the same instance can be removed.
	 */
	private static IVerifyStateListener m_IVerifyStateListener = null;	// 变化监听

	/**
	 * Banner position used by lookAd when the request has no pos key.
	 */
	private static int defaultBannerPos = 2562;

    /**
     * Written by startDownLoad from the request JSON and then passed to UpdateManager.
     */
    public static int PushID = 0;

	/**
	 * Must be called once from the host activity before any other method. It stores the activity,
	 * starts the SDK with gCenterSDKCallBack, focuses the GL view, prepares the updater for this
	 * package and registers the verification listener.
	 */
	public static void init(Cocos2dxActivity activity){
		Log.e("初始化","趣头条初始化");
		m_pkActivity = activity;
		GCenterSDK.getInstance().init(m_pkActivity,gCenterSDKCallBack);

        Log.e("展示开屏","showSplashAd");

		m_pkActivity.getGLSurfaceView().requestFocus();

		UpdateManager.getInstance().init(m_pkActivity,m_pkActivity.getPackageName());

		initVerifyStateListener();

	}

    /**
     * Returns a JSON string such as {"versionCode":N,"versionName":"...","customVersion":"2.0.0"}.
     * It returns "" if JSON building fails.
     */
    public static String getSdkVersion() {
        int versionCode = GCenterSDK.getInstance().getSdkVersionCode();
        String versionName = GCenterSDK.getInstance().getSdkVersionName();
        String out = "";
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("versionCode", versionCode);
            jsondata.put("versionName", versionName);
            jsondata.put("customVersion", "2.0.0");

            out = jsondata.toString();

        }
        catch (JSONException e) {

        }

        return out;
    }

	/**
	 * params is ignored. The login result reaches script later through
	 * gCenterSDKCallBack.loginCallBack.
	 */
	public static void sdkLogin(final String params){
		Log.e("AppActivity.sdkLogin","not need params");

		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
				GCenterSDK.getInstance().login();
			}
		});
	}


	public static void logout(){
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
                GCenterSDK.getInstance().logout();
			}
		});
	}

	/**
	 * Entry point from script; the payment itself must start on the UI thread, so the work is
	 * posted there.
	 */
	public static void ChannelPayReq(final String params){
		Log.e("AppActivitypay","ChannelPayReq");
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
				payOnUI(params);
			}
		});
	}

	/**
	 * Expects JSON like {"money":600,"openId":"u1","notifyUrl":"n","ext":"{\"orderNo\":\"A1\"}"},
	 * where ext is itself a JSON string. Any missing key logs the error and returns without
	 * telling script.
	 */
	public static void payOnUI(final String params){
		Log.e("payOnUI",params);
		int money = 0;
		String openId = "", noticeUrl = "" ,orderId = "";
		try{
			JSONObject jsondata = new JSONObject(params);
			money = jsondata.getInt("money");
			openId = jsondata.getString("openId");
			noticeUrl = jsondata.getString("notifyUrl");
			String strext = jsondata.getString("ext");//order data;
			// ext is parsed a second time because it arrives as a string, not a nested object.
			JSONObject jsonext = new JSONObject(strext);
			orderId = jsonext.getString("orderNo");
		}
		catch (JSONException e){
			Log.e("参数有误",e.getMessage());
			return;
		}
		Log.e("AAAAApayInfo:", "money=" + money + "---openId=" + openId + "----orderId=" + orderId);
		GCPayInfo info = new GCPayInfo();
		info.setAmount(money);
		info.setOpenId(openId);
		info.setNoticeUrl(noticeUrl);
		// The same order number is sent under both orderId and orderNo.
		info.addExtra("orderId",orderId);
		info.addExtra("orderNo",orderId);

        GCenterSDK.getInstance().pay(m_pkActivity,info, new IPayCallBack() {
			@Override
			public void payResult(int code, String msg) {
				Log.d("支付结果 : ",msg);
				// The SDK message is escaped before it is placed inside single quotes. A message
				// such as it's becomes it\'s and cannot end the script string early.
				String data = escapeForScript(msg);
				data += "');";
				callNativeFunc("cc.douzi.NativeManager.QttPayResult('" + data);
			}
		});

	}

	/**
	 * Posts shareOnUI to the UI thread; shareStr is the raw JSON from script.
	 */
	public static void ChannelShare(final String shareStr){
		Log.e("ChannelShare",shareStr);
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
				shareOnUI(shareStr);
			}
		});
	}

	/**
	 * Parses the share request, builds a GCShareObj and starts the SDK share. Success, SDK error
	 * and a malformed request all report through the same QttShareResult script call, each
	 * carrying only a message.
	 */
	public static void shareOnUI(final String shareStr){
		GCShareObj shareObj;
		String extstr = "",openId = "";
		int targetIntent = 0,type = 0;
		HashMap<String,String> extMap;
		//获取参数列表
		try{
			JSONObject jsonparam = new JSONObject(shareStr);

			// The index field is what is passed to the SDK as openId.
			openId = jsonparam.getString("index");
			targetIntent = jsonparam.getInt("target");
			type = jsonparam.getInt("type");
			shareObj = new GCShareObj(type);
			// Type 0 attaches exactly one picture from imgUrl; other types send no pics.
			if(type == 0){
				String img = jsonparam.getString("imgUrl");
				ArrayList<GCPic> arr = new ArrayList<>();
				// Any value starting with http (https included) is treated as a remote URL, and
				// anything else as a local file path.
				if(img.startsWith("http")){
					arr.add(new GCPic(img));
				}
				else{
					arr.add(new GCPic(new File(img)));
				}
				shareObj.pics = arr;
			}

			//set share object configure
			shareObj.title = jsonparam.getString("title");
			shareObj.desc = jsonparam.getString("desc");
			shareObj.iconUrl = jsonparam.getString("iconUrl");
			shareObj.link = jsonparam.getString("link");
			shareObj.target = targetIntent;

			// Ext is a JSON string that must hold activity_id and button_index; a missing key
			// aborts the whole share through the catch below.
			extstr = jsonparam.getString("Ext");
			JSONObject extJson = new JSONObject(extstr);

			extMap = new HashMap<String, String>();
			extMap.put("activity_id",extJson.getString("activity_id"));
			extMap.put("button_index",extJson.getString("button_index"));
			shareObj.extraMap = extMap;
			// linkMap is always sent as an empty map.
			shareObj.linkMap = new HashMap<String, String>();
		}
		catch(JSONException e) {
			Log.e("参数有误",e.getMessage());
			// Parse errors are reported through the same result call, with the exception text
			// escaped for the single-quoted string.
			callNativeFunc("cc.douzi.NativeManager.QttShareResult('" + escapeForScript(e.getMessage()) + "');");
			return;
		}

        Log.e("shareOnUI", shareStr);
        GCenterSDK.getInstance().share(m_pkActivity,shareObj,openId,new IShareCallBack(){

            @Override
            public void shareResult(int target, int type, String msg) {
                Log.d("分享成功 ", msg);
                String data = escapeForScript(msg);
                data += "');";

                callNativeFunc("cc.douzi.NativeManager.QttShareResult('" + data);

            }

            @Override
            public void shareError(int code, String msg) {
                Log.d("分享失败 ", msg);
                String data = escapeForScript(msg);
                data += "');";
                callNativeFunc("cc.douzi.NativeManager.QttShareResult('" + data);
            }

        });
	}

	/**
	 * params is not read; the call only opens the SDK withdraw page on the UI thread.
	 */
	public static void DrawCash(final String params){
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
                GCenterSDK.getInstance().openWithDrawPage();
			}
		});
	}

	public static void openFeedBack(){
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
                GCenterSDK.getInstance().openFeedBackPage();
			}
		});
	}

	public static void showTeenagerProtect(){
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
                GCenterSDK.getInstance().showTeenagerProtect();
			}
		});
	}

	/**
	 * Runs on the caller's thread; each branch it reaches posts its own UI work. AdType 1 plays a
	 * reward video, 2 shows a splash ad, 3 shows a banner and 4 calls loadInteractionAd. A parse
	 * error only logs.
	 */
	public static void lookAd(final String params){
		try {
			JSONObject jsonobj = new JSONObject(params);

			String adid = jsonobj.getString("AdId");
			int adtype = jsonobj.getInt("AdType");
            Log.e("看广告1","adid = " + adid + "  adType = " + adtype );

			// The visible key is required for types 1 and 3; if it is missing, the JSONException
			// aborts the request.
			if (1 == adtype) {
                //播放视频
				playVideo(adid,jsonobj.getBoolean("visible"));
			}
			else if (2 == adtype) {
                //开屏
                showSplashAd();
			}
			else if (3 == adtype) {
                //banner
                boolean visible = jsonobj.getBoolean("visible");
                int pos = 0;
                int cpos = 0;
                int offset = 0;
                // Missing pos, cpos or offset fall back to defaultBannerPos, 1 and 0.
                if(jsonobj.has("pos")){
                    pos = jsonobj.getInt("pos");
                }else{
                    pos = defaultBannerPos;
                }

                if(jsonobj.has("cpos")){
                    cpos = jsonobj.getInt("cpos");
                }else {
                    cpos = 1;
                }

                if(jsonobj.has("offset")){
                    offset = jsonobj.getInt("offset");
                }else {
                    offset = 0;
                }

                // visible false does nothing here; hiding a banner goes through closeBanner
                // instead.
                if(visible){
                    loadBanner(adid,pos,cpos,offset,true);
                }

			}
			else if (4 == adtype){
                //插屏
                loadInteractionAd();
			}
		}
		catch (JSONException e)
		{
			Log.e("AppActivity.lookAd", "Parse lookAd jsonstr error");
		}
	}

	/**
	 * Synchronous read of the SDK's tk and TUid values as {"tk":...,"Tuid":...}, or "" on JSON
	 * error.
	 */
	public static String getSmallCashWxInfo(){
        String tk =  GCenterSDK.getInstance().getTk();
        String Tuid =  GCenterSDK.getInstance().getTUid();

        JSONObject jsondata = new JSONObject();
        try{
            jsondata.put("tk",tk);
            jsondata.put("Tuid",Tuid);

            return jsondata.toString();
        }catch (JSONException e) {
            return "";
        }
    }

	/**
	 * Starts the SDK withdraw authorisation for the given dest and amount. The result is sent to
	 * script as smallCashSuccess or smallCashFaild with JSON that also carries tk and Tuid.
	 */
	public static void getSmallCash(final int dest,final int amout){

        // Unlike most calls here, this one is posted to the GL thread rather than the UI thread.
        m_pkActivity.runOnGLThread(new Runnable() {
            public void run() {
                try {
                    // Exceptions thrown while starting the authorisation are caught and logged
                    // below, so script gets no callback in that case.
                    GCenterSDK.getInstance().authWithdraw(m_pkActivity,dest,amout,new IAuthCallback(){
                        @Override
                        public void success(int  selectWay, String authUserName, HashMap<String, String> ext) {
                            Log.e("SmallCash success","SmallCash authUserName:" + authUserName + "selectWay:" + selectWay + "ext" + ext);

                            String tk =  GCenterSDK.getInstance().getTk();
                            String Tuid =  GCenterSDK.getInstance().getTUid();

                            JSONObject jsonobj=new JSONObject();
                            try{
                                jsonobj.put("selectWay",selectWay);
                                jsonobj.put("authUserName",authUserName);
                                jsonobj.put("tk",tk);
                                jsonobj.put("Tuid",Tuid);

                                String data = jsonobj.toString();
                                data += "');";

                                callNativeFunc("cc.douzi.NativeManager.smallCashSuccess('" + data);

                            }catch(JSONException e ){

                            }

                        }

                        @Override
                        public void failure(int errorCode, String msg) {
                            Log.e("SmallCash failure",msg + "err" + errorCode);

                            String tk =  GCenterSDK.getInstance().getTk();
                            String Tuid =  GCenterSDK.getInstance().getTUid();

                            JSONObject jsonobj=new JSONObject();
                            try{

                                // The key is spelled erroCode, and script reads it under that
                                // name.
                                jsonobj.put("erroCode",errorCode);
                                jsonobj.put("msg",msg);
                                jsonobj.put("tk",tk);
                                jsonobj.put("Tuid",Tuid);

                                String data = jsonobj.toString();
                                data += "');";

                                callNativeFunc("cc.douzi.NativeManager.smallCashFaild('" + data);

                            }catch(JSONException e ){

                            }
                        }
                    });

                }catch (Exception e)
                {
                    Log.e("reportdata excption",e.getMessage());
                }
            }
        });
    }

	/**
	 * Always reports "true" to script.
	 */
	public static String hasSmallCash(){
		return "true";
	}

	/**
	 * Shows a reward video on the UI thread. If visible is false it returns before anything
	 * happens, and script gets no lookAdRes reply.
	 */
	public static void playVideo(String AdId,boolean visible){
		if(!visible){
			return;
		}
		Log.e("playVideo",AdId);
        // Reset before the ad starts so a close without onAdComplete reports 0.
        videoplayend = false;

		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
				RewardVideoOption rewardVideoOption = new RewardVideoOption();
				rewardVideoOption.index = AdId;
                GCenterSDK.getInstance().showRewardVideoAd(m_pkActivity,rewardVideoOption,new AdRewardVideoCallBackAdapter(){
                    @Override
                    public void onAdLoadStart() {
                        super.onAdLoadStart();
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        super.onAdLoadSuccess();
                    }

                    @Override
                    public void onAdLoadFailure(String error) {
                        super.onAdLoadFailure(error);
                        Log.e("广告加载失败", "onAdLoadFailure");
                        // Script receives lookAdRes('0') on load failure, the same value as an
                        // early close.
                        callNativeFunc("cc[\"douzi\"].NativeManager.lookAdRes('0');");
                    }

                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                    }

                    @Override
                    public void onAdClose() {
                        super.onAdClose();
                        Log.e("广告关闭", "onAdClose");
                        // 1 if onAdComplete ran before the close, else 0. For example, a user who
                        // closes the video halfway sends lookAdRes('0').
                        int playend = videoplayend?1:0;

                        callNativeFunc("cc[\"douzi\"].NativeManager.lookAdRes('" + playend + "');");
                    }

                    @Override
                    public void onAdError(String error) {
                        super.onAdError(error);
                        Log.e("广告播放出错", "onAdError");
                        // A playback error sends '2', so script can tell it apart from a close.
                        callNativeFunc("cc[\"douzi\"].NativeManager.lookAdRes('2');");
                    }

                    @Override
                    public void onAdComplete() {
                        super.onAdComplete();
                        // Marks the reward as earned for the following onAdClose.
                        videoplayend = true;
                        Log.e("广告播放完成", "onAdComplete");
                    }
                });
			}
		});
	}

	//广告
	public static void loadBanner(final String bannerStr,final int  pos,final int   cpos,final int   offset,final boolean visible)
	{
        // Only bannerStr reaches the SDK; pos, cpos, offset and visible are logged but not used
        // when the banner is shown.
        Log.e("Banner 广告", "===" + bannerStr + "--" + pos + "---" + cpos + "---" + offset + "---" + visible);

		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
                AdBannerCallBackAdapter bannercallback = new AdBannerCallBackAdapter(){

                    @Override
                    public void onAdLoadStart() {
                        super.onAdLoadStart();
                        Log.e("开始加载banner", "aaa");
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        super.onAdLoadSuccess();
                        Log.e("加载banner成功", "aaa");
                    }

                    @Override
                    public void onAdLoadFailure(String error) {
                        super.onAdLoadFailure(error);
                        Log.e("加载banner失败", "aaa");
                    }

                    @Override
                    public void onAdClick() {
                        super.onAdClick();
                        Log.e("banner点击", "aaa");
                    }

                    @Override
                    public void onADExposed() {
                        super.onADExposed();
                        Log.e("banner显示", "aaa");
                    }

                    @Override
                    public void onAdFailed(String error) {
                        super.onAdFailed(error);
                        Log.e("banner失败", "aaa");
                    }

                };
                GCenterSDK.getInstance().showBannerAd(m_pkActivity, bannerStr, bannercallback);
			}
		});
	}

	/**
	 * Shows the splash ad on the UI thread. Its show and hide events are only logged;
	 * loginCallBack hides the splash when login returns.
	 */
	private static void showSplashAd(){
        Log.e("aaaaaaaaaaa", "bbbbbbbbb");

		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
                GCenterSDK.getInstance().showSplashAd(m_pkActivity, new IGCViewStateListener() {
                    @Override
                    public void show(View view, String s) {
                        Log.e("显示开屏广告", "showSplashAd");
                    }

                    @Override
                    public void hide(View view, String s) {
                        Log.e("关闭开屏广告", "showSplashAd");
                    }

                });
			}
		});
	}

	//上报数据
	//参数是 json：type, id, vip, name, time, ext(可选)
	public static void reportData( final String sInfo)
	{
		// Expects JSON with type, id, vip, name and time, plus an optional ext. A missing required
		// key logs and sends nothing.
		Log.e("AppActivity.reportData",sInfo);
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonobj = new JSONObject(sInfo);
					String type = jsonobj.getString("type");
					String id = jsonobj.getString("id");
					String vip = jsonobj.getString("vip");
					String name = jsonobj.getString("name");
					String time = jsonobj.getString("time");
					String ext = "";
					if(jsonobj.has("ext")){
						ext = jsonobj.getString("ext");
					}

					// Renames the game's event names to the SDK's report types; any other type
					// string is passed through unchanged.
					if(type.equals("load")){
						type = "load_start";
					}else if(type.equals("ready")){
						type = "load_finish";
					}else if(type.equals("REGISTER")) {
						type = "user_create";
					}else if(type.equals("login")) {
						type = "role_login";
					}else if(type.equals("userInfo")) {
						type = "role_info";
					}else if(type.equals("start")) {
						type = "role_loaded";
					}
					// vip fills both role level and VIP level. The server ID is always "1", and
					// time is sent as the role create time.
					GCReportInfo qttInfo = new GCReportInfo.Builder()
							.setInfoType(type).setRoleID(id).setRoleLevel(vip)
							.setVipLevel(vip).setRoleName(name).setSectID("").setSectName("")
							.setServerID("1").setServerName(""). setRoleLevelUpTime("")
							.setRoleCreateTime(time).setExtension(ext).build();
					GCenterSDK.getInstance().reportInfo(qttInfo);

					// An account creation is reported twice: once as user_create and once more as
					// role_create with the same fields.
					if(type.equals("user_create")) {
						GCReportInfo role_create = new GCReportInfo.Builder()
								.setInfoType("role_create").setRoleID(id).setRoleLevel(vip)
								.setVipLevel(vip).setRoleName(name).setSectID("").setSectName("")
								.setServerID("1").setServerName(""). setRoleLevelUpTime("")
								.setRoleCreateTime(time).setExtension(ext).build();
						GCenterSDK.getInstance().reportInfo(role_create);
					}
				}
				catch (JSONException e){
					Log.e("reportdata excption",e.getMessage());
				}
			}
		});
	}

	/**
	 * Expects {"url":...,"orientation":N,"engine":N,"mode":N}; all four keys are required, or
	 * nothing opens.
	 */
	public static void openWebPage(final String params){
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
				openWebPageOnUI(params);
			}
		});
	}

	private static void openWebPageOnUI(final String params){
		try {
			JSONObject jsonobj = new JSONObject(params);
			final String webpageurl = jsonobj.getString("url");
			final int screenOrientation = jsonobj.getInt("orientation");
			final int engine = jsonobj.getInt("engine");
			final int mode = jsonobj.getInt("mode");

			WebPageOption option = new WebPageOption();
			option.url = webpageurl;
			option.screenOrientation = screenOrientation;
			option.engine = engine;
			option.mode = mode;

			m_pkActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					GCenterSDK.getInstance().openWebPage(m_pkActivity, option);

				}
			});
		}
		catch (JSONException e){
			return;
		}
	}

	/**
	 * Tries three sources in order: the Wi-Fi MAC, then the IMEI or Android ID, then a random
	 * UUID. The first non-empty one is returned.
	 */
	public static String getMacID()
	{
		String MacID = getDeviceId();
		if(MacID.length() > 0){
			return MacID;
		}

		MacID = getIMEI();
		if (MacID.length() > 0) {
			return MacID;
		}

		// A new random UUID is generated on each call that reaches this line, so the value is not
		// stable between calls. A UUID string is never empty, so the final return "" is not
		// reached.
		MacID = UUID.randomUUID().toString();
		if (MacID.length() > 0) {
			return MacID;
		}
		return "";
	}

	/**
	 * Reads the MAC from the Wi-Fi connection info. Returns "" only when there is no connection
	 * info.
	 */
	public static String getDeviceId() {
		WifiManager wifiManager = (WifiManager) m_pkActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		if (wifiInfo != null){
			String mac = wifiInfo.getMacAddress();
			Log.d("mac", "mac:"+mac);

			// When the Wi-Fi API reports this fixed address, the interfaces are scanned for wlan0
			// instead. The fixed value is kept if that scan finds nothing.
			if (mac != null && TextUtils.equals(mac, "02:00:00:00:00:00")) {
				String temp=getMacAddress();
				Log.d("mac", "temp:"+temp);
				if(!TextUtils.isEmpty(temp))
					mac = temp;
			}
			return mac;
		}
		return "";
	}

	/**
	 * Returns the device ID from the telephony service when it is readable, else the Android ID,
	 * else "" on any exception.
	 */
	public static String getIMEI(){
		try {
			TelephonyManager tm = (TelephonyManager) m_pkActivity.getSystemService(Context.TELEPHONY_SERVICE);
			String _imei = "";
			Log.e("getimei111", "2");

			// From Android 6.0, READ_PHONE_STATE must already be granted; without it, the code
			// falls through to the Android ID instead of asking for the permission.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  // 6.0之后不可以随意获取设备id ，需要检查权限
			{
				if (ActivityCompat.checkSelfPermission(m_pkActivity,
						Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					_imei = tm.getDeviceId();
					Log.e("getimei111", "5---" + _imei);
					if (_imei == null) _imei = "";
					Log.i("getImei 1", _imei);

				}
				else{
					_imei = "";
				}
			}
			else
			{
				_imei = tm.getDeviceId();
				Log.e("getimei111", "7");
				if (_imei == null) _imei = "";
				Log.i("getImei 3", _imei);
			}

			// Covers both a denied permission and a null device ID.
			if(TextUtils.isEmpty(_imei)){
				Log.i("getImei 4", "_imei is empty");
				_imei = getAndroidID();
			}

			return _imei;
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * Lists all network interfaces, skips those without a hardware address and returns the MAC of
	 * the one named wlan0, or "" if none matches.
	 */
	public static String getMacAddress() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface ni : interfaces) {

				byte[] macBytes = ni.getHardwareAddress();
				if (macBytes == null || macBytes.length == 0) {
					continue;
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// Each byte becomes two upper-case hex digits and a colon; for a Byte
					// argument, %X prints the unsigned value, so -1 prints as FF.
					res1.append(String.format("%02X:",b));
				}
				// Drops the trailing colon: bytes 0A and FF give "0A:FF:" and then "0A:FF".
				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}

				String mac = res1.toString();
				Log.d("mac","interfaceName="+ni.getName()+", mac="+mac);

				if (TextUtils.equals(ni.getName(),"wlan0")) {
					return mac;
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the system Android ID, or "" if the lookup returns null or throws.
	 */
	public static String getAndroidID(){

		try{
			String _aid = Settings.Secure.getString(m_pkActivity.getContentResolver(),Settings.Secure.ANDROID_ID);
			if(_aid != null){
				return _aid;
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * Passes gameUrl unchanged to the SDK on the UI thread.
	 */
	public static void openQrGame(String gameUrl){

		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
				GCenterSDK.getInstance().openQrGame(gameUrl);
			}
		});
	}

	/**
	 * Requests write storage and, on 6.0 and later, phone state. All requests use
	 * PERMISSIONS_REQUEST_STORAGE, and the answers arrive through onRequestPermissionsResult,
	 * which forwards them to the SDK.
	 */
	public static void checkStatePermission() {
		// 检查储存权限
		int nCheckVal = ContextCompat.checkSelfPermission(m_pkActivity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (nCheckVal != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(
					m_pkActivity,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					PERMISSIONS_REQUEST_STORAGE);
		}

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  //  6.0以上系统才有
		{
			if (ContextCompat.checkSelfPermission(m_pkActivity,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(
						m_pkActivity,
						new String[]{Manifest.permission.READ_PHONE_STATE},
						PERMISSIONS_REQUEST_STORAGE);
			}
		}

		// 读取权限跟随写入权限的检查结果申请
		ContextCompat.checkSelfPermission(m_pkActivity,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		if (nCheckVal != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(
					m_pkActivity,
					new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					PERMISSIONS_REQUEST_STORAGE);
		}
	}


	// Text for a single-quoted script string: the script gets it unchanged.
	private static String escapeForScript(String text) {
		// Backslashes are doubled first so the backslashes added for quotes and line breaks are
		// not doubled again. For example, a\b'c becomes a\\b\'c.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Every result for script goes through here. It posts the script to the Cocos2d-x GL thread,
	 * where the script engine runs, so SDK and UI threads never evaluate script directly. The
	 * caller must pass a complete statement.
	 */
	private static void callNativeFunc(final String script) {
		m_pkActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.i("callNativeFunc", script);
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}

	/**
	 * exitGame goes first; confirming the exit comes back as code 5000 in exitCallBack, which
	 * closes the app.
	 */
	public static void onBackPressed(){
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
                GCenterSDK.getInstance().exitGame();
                GCenterSDK.getInstance().onBackPressed();
			}
		});
	}

	/**
	 * The lifecycle methods below must be called from the matching callbacks of the host activity;
	 * each one forwards the event to the SDK.
	 */
	public static void onStart(){
        GCenterSDK.getInstance().onStart();

	}
	/**
	 * The GL view is resumed before the SDK so rendering restarts along with the SDK.
	 */
	public static void onResume(){
		m_pkActivity.getGLSurfaceView().onResume();
        GCenterSDK.getInstance().onResume();

	}
	public static void onPause(){
        GCenterSDK.getInstance().onPause();

	}
	public static void onStop(){
        GCenterSDK.getInstance().onStop();

	}
	public static void onRestart(){
        GCenterSDK.getInstance().onRestart();

	}
	public static void onNewIntent(Intent intent){
        GCenterSDK.getInstance().onNewIntent(intent);

	}
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
        GCenterSDK.getInstance().onActivityResult(requestCode, resultCode, data);

	}

	public static void onSaveInstanceState(Bundle outState){
        GCenterSDK.getInstance().onSaveInstanceState(outState);

	}

	public static void onConfigurationChanged(Configuration newConfig){
        GCenterSDK.getInstance().onConfigurationChanged(newConfig);

	}

	/**
	 * Removes the listener registered in init before the SDK is torn down.
	 */
	public static void onDestroy(){
        GCenterSDK.getInstance().unregisterVerifyStateListener(m_IVerifyStateListener);
        GCenterSDK.getInstance().onDestroy();

	}

	public static void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults){
        GCenterSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

	}

	public static void closeInsertAd(){
	}

	/**
	 * Hides the banner opened by loadBanner; it is not posted to the UI thread, so the caller's
	 * thread is used.
	 */
	public static void closeBanner(){
		GCenterSDK.getInstance().hideBannerAd();
	}

	//下载更新 参数为json
	//{"packageName":"","appVersion":"","downloadUrl":"","PushID":0}
	public static void startDownLoad(final String info){

	    // Expects {"packageName":...,"appVersion":...,"downloadUrl":...,"PushID":N}. Permissions
	    // are requested first, but the download does not wait for the user's answer.
	    Log.e("AppActivity", "startDownLoad");
		checkStatePermission();


		final String _packageName;
		final String _appVersion;
		final String _downLoadUrl;

		try{
			JSONObject jsondata = new JSONObject(info);
			_packageName = jsondata.getString("packageName");
			_appVersion = jsondata.getString("appVersion");
			_downLoadUrl = jsondata.getString("downloadUrl");
            // Stored in the static field before the download starts; a missing key stops here and
            // no download begins.
            PushID = jsondata.getInt("PushID");

			// The updater is started on the GL thread with an empty fourth argument.
			m_pkActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					UpdateManager.startDownLoad(_packageName,_appVersion,_downLoadUrl,"",PushID);

				}
			});

		}
		catch (JSONException e)
		{
            Log.e("startDownLoad.error", e.getMessage());
        }

    }


	/**
	 * 检测是否安装应用
	 * @param packageName 包名
	 * @return 是否安装
	 */
	public static boolean isAppInstalled(String packageName) {
		// Only packages that expose a launcher activity count as installed; a package without one
		// reports false.
		PackageManager packageManager = m_pkActivity.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);
		for (int i = 0; i < apps.size(); i++) {
			ResolveInfo info = apps.get(i);
			if (info.activityInfo.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据包名打开应用
	 * @param packageName 包名
	 */
	public static void startAppByPackName(String packageName) {
		// Does nothing when the package has no launcher activity.
		Intent intent = getAppOpenIntentByPackageName(packageName);
		if (intent != null){
			m_pkActivity.startActivity(intent);
		}
	}

	/**
	 * Finds the first launcher activity of the package and returns the launcher query intent aimed
	 * at it, keeping the NEW_TASK and RESET_TASK_IF_NEEDED flags. Returns null if none matches.
	 */
	public static Intent getAppOpenIntentByPackageName(String packageName){

		PackageManager packageManager = m_pkActivity.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);
		String className = null;
		for (int i = 0; i < apps.size(); i++) {
			ResolveInfo info = apps.get(i);
			if (info.activityInfo.packageName.equals(packageName)) {
				className = info.activityInfo.name;
				break;
			}
		}
		if (TextUtils.isEmpty(className)) {
			return null;
		}
		ComponentName componentName = new ComponentName(packageName, className);
		mainIntent.setComponent(componentName);
		return mainIntent;
	}



	//获取小渠道
	public static String getSmallChannel()
	{
		String smallchannel;
		try {
			Log.d("getSmallChannel"," getSmallChannel");
			// Reads the ODAO_CHANNEL meta-data value from the app manifest. If the application has
			// no meta-data bundle, the exception is caught and "" is returned.
			smallchannel = m_pkActivity.getPackageManager().getApplicationInfo(m_pkActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("ODAO_CHANNEL");
			// Concatenation turns a missing key (null) into the text "null", not "".
			String ret = "" + smallchannel;
			Log.d("getSmallChannel"," smallchannel: " + ret);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}


	//获取大渠道
	public static String getProdName()
	{
		String ProdName;
		try {
			Log.d("AppActivity.getProdName"," getProdName");
			// Same meta-data lookup for ProdName; a missing key also yields the text "null".
			ProdName = "" + m_pkActivity.getPackageManager().getApplicationInfo(m_pkActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("ProdName");
			Log.d("AppActivity.getProdName"," getProdName: " + ProdName);
			return ProdName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	//大版本号
	public static String getLargeVersion()
	{
		try {
			// Returns the app's own versionName, or "" if the package lookup fails.
			return m_pkActivity.getPackageManager().getPackageInfo(m_pkActivity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Opens the SDK login page on the UI thread; any login result still arrives through
	 * loginCallBack.
	 */
	public static void callLoginPage(){
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {

                GCenterSDK.getInstance().callLoginPage(m_pkActivity);


			}
		});
	}

	/**
	 * Always returns an empty string.
	 */
	public static String GetoaId(){
		return "";
	}
	
	/**
	 * Uses the WebView default user agent on API 17 and later, falling back to the http.agent
	 * system property. The text is then made ASCII-only for script.
	 */
	public static String getUserAgent()
	{
		String ua = "";
		try {
		
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try {
					ua = WebSettings.getDefaultUserAgent(m_pkActivity);
				}catch(Exception e){
					ua = System.getProperty("http.agent");
				}
			} else {
				ua = System.getProperty("http.agent");
			}
			
			StringBuffer sb = new StringBuffer();
			int len = ua.length();
			for (int i = 0; i < len; i++) {
				char c = ua.charAt(i);
				if (c > 31 && c < 127) {
					sb.append(c);
				} else {
					sb.append(String.format("\\u%04x", (int) c));
				}
			}
			return sb.toString();
		} catch (Exception e) {
			
		}
		
		return ua;
	}
	
	/**
	 * Treats the int as an address with its lowest byte first. For example, 0x0100A8C0 gives
	 * 192.168.0.1.
	 */
	public static String intToIp(int i){
		return (i & 0xFF)+ "."+((i >> 8) & 0xFF)+"."+((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}
	
	/**
	 * Starts the lookup chain of getOutNetIP at the first URL.
	 */
	public static String getUserIP() {
        return getOutNetIP(0);
    }
	
	/**
	 * Queries the URL at index flag. On any failure or non-200 reply it recurses with flag + 1,
	 * and once the list is used up it returns the local Wi-Fi address from getInNetIp. The HTTP
	 * calls run on the calling thread.
	 */
	public static String getOutNetIP(int flag){
		// The system property outnetip.urls, as a comma-separated list, replaces the built-in list
		// when set.
		String[] platforms = System.getProperty("outnetip.urls", TextUtils.join(",", AppActivity.platforms)).split(",");
		if (flag < platforms.length) {
			HttpURLConnection connection = null;
			try {
				URL url = new URL(platforms[flag]);
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				connection.setReadTimeout(5000);
				connection.setConnectTimeout(5000);
				connection.setDoInput(true);
				connection.setUseCaches(false); //缓存

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = connection.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
					StringBuilder builder = new StringBuilder();
					String str;
					while ((str = reader.readLine()) != null) {
						builder.append(str);
					}
					reader.close();
					Log.e("netip", builder.toString());
					// Only indexes 0 to 2 are parsed. A 200 reply from any later URL added by the
					// property also falls through to the next one.
					if(flag == 0 || flag == 1){
						// Indexes 0 and 1 reply with text that wraps a JSON object, so the slice
						// from the first { to the first } is parsed and cip is read.
						String resultStr = builder.substring(builder.indexOf("{"),builder.indexOf("}")+1);
						JSONObject result = new JSONObject(resultStr);
						return result.getString("cip");
					}else if(flag == 2){
						JSONObject result = new JSONObject(builder.toString());
						return result.getString("ip");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) connection.disconnect();
			}
			return getOutNetIP(flag + 1);
		} else {
			// Reached when every URL has failed, so the result is the device's local address on
			// Wi-Fi rather than the external one.
			return getInNetIp();
		}
	}
	
	public static String getInNetIp() {
		WifiManager mWifiManager = (WifiManager) m_pkActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Turns Wi-Fi on if it is off before reading the connection info.
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
		WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
		return intToIp(connectionInfo.getIpAddress());
	}
	
	/**
	 * Default lookup list; its order matches the flag values parsed in getOutNetIP.
	 */
	private static String[] platforms = new String[] { "http://pv.sohu.com/cityjson",
			"http://pv.sohu.com/cityjson?ie=utf-8","http://ip.chinaz.com/getip.aspx"};

	//调用本地定位功能
	public static void getUserLocation(){
		Log.e("getuserlocation1","getuserlocation");

		// The location comes back through LocationResult. On success it carries a JSON object of
		// position and address fields; on failure it carries an empty string.
		GCenterSDK.getInstance().requestLocation(m_pkActivity,new ILocationCallback(){
			@Override
			public void success(GCGpsEntity gpsEntity) {
				Log.e("定位成功","Code=");

				// If a put throws, the fields added so far are still sent, because the send
				// happens after the catch.
				JSONObject jsonparam = new JSONObject();
				try {
					jsonparam.put("latitude",gpsEntity.latitude);
					jsonparam.put("longitude",gpsEntity.longitude);
					jsonparam.put("accuracy",gpsEntity.accuracy);
					jsonparam.put("altitude",gpsEntity.altitude);
					jsonparam.put("speed",gpsEntity.speed);
					jsonparam.put("bearing",gpsEntity.bearing);
					jsonparam.put("buildingId",gpsEntity.buildingId);
					jsonparam.put("floor",gpsEntity.floor);


					jsonparam.put("address",gpsEntity.address);
					jsonparam.put("country",gpsEntity.country);
					jsonparam.put("province",gpsEntity.province);
					jsonparam.put("City",gpsEntity.city);
					jsonparam.put("district",gpsEntity.district);
					jsonparam.put("street",gpsEntity.street);
					jsonparam.put("streetNum",gpsEntity.streetNum);
					jsonparam.put("cityCode",gpsEntity.cityCode);
					jsonparam.put("adCode",gpsEntity.adCode);
					jsonparam.put("poiName",gpsEntity.poiName);
					jsonparam.put("aoiName",gpsEntity.aoiName);

					jsonparam.put("gpsStatus",gpsEntity.gpsStatus);
					jsonparam.put("locationType",gpsEntity.locationType);
					jsonparam.put("locationDetail",gpsEntity.locationDetail);
				}
				catch (JSONException e){
					Log.e("locationExcept",e.toString());
				}

				String data = jsonparam.toString();
				data += "');";

				callNativeFunc("cc.douzi.NativeManager.LocationResult('" + data);

			}

			@Override
			public void failure(int code, String msg) {
				Log.e("定位失败", "Code=" + code);

				// Failure sends LocationResult(''); code and msg are only logged.
				String data = "";
				data += "');";

				callNativeFunc("cc.douzi.NativeManager.LocationResult('" + data);
			}
		});

	}

	//更改屏幕方向
	//0 横
	//1 竖
	public static void changeOritation(final int oritation)
	{

		// The value goes straight to setRequestedOrientation, so it must be one of the platform's
		// screen orientation constants.
		m_pkActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.e("转换","" + oritation);

				m_pkActivity.setRequestedOrientation(oritation);
			}
		});
	}

	//人脸识别
	public static void faceVerify(){
		// Starts face verification with an empty user info map. Success calls VerifySuccess() and
		// failure calls VerifyFailed with {"code":...,"msg":...}.
		HashMap<String,String> userInfo = new HashMap<>();
		GCenterSDK.getInstance().faceVerify(m_pkActivity, userInfo, new IVerifyCallback(){
			@Override
			public void onSuccess() {
				callNativeFunc("cc.douzi.NativeManager.VerifySuccess()");
			}

			@Override
			public void onFailure(int code, String msg) {
				try {
					JSONObject jsonobj = new JSONObject();
					jsonobj.put("code", code);
					jsonobj.put("msg", msg);

					String data = jsonobj.toString();
					data += "');";

					callNativeFunc("cc.douzi.NativeManager.VerifyFailed('" + data);
				}
				catch (JSONException e){

				}
			}
		});
	}

	//初始化实名认证监听
	private static void initVerifyStateListener(){
		// Builds the listener that forwards each verification state change to script as
		// VerifyStateChange with {"state":N,"msg":"..."}.
		m_IVerifyStateListener = new IVerifyStateListener(){

			@Override
			public void onStateChange(int state) {
				String msg = "";
				// -1 is unknown, 0 is not verified, and any other value counts as verified.
				if(state == -1){
					msg = "未知状态，请检查登录状态";
				}else if(state == 0){
					msg = "未人脸识别";
				}else {
					msg = "已人脸识别";
				}
				Log.e("VerifyStateListener","onStateChange:" + msg);

				try {

					JSONObject jsonparam = new JSONObject();
					jsonparam.put("state",state);
					jsonparam.put("msg",msg);

					String data = jsonparam.toString();
                    data += "');";

                    callNativeFunc("cc.douzi.NativeManager.VerifyStateChange('" + data);
				}
				catch (JSONException e){

				}


			}
		};

        // Registered during init; onDestroy unregisters this same instance.
        GCenterSDK.getInstance().registerVerifyStateListener(m_IVerifyStateListener);

	}

	/**
	 * Returns nothing itself. The shown path for state to reach script is the listener's
	 * VerifyStateChange call.
	 */
	public static void getVerifyState(){
		Log.e("AppActivity","getVerifyState");

        GCenterSDK.getInstance().getVerifyState();
	}

	/**
	 * Opens the URL in this app's own WebViewActivity, passed as the url extra, rather than
	 * through the SDK's openWebPage.
	 */
	public static void openWebView(String openUrl){
		Intent intent = new Intent(m_pkActivity,
				WebViewActivity.class);
		intent.putExtra("url", openUrl);
		m_pkActivity.startActivity(intent);
	}

	private static void loadInteractionAd(){

	}
}
