package com.kk.dict;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * For the launcher only (-Dtest=Launch): the app process starts on a phone whose shared storage is
 * mounted, as the Application reads it in onCreate (Robolectric's default is "removed"), and whose
 * media player plays any stream it is given, for 30 seconds (Robolectric's knows none).
 */
public class LaunchPhone implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    if ("Launch".equals(System.getProperty("test"))) {
      ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }
  }
}
