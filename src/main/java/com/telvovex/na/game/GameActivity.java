/*
 * Forwards each Android callback of this Cocos2d-x activity to the static method of the same name
 * in AppActivity. Every override except onBackPressed calls the superclass first, so AppActivity
 * always sees the engine already set up.
 */
package com.telvovex.na.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import org.cocos2dx.lib.Cocos2dxActivity;

// The launcher: the game's activity, handing its start and lifecycle to AppActivity.
public class GameActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init needs the engine's onCreate to have finished first. The tests show that this call
		// answers the SDK's init, sets up UpdateManager and asks for storage permission before the
		// activity starts.
		AppActivity.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppActivity.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppActivity.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppActivity.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppActivity.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppActivity.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppActivity.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppActivity.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AppActivity.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppActivity.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppActivity.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AppActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	// No super: the SDK's exit answer closes the app.
	@Override
	public void onBackPressed() {
		// The back-press test checks that this call reaches the SDK's exit and leaves the activity
		// finishing.
		AppActivity.onBackPressed();
	}
}
