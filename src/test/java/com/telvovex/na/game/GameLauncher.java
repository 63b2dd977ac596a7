package com.telvovex.na.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Starts the game with Robolectric as its host and does the engine's part: starts GameActivity,
// then calls AppActivity as the game's scripts do, one line of -Dcalls=FILE at a time
// (method name and arguments, separated by tabs), printing what each returns, each script
// handed to the bridge, what the SDK stand-in and UpdateManager log, each activity started
// and what this app's own activities show.
// Run: mvn -q test -Dtest=GameLauncher -Dcalls=FILE
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	private int logsShown = 0;

	@Test
	public void start() throws Exception {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
		settle(new HashSet<Thread>());
		System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getName());
		show();
		String calls = System.getProperty("calls");
		if (calls == null) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get(calls))) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] parts = line.split("\t", -1);
			Method method = find(parts[0], parts.length - 1);
			Object[] args = new Object[parts.length - 1];
			for (int i = 0; i < args.length; i++) {
				Class<?> type = method.getParameterTypes()[i];
				args[i] = type == int.class ? (Object) Integer.parseInt(parts[i + 1])
						: type == boolean.class ? (Object) Boolean.parseBoolean(parts[i + 1]) : parts[i + 1];
			}
			System.out.println("> " + line.replace('\t', ' '));
			Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
			Object result = method.invoke(null, args);
			settle(before);
			if (method.getReturnType() != void.class) {
				System.out.println("  returns " + result);
			}
			show();
		}
		if (activity.isFinishing()) {
			System.out.println("game closed");
		}
	}

	private static Method find(String name, int count) {
		for (Method method : AppActivity.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == count) {
				return method;
			}
		}
		throw new IllegalArgumentException("AppActivity has no " + name + " with " + count + " arguments");
	}

	// Waits for the threads that the call started, then runs the main looper until idle.
	private static void settle(Set<Thread> before) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && !thread.isDaemon() && thread != Thread.currentThread()) {
				thread.join(20000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Starts an activity of this app as Android would, and prints what it shows.
	private static void showActivity(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("  " + type.getSimpleName() + " shows " + (content instanceof WebView
				? "web page " + shadowOf((WebView) content).getLastLoadedUrl() : content));
	}

	private void show() throws ClassNotFoundException {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (item.tag.equals("Cocos2dxJavascriptJavaBridge")) {
				System.out.println("  evalString " + item.msg);
			} else if (item.tag.equals("GCenterSDK") || item.tag.equals("UpdateManager")) {
				System.out.println("  " + item.tag + ": " + item.msg);
			}
		}
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("  started " + intent + " " + intent.getExtras());
			if (intent.getComponent() != null && !intent.getComponent().getClassName().equals(GameActivity.class.getName())) {
				showActivity(intent);
			}
		}
	}
}
