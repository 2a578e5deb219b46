package com.kk.dict.data;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.kk.dict.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

/**
 * The app's first start as a device gives it (storage mounted with room, permissions granted):
 * the real Application has installed the phrase dictionary, the launcher's splash screen
 * installs the character dictionary and the word books; this waits until it has.
 */
public final class Splash {
	private Splash() {
	}

	public static void firstStart() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getFilesDir();
		ShadowStatFs.registerStats(dir, 1 << 20, 1 << 19, 1 << 19);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Robolectric.buildActivity(SplashActivity.class).setup();
		for (int i = 0; i < 100 && !app.getDatabasePath("material.db").exists(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().endsWith("$UpdateThread")) {
				thread.join(5000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
