package com.kk.dict;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import org.robolectric.Shadows;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

/**
 * For the launcher only (-Dtest=Launch): the app process starts on a phone whose shared storage is
 * mounted, as the Application reads it in onCreate (Robolectric's default is "removed"). An SD card
 * goes in when the launcher (-Dcard=true) or a test asks.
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

  /** Puts a removable SD card into the phone: a storage volume of its own, and room (4 GB free) on it and the shared storage. */
  public static File insertCard(Context app) {
    File card = new File(app.getExternalFilesDir(null).getParentFile(), "sdcard1");
    card.mkdirs();
    for (File volume : new File[] {card, Environment.getExternalStorageDirectory()}) {
      ShadowStatFs.registerStats(volume, 2 << 20, 1 << 20, 1 << 20);
    }
    Shadows.shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
        "card", card, "SD", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
    return card;
  }
}
