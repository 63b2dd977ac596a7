/*
 * Robolectric tests that start GameActivity and call AppActivity's static entry points, then check
 * the effects through captured logs. These are the scripts logged under the bridge's tag
 * Cocos2dxJavascriptJavaBridge, GCenterSDK's and UpdateManager's logs, started activities and
 * posted notifications. Each test begins from a started and resumed GameActivity and idles the
 * main looper so that posted work has run before the checks. Downloads and IP lookups go to a
 * loopback HttpServer that serve creates and the @After method stops. failedSignInReachesTheGame
 * swaps in a plain Application to get the sign-in failure path.
 */
package com.telvovex.na.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qtt.gcenter.sdk.GCenterSDK;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Starts GameActivity as the program joins it and drives AppActivity as the game's scripts do.
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	private HttpServer server;

	@Before
	public void startGame() {
		// create, start and resume run GameActivity's onCreate, onStart and onResume, so
		// AppActivity.init has run before any test body.
		controller = Robolectric.buildActivity(GameActivity.class).create().start().resume();
		activity = controller.get();
		idle();
	}

	@After
	public void stopServer() {
		// Only tests that called serve have a server. failedDownloadsStartNoInstaller stops its
		// own server and nulls the field so it is not stopped twice.
		if (server != null) {
			server.stop(0);
		}
	}

	private static void idle() {
		// Runs every task queued on the main looper, so work that AppActivity posted there has
		// taken effect before assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	private static String lastScript() {
		// Returns null when no script has been evaluated yet; callers that parse the result assume
		// one exists.
		List<String> scripts = logs("Cocos2dxJavascriptJavaBridge");
		return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
	}

	private static JSONObject lastScriptJson() throws Exception {
		String script = lastScript();
		// Keeps the text from the first { to the last }, so sdkLoginBack('{"code":3000}'); gives
		// {"code":3000}. A script without braces makes substring throw.
		return new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
	}

	private static Intent started(String action) {
		Intent intent;
		// Consumes started intents in order until one matches. Skipped intents are dropped, so a
		// later call sees only newer ones; returns null when none match.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (action.equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}

	// Serves each path with its body on loopback; other paths answer 404.
	private String serve(String... pathsAndBodies) throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Arguments alternate path and body, so serve("/ip", "{...}") maps /ip to that body. An
		// odd count fails on the missing body.
		for (int i = 0; i < pathsAndBodies.length; i += 2) {
			final byte[] body = pathsAndBodies[i + 1].getBytes("UTF-8");
			server.createContext(pathsAndBodies[i], exchange -> {
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
		}
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void waitForLog(String tag, int count) throws InterruptedException {
		// Polls every 50 ms up to 200 times, about 10 seconds, until the tag has at least count
		// entries, because downloads run on their own thread. It does not fail on timeout; the
		// assertions after it do.
		for (int i = 0; i < 200 && ShadowLog.getLogsForTag(tag).size() < count; i++) {
			Thread.sleep(50);
		}
		idle();
	}

	@Test
	public void startAnswersInitRegistersVerifyListenerAndSetsUpUpdates() {
		assertEquals(Arrays.asList("initCallBack"), logs("初始化成功"));
		assertTrue(logs("UpdateManager").contains("init com.telvovex.na.test"));
		Intent permissions = started("android.content.pm.action.REQUEST_PERMISSIONS");
		assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				permissions.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
		// The verify listener registered during startup is what turns this call into a
		// VerifyStateChange script.
		AppActivity.getVerifyState();
		assertTrue(lastScript().startsWith("cc.douzi.NativeManager.VerifyStateChange('"));
	}

	@Test
	public void lifecycleIsForwardedToTheSdk() {
		// Drops the calls forwarded during startup so the expected list holds only this test's
		// calls.
		ShadowLog.clear();
		// restart passes through onRestart, onStart and onResume, which is why those three follow
		// onStop in the expected list.
		controller.pause().stop().restart().resume();
		activity.onNewIntent(new Intent());
		activity.onActivityResult(1, 0, null);
		activity.onSaveInstanceState(new Bundle());
		activity.onConfigurationChanged(new Configuration());
		activity.onRequestPermissionsResult(1, new String[0], new int[0]);
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
				"onActivityResult", "onSaveInstanceState", "onConfigurationChanged", "onRequestPermissionsResult",
				"onPause", "onStop", "onDestroy"), logs("GCenterSDK"));
	}

	@Test
	public void signInAndOutAnswerTheGame() throws Exception {
		// With the project's application, the SDK signs in a guest with code 3000 and a random
		// ticket, which AppActivity also sends as OpenId.
		AppActivity.sdkLogin("");
		idle();
		String script = lastScript();
		assertTrue(script.startsWith("cc.douzi.NativeManager.sdkLoginBack('") && script.endsWith("');"));
		JSONObject json = lastScriptJson();
		assertEquals(3000, json.getInt("code"));
		assertEquals(1, json.getInt("SDKAcType"));
		assertEquals("YOUR_APP_ID", json.getString("appId"));
		assertEquals(json.getString("ticket"), json.getString("OpenId"));
		assertEquals(GCenterSDK.getInstance().getTk(), json.getString("ticket"));

		AppActivity.callLoginPage();
		idle();
		assertFalse(script.equals(lastScript()));

		AppActivity.logout();
		idle();
		assertEquals("cc.douzi.NativeManager.sdkLogOutBack()", lastScript());
	}

	@Test
	public void payAnswersUnpaidForTheOrder() {
		// ext is itself a JSON string with orderNo A1. The SDK quoting order A1 from its orderId
		// extra shows that AppActivity maps orderNo to orderId.
		AppActivity.ChannelPayReq("{\"money\":6,\"openId\":\"o1\",\"notifyUrl\":\"http://127.0.0.1/n\",\"ext\":\"{\\\"orderNo\\\":\\\"A1\\\"}\"}");
		idle();
		assertEquals("cc.douzi.NativeManager.QttPayResult('unpaid: order A1, amount 6');", lastScript());
	}

	@Test
	public void shareOpensTheShareSheetAndAnswers() {
		AppActivity.ChannelShare("{\"index\":\"o1\",\"target\":2,\"type\":1,\"title\":\"T\",\"desc\":\"D\","
				+ "\"iconUrl\":\"\",\"link\":\"http://127.0.0.1/l\",\"Ext\":\"{\\\"activity_id\\\":\\\"1\\\",\\\"button_index\\\":\\\"2\\\"}\"}");
		idle();
		Intent send = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("D http://127.0.0.1/l", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("cc.douzi.NativeManager.QttShareResult('share sheet opened');", lastScript());
	}

	@Test
	public void adsReachTheSdkAndAnswer() {
		// AdType 1 is a reward video; the SDK runs every callback through close, and AppActivity
		// answers lookAdRes('1').
		AppActivity.lookAd("{\"AdId\":\"v1\",\"AdType\":1,\"visible\":true}");
		idle();
		assertEquals("cc[\"douzi\"].NativeManager.lookAdRes('1');", lastScript());

		// AdType 2 shows a splash, and the next sign-in hides it; the two splash logs each appear
		// once.
		AppActivity.lookAd("{\"AdId\":\"s1\",\"AdType\":2}");
		idle();
		assertEquals(1, logs("显示开屏广告").size());
		AppActivity.sdkLogin("");
		idle();
		assertEquals(1, logs("关闭开屏广告").size());

		AppActivity.lookAd("{\"AdId\":\"b1\",\"AdType\":3,\"visible\":true}");
		idle();
		AppActivity.closeBanner();
		assertEquals(Arrays.asList("aaa"), logs("banner显示"));
		assertTrue(logs("GCenterSDK").containsAll(Arrays.asList("banner b1", "banner hidden")));
	}

	@Test
	public void withdrawalOpensThePageAndIsNeverAuthorised() throws Exception {
		AppActivity.DrawCash("");
		idle();
		assertTrue(logs("GCenterSDK").contains("withdrawal page would open"));
		AppActivity.sdkLogin("");
		idle();
		JSONObject info = new JSONObject(AppActivity.getSmallCashWxInfo());
		assertEquals(GCenterSDK.getInstance().getTk(), info.getString("tk"));
		assertFalse(info.getString("Tuid").isEmpty());
		// The SDK never authorises a withdrawal, so getSmallCash answers smallCashFaild with
		// erroCode -1.
		AppActivity.getSmallCash(1, 100);
		assertTrue(lastScript().startsWith("cc.douzi.NativeManager.smallCashFaild('{\"erroCode\":-1,"));
		assertEquals("true", AppActivity.hasSmallCash());
	}

	@Test
	public void sdkPagesAreHandedToTheSdk() {
		AppActivity.openFeedBack();
		AppActivity.showTeenagerProtect();
		AppActivity.openWebPage("{\"url\":\"http://127.0.0.1/p\",\"orientation\":1,\"engine\":0,\"mode\":0}");
		idle();
		assertTrue(logs("GCenterSDK").containsAll(Arrays.asList("feedback page would open", "teenager protection page would open")));
		// Because started consumes intents, each ACTION_VIEW is found right after the call that
		// opened it.
		assertEquals("http://127.0.0.1/p", started(Intent.ACTION_VIEW).getDataString());
		AppActivity.openQrGame("http://127.0.0.1/q");
		idle();
		assertEquals("http://127.0.0.1/q", started(Intent.ACTION_VIEW).getDataString());
	}

	@Test
	public void reportsMapTheTypeAndReport() {
		ShadowLog.clear();
		// The type load is reported as load_start. The expected map shows id going to roleID, vip
		// going to both roleLevel and vipLevel, time going to roleCreateTime, serverID fixed at 1
		// and the other fields empty.
		AppActivity.reportData("{\"type\":\"load\",\"id\":\"7\",\"vip\":\"2\",\"name\":\"n\",\"time\":\"t\"}");
		idle();
		assertEquals(Arrays.asList("report load_start {infoType=load_start, roleID=7, roleLevel=2, vipLevel=2, roleName=n, "
				+ "sectID=, sectName=, serverID=1, serverName=, roleLevelUpTime=, roleCreateTime=t, extension=}"),
				logs("GCenterSDK"));
	}

	@Test
	public void appInfoComesFromTheSdkAndTheManifest() throws Exception {
		JSONObject version = new JSONObject(AppActivity.getSdkVersion());
		assertEquals(1, version.getInt("versionCode"));
		assertEquals("2.0.0", version.getString("customVersion"));
		assertEquals("channel_191", AppActivity.getSmallChannel());
		assertEquals("game_fhdh", AppActivity.getProdName());
		assertEquals("1.0.0", AppActivity.getLargeVersion());
	}

	@Test
	public void deviceIdsAreStrings() {
		assertEquals(AppActivity.getDeviceId(), AppActivity.getMacID());
		assertEquals("", AppActivity.getIMEI());
		assertFalse(AppActivity.getUserAgent().isEmpty());
		assertTrue(AppActivity.getMacAddress() != null && AppActivity.getAndroidID() != null);
	}

	@Test
	public void userIpComesFromTheSetServer() throws Exception {
		String base = serve("/city", "var returnCitySN = {\"cip\": \"203.0.113.7\", \"cname\": \"x\"};");
		// The property outnetip.urls sets where AppActivity looks up the public IP, and cip is
		// taken from the returnCitySN answer. The finally block clears it so later tests see the
		// default.
		System.setProperty("outnetip.urls", base + "/city");
		try {
			assertEquals("203.0.113.7", AppActivity.getUserIP());
		} finally {
			System.clearProperty("outnetip.urls");
		}
	}

	@Test
	public void otherAppsAreFoundAndStarted() {
		assertTrue(AppActivity.isAppInstalled("com.telvovex.na.test"));
		assertFalse(AppActivity.isAppInstalled("com.example.none"));
		AppActivity.startAppByPackName("com.telvovex.na.test");
		// The test package's launch intent resolves to GameActivity.
		assertEquals(GameActivity.class.getName(), started(Intent.ACTION_MAIN).getComponent().getClassName());
	}

	@Test
	public void updateDownloadsTheFileAndStartsTheInstaller() throws Exception {
		String base = serve("/app.apk", "APK");
		AppActivity.startDownLoad("{\"packageName\":\"com.example.app\",\"appVersion\":\"2\",\"downloadUrl\":\"" + base + "/app.apk\",\"PushID\":9}");
		// Waits for UpdateManager's init log plus its installer log, since the download runs on
		// its own thread.
		waitForLog("UpdateManager", 2);
		Intent install = started(Intent.ACTION_VIEW);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("APK", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
		assertTrue(install.getData().getPath().endsWith("com.example.app_2.apk"));
		assertNotNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(9));
	}

	@Test
	public void locationIsSentToTheGame() throws Exception {
		// Granting fine location permission lets the SDK read the GPS fix that is set just below.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(31.5);
		location.setLongitude(121.25);
		shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		AppActivity.getUserLocation();
		JSONObject json = lastScriptJson();
		assertEquals(31.5, json.getDouble("latitude"), 0);
		assertEquals(121.25, json.getDouble("longitude"), 0);
		assertEquals("", json.getString("City"));
	}

	@Test
	public void orientationIsSet() {
		// 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
		AppActivity.changeOritation(1);
		idle();
		assertEquals(1, activity.getRequestedOrientation());
	}

	@Test
	public void faceCheckFailsAndStateFollowsSignIn() {
		AppActivity.faceVerify();
		// The verify state is -1 after logout and 0 after sign-in, following whether the SDK holds
		// a ticket.
		assertTrue(lastScript().startsWith("cc.douzi.NativeManager.VerifyFailed('{\"code\":-1,"));
		AppActivity.logout();
		idle();
		AppActivity.getVerifyState();
		assertTrue(lastScript().startsWith("cc.douzi.NativeManager.VerifyStateChange('{\"state\":-1,"));
		AppActivity.sdkLogin("");
		idle();
		AppActivity.getVerifyState();
		assertTrue(lastScript().startsWith("cc.douzi.NativeManager.VerifyStateChange('{\"state\":0,"));
	}

	@Test
	public void webViewShowsTheUrl() {
		AppActivity.openWebView("http://127.0.0.1/w");
		// openWebView starts WebViewActivity with the url extra; building the activity here runs
		// its onCreate so the loaded URL can be read.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).create().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1/w", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void backExitsThroughTheSdk() {
		activity.onBackPressed();
		idle();
		assertTrue(logs("GCenterSDK").contains("exit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(application = Application.class)
	public void failedSignInReachesTheGame() throws Exception {
		AppActivity.sdkLogin("");
		idle();
		JSONObject json = lastScriptJson();
		assertEquals(3001, json.getInt("code"));
		assertEquals("", json.getString("ticket"));
		assertEquals("1", json.getString("SDKAcType"));
	}

	@Test
	public void payWithAMissingFieldSendsNothingAndShareAnswersTheFault() {
		ShadowLog.clear();
		AppActivity.ChannelPayReq("{\"money\":6,\"openId\":\"o1\",\"notifyUrl\":\"u\",\"ext\":\"{}\"}");
		// With desc missing, AppActivity's JSON read throws. The message No value for desc is sent
		// back as the share result, and no chooser is started.
		AppActivity.ChannelShare("{\"index\":\"o1\",\"target\":2,\"type\":1,\"title\":\"T\"}");
		idle();
		assertTrue(logs("GCenterSDK").isEmpty());
		assertEquals(Arrays.asList("cc.douzi.NativeManager.QttShareResult('No value for desc');"), logs("Cocos2dxJavascriptJavaBridge"));
		assertNull(started(Intent.ACTION_CHOOSER));
	}

	@Test
	public void lookAdLoadFailureBannerDefaultsAndBadJson() {
		// An empty AdId makes the SDK report a load failure, which AppActivity answers as
		// lookAdRes('0').
		AppActivity.lookAd("{\"AdId\":\"\",\"AdType\":1,\"visible\":true}");
		idle();
		assertEquals("cc[\"douzi\"].NativeManager.lookAdRes('0');", lastScript());
		AppActivity.lookAd("{\"AdId\":\"b1\",\"AdType\":3,\"visible\":true}");
		assertEquals(Arrays.asList("===b1--2562---1---0---true"), logs("Banner 广告"));
		AppActivity.lookAd("{\"AdId\":");
		assertEquals(Arrays.asList("Parse lookAd jsonstr error"), logs("AppActivity.lookAd"));
	}

	@Test
	public void registerReportsUserAndRoleCreate() {
		ShadowLog.clear();
		AppActivity.reportData("{\"type\":\"REGISTER\",\"id\":\"7\",\"vip\":\"2\",\"name\":\"n\",\"time\":\"t\"}");
		idle();
		List<String> reports = logs("GCenterSDK");
		assertEquals(2, reports.size());
		assertTrue(reports.get(0).startsWith("report user_create "));
		assertTrue(reports.get(1).startsWith("report role_create "));
	}

	@Test
	public void outNetIpParsesBothShapesThenFallsBackToWifi() throws Exception {
		String base = serve("/ip", "{\"ip\":\"198.51.100.4\"}");
		// The list is comma-separated and tried in order: two paths that answer 404, then one
		// answering plain JSON with an ip key.
		System.setProperty("outnetip.urls", base + "/none," + base + "/none," + base + "/ip");
		try {
			assertEquals("198.51.100.4", AppActivity.getOutNetIP(0));
			// With every URL failing, the answer falls back to the Wi-Fi address, 10.1.2.3. The
			// check below shows the call also turns Wi-Fi on when it was off.
			System.setProperty("outnetip.urls", base + "/none");
			WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			wifi.setWifiEnabled(false);
			WifiInfo info = ShadowWifiInfo.newInstance();
			shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{10, 1, 2, 3}));
			shadowOf(wifi).setConnectionInfo(info);
			assertEquals("10.1.2.3", AppActivity.getOutNetIP(0));
			assertTrue(wifi.isWifiEnabled());
		} finally {
			System.clearProperty("outnetip.urls");
		}
	}

	@Test
	public void failedDownloadsStartNoInstaller() throws Exception {
		// A server with no paths answers 404 to everything, so this download fails at the status
		// check. The second download, made after the server stops, fails to connect.
		String base = serve();
		AppActivity.startDownLoad("{\"packageName\":\"p\",\"appVersion\":\"1\",\"downloadUrl\":\"" + base + "/missing.apk\",\"PushID\":1}");
		waitForLog("UpdateManager", 2);
		server.stop(0);
		server = null;
		AppActivity.startDownLoad("{\"packageName\":\"p\",\"appVersion\":\"1\",\"downloadUrl\":\"" + base + "/dead.apk\",\"PushID\":1}");
		// Three logs: UpdateManager's init log plus one failure log per download, with no
		// installer started.
		waitForLog("UpdateManager", 3);
		assertEquals(3, logs("UpdateManager").size());
		assertNull(started(Intent.ACTION_VIEW));
	}

	@Test
	public void noLocationSendsAnEmptyResult() {
		// No location permission is granted here, so the result is an empty string.
		AppActivity.getUserLocation();
		assertEquals("cc.douzi.NativeManager.LocationResult('');", lastScript());
	}
}
