package com.kk.dict;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * For the launcher only (-Dtest=Launch): the app process starts on a phone whose shared storage is
 * mounted, as the Application reads it in onCreate (Robolectric's default is "removed").
 */
public class LaunchPhone implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    if ("Launch".equals(System.getProperty("test"))) {
      ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
      // Its media player plays any stream it is given, for 30 seconds (Robolectric's knows none).
      org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0));
    }
  }
}
