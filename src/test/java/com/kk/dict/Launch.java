package com.kk.dict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: starts the app under Robolectric as a person would, from the manifest's Application.
 *
 * mvn -q test -Dtest=Launch [-Dlaunch=com.kk.dict.activity.X] [-Dextras=key=value,id=int:5,on=bool:true]
 *     [-Ddata=uri] [-Dsteps=type:view_id=text,click:view_id,swipe:pager_id,item:list_id=N,item:N,
 *     text:文字,back,sms:edit_id=phone,alarm,job,notification,copy:文字,drag:view_id=dx:dy,launch,...] [-Dwait=3000] [-Dstarts=1] [-Dpermissions=grant|deny]
 *
 * It starts the named activity (default: the manifest's launcher) with the extras (string unless
 * typed int:, long:, bool:, list:a/b for a list of strings), lets the
 * main looper run (fake time advances up to -Dwait ms, real background threads get a bounded wait),
 * follows every activity the app starts (a stack: a finished one gives way to the one below),
 * performs the steps, prints each new toast, then the activity it ended on with its visible texts,
 * and saves target/launch.png (a web view's text is the address it loaded). Later starts (-Dstarts=2) wait for the dictionaries the first installed.
 * With -Ddata the start is a VIEW intent of that URI (resolved through the manifest when no activity
 * is named). The system's permission requests are answered as a person would (-Dpermissions, default
 * grant). -Dstarts=N: the app was started N-1 times before from its launcher icon, in the same install
 * (the last start sees what those stored). Shared storage is mounted with room, as on a phone. A dialog or
 * popup the screen shows is searched and printed too; each dialog is printed as it shows and closes;
 * back closes it first. A screen that finishes hands its result to the one that started it for one. scroll:list_id scrolls a list to its end. seek:bar_id=N drags a SeekBar to N.
 * -Dcard=true: the phone also holds a removable SD card. -Dfail=path=500,...: the server answers those paths with that code. -Dpush=ACTION:{json}: after the
 * -Dsizes=true prints each text's size. -Dshots=true saves target/shots/NN-Activity.png after the start (00) and each step, dialogs and popups drawn over. After the
 * start the push SDK's broadcast (ACTION short or full, the JSON as its extras) reaches the app.
 * The services the app starts run (each created once, given each start, destroyed when stopped), each printed as it
 * starts and stops; a window one shows over other apps is printed and searched like a popup. job runs the job the app
 * scheduled; copy:文字 copies the text as in another app. A system screen the app opens (the overlay permission's
 * settings, the screen-capture request) is answered as the permission requests are; another app's screen (a browser, a share) is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LaunchCamera.class)
public class Launch {

  private Activity current;
  private final java.util.ArrayDeque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();
  private String toast;
  private int dialogsSeen;
  private final List<android.app.Dialog> dialogsOpen = new ArrayList<>();
  private Object answered;
  private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.LinkedHashMap<>();
  private int startId;
  private final List<View> windowsSeen = new ArrayList<>();
  private Intent launched;

  @Test
  public void launch() throws Exception {
    android.content.Context app = RuntimeEnvironment.getApplication();
    // A phone's shared storage is mounted from the process start (LaunchPhone) and has room:
    // 4 GB free in the app's folders (Robolectric's StatFs reports 0 bytes).
    for (File dir : new File[] {app.getExternalFilesDir(null), app.getFilesDir()}) {
      org.robolectric.shadows.ShadowStatFs.registerStats(dir, 2 << 20, 1 << 20, 1 << 20);
    }
    // The phone has a camera (LaunchCamera takes its pictures), so the app offers photo search.
    shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
    if (Boolean.getBoolean("card")) {
      LaunchPhone.insertCard(app); // -Dcard=true: the phone also holds a removable SD card
    }
    System.out.println("Application: " + app.getClass().getName() + ", storage path "
        + com.kk.dict.provider.SettingsProvider.getStoragePath(app));
    String name = System.getProperty("launch", "");
    String data = System.getProperty("data", "");
    if (name.isEmpty() && !data.isEmpty()) {
      Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(data)).setPackage(app.getPackageName());
      List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(view, 0);
      name = found.isEmpty() ? "" : found.get(0).activityInfo.name;
    }
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
    String launcher = launchers.isEmpty() ? "com.kk.dict.activity.SplashActivity" : launchers.get(0).activityInfo.name;
    if (name.isEmpty()) {
      name = launcher;
    }
    Class<?> cls;
    try {
      cls = Class.forName(name);
    } catch (ClassNotFoundException e) {
      System.out.println("Not built: " + name + " is still excluded in pom.xml (README: Files still excluded).");
      whyNotBuilt(name);
      return;
    }
    Intent intent = new Intent(app, cls);
    if (!data.isEmpty()) {
      intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(data));
    }
    for (String pair : System.getProperty("extras", "").split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        String key = pair.substring(0, eq);
        String value = pair.substring(eq + 1);
        if (value.startsWith("int:")) {
          intent.putExtra(key, Integer.parseInt(value.substring(4)));
        } else if (value.startsWith("long:")) {
          intent.putExtra(key, Long.parseLong(value.substring(5)));
        } else if (value.startsWith("bool:")) {
          intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
        } else if (value.startsWith("list:")) {
          intent.putStringArrayListExtra(key, new ArrayList<>(java.util.Arrays.asList(value.substring(5).split("/"))));
        } else {
          intent.putExtra(key, value);
        }
      }
    }
    int starts = Integer.getInteger("starts", 1);
    for (int i = starts; i > 1; i--) {
      start(new Intent(app, Class.forName(launcher)));
    }
    if (starts > 1) {
      awaitDictionaries(app);
      stack.clear();
    }
    for (String fail : System.getProperty("fail", "").split(",")) {
      if (fail.indexOf('=') > 0) {
        com.kk.dict.server.ServerControl.setAnswer(fail.substring(0, fail.lastIndexOf('=')), 
            Integer.parseInt(fail.substring(fail.lastIndexOf('=') + 1)), "");
      }
    }
    launched = intent; // the step launch opens it later, over the app started from its icon
    start(("," + System.getProperty("steps", "") + ",").contains(",launch,") ? new Intent(app, Class.forName(launcher)) : intent);
    String push = System.getProperty("push", "");
    if (!push.isEmpty()) {
      int colon = push.indexOf(':');
      String action = colon < 0 ? push : push.substring(0, colon);
      Intent sdk = new Intent(action.contains(".") ? action : "cn.jpush.android.intent." + action).setPackage(app.getPackageName());
      if (colon >= 0) {
        sdk.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, push.substring(colon + 1));
        sdk.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, "push");
      }
      app.sendBroadcast(sdk);
      System.out.println("Push: " + sdk.getAction());
      settle();
    }
    int shot = 0;
    shot(shot++);
    for (String step : System.getProperty("steps", "").split(",")) {
      if (!step.isEmpty() && !step(step)) {
        break;
      }
      shot(step.isEmpty() ? -1 : shot++);
    }
    report();
  }

  /** One step; false when its view is not there. */
  private boolean step(String step) throws Exception {
    int colon = step.indexOf(':');
    String kind = colon < 0 ? step : step.substring(0, colon);
    String rest = step.substring(colon + 1);
    if (kind.equals("back") && shownDialog() != null) {
      shownDialog().onBackPressed(); // a shown dialog takes the back key first
    } else if (kind.equals("back")) {
      current.onBackPressed();
    } else if (kind.equals("launch")) {
      start(launched); // the -Dlaunch screen opened now (as another app opens it), after the steps that prepared it
    } else if (kind.equals("alarm")) {
      // The system fires the next alarm the app set, now (the clock is not moved to its time):
      // its broadcast reaches the receiver it names.
      android.app.AlarmManager alarms = (android.app.AlarmManager) current.getSystemService(android.content.Context.ALARM_SERVICE);
      org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
      if (alarm == null) {
        System.out.println("No alarm set");
        return false;
      }
      System.out.println("Alarm fires (set for " + new java.util.Date(alarm.getTriggerAtMs()) + ")");
      shadowOf(alarms).fireAlarm(alarm);
    } else if (kind.equals("job")) {
      // The system runs the job the app scheduled, now (its delay not waited for): its JobService is created and started.
      List<android.app.job.JobInfo> jobs = ((android.app.job.JobScheduler) current.getSystemService(
          android.content.Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
      if (jobs.isEmpty()) {
        System.out.println("No job scheduled");
        return false;
      }
      android.app.job.JobInfo job = jobs.get(0);
      System.out.println("Job runs: " + job.getService().getClassName() + " (id " + job.getId() + ")");
      ((android.app.job.JobService) Robolectric.buildService(Class.forName(job.getService().getClassName())
          .asSubclass(android.app.Service.class)).create().get()).onStartJob(new android.app.job.JobParameters(null, null,
          job.getId(), job.getExtras(), job.getTransientExtras(), null, 0, false, false, false, null, null, null));
    } else if (kind.equals("copy")) {
      // A person copies the text in another app: the clipboard's listeners hear it.
      ((android.content.ClipboardManager) current.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
          .setPrimaryClip(android.content.ClipData.newPlainText("", rest));
    } else if (kind.equals("notification")) {
      // A person taps the app's latest notification.
      List<android.app.Notification> shown = shadowOf((android.app.NotificationManager)
          current.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
      if (shown.isEmpty()) {
        System.out.println("No notification shown");
        return false;
      }
      android.app.Notification notification = shown.get(shown.size() - 1);
      List<String> texts = new ArrayList<>(); // a notification of its own layout: its texts
      if (notification.contentView != null && notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) == null) {
        texts(notification.contentView.apply(current, new android.widget.FrameLayout(current)), texts);
      }
      System.out.println("Notification: " + (texts.isEmpty() ? notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
          + " / " + notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) : String.join(" | ", texts)));
      notification.contentIntent.send();
    } else if (kind.equals("text")) {
      View view = null;
      for (View window : windows()) {
        view = view != null ? view : withText(window, rest);
      }
      if (view == null) {
        System.out.println("No view with text " + rest + " on " + current.getClass().getName());
        return false;
      }
      clickRow(view);
    } else if (kind.equals("item") && rest.indexOf('=') < 0) {
      View list = null;
      for (View window : windows()) {
        list = list != null ? list : list(window);
      }
      if (list == null) {
        System.out.println("No list on " + current.getClass().getName());
        return false;
      }
      if (!clickItem(list, Integer.parseInt(rest))) {
        System.out.println("No row " + rest + " in the list on " + current.getClass().getName());
        return false;
      }
    } else {
      String idName = kind.equals("type") || kind.equals("item") || kind.equals("sms") || kind.equals("seek") || kind.equals("drag") ? rest.substring(0, rest.indexOf('=')) : rest;
      View view = find(idName);
      if (view == null) {
        System.out.println("No view with id " + idName + " on " + current.getClass().getName());
        return false;
      }
      if (kind.equals("type")) {
        ((EditText) view).setText(rest.substring(rest.indexOf('=') + 1));
      } else if (kind.equals("sms")) {
        // The verification code the server sent to that phone, as a person reads it off the phone.
        ((EditText) view).setText(com.kk.dict.server.ServerControl.code(rest.substring(rest.indexOf('=') + 1)));
      } else if (kind.equals("item")) {
        if (!clickItem(view, Integer.parseInt(rest.substring(rest.indexOf('=') + 1)))) {
          System.out.println("No row " + rest + " on " + current.getClass().getName());
          return false;
        }
      } else if (kind.equals("seek")) {
        // A drag: the bar's listener (if any) hears start, the change from the user, and stop.
        android.widget.SeekBar bar = (android.widget.SeekBar) view;
        android.widget.SeekBar.OnSeekBarChangeListener heard = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setOnSeekBarChangeListener(null);
        bar.setProgress(Integer.parseInt(rest.substring(rest.indexOf('=') + 1)));
        bar.setOnSeekBarChangeListener(heard);
        if (heard != null) {
          heard.onStartTrackingTouch(bar);
          heard.onProgressChanged(bar, bar.getProgress(), true);
          heard.onStopTrackingTouch(bar);
        }
      } else if (kind.equals("scroll")) {
        // Scrolls the list to its last row, as a person's fling to the end does.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
          androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) view;
          recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        } else {
          ((android.widget.AbsListView) view).setSelection(((android.widget.AbsListView) view).getCount() - 1);
        }
      } else if (kind.equals("drag")) {
        // A finger put down at the view's middle (at its top for a downward drag), moved by dx:dy dp and lifted; 0:0 is a tap.
        // The touches reach the window first (the screen sees them before the view), as a finger's do.
        String[] by = rest.substring(rest.indexOf('=') + 1).split(":");
        float dp = view.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + (Float.parseFloat(by[1]) > 0 ? 1 : view.getHeight() / 2f);
        view = view.getRootView();
        float dx = Float.parseFloat(by[0]) * dp;
        float dy = Float.parseFloat(by[1]) * dp;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
          view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
          view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
      } else if (kind.equals("swipe")) {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
        pager.setCurrentItem(pager.getCurrentItem() + 1);
      } else if (!view.isShown()) {
        System.out.println("View " + idName + " is not shown on " + current.getClass().getName() + ": a person cannot tap it");
        return false;
      } else {
        view.performClick();
      }
    }
    System.out.println("Step: " + step);
    settle();
    return true;
  }

  /** Clicks row n of a list: an AdapterView's item click with the row's view, a RecyclerView holder's view. */
  private static boolean clickItem(View list, int n) {
    if (list instanceof androidx.recyclerview.widget.RecyclerView) {
      androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) list;
      recycler.scrollToPosition(n);
      shadowOf(Looper.getMainLooper()).idle();
      recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
      recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
      androidx.recyclerview.widget.RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
      if (holder == null) {
        return false;
      }
      holder.itemView.performClick();
      return true;
    }
    AdapterView<?> adapterView = (AdapterView<?>) list;
    if (adapterView.getAdapter() == null || n >= adapterView.getAdapter().getCount()) {
      return false;
    }
    View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
    if (row == null) {
      row = adapterView.getAdapter().getView(n, null, adapterView);
    }
    adapterView.performItemClick(row, n, adapterView.getAdapter().getItemId(n));
    return true;
  }

  /** Clicks the view's nearest clickable ancestor (itself included), or its row's item in a list. */
  private static void clickRow(View view) {
    for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.isClickable()) {
        v.performClick();
        return;
      }
      if (v.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int n = list.getPositionForView(v);
        list.performItemClick(v, n, list.getAdapter().getItemId(n));
        return;
      }
    }
  }

  /** The first shown view whose text, or its first line, is the given one. */
  private static View withText(View view, String text) {
    if (view == null || !view.isShown()) {
      return null;
    }
    String shown = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : "";
    if (shown.equals(text) || shown.startsWith(text + "\n")) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = withText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static View list(View view) {
    if (view == null || !view.isShown()) {
      return null;
    }
    if (view instanceof AdapterView || view instanceof androidx.recyclerview.widget.RecyclerView) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = list(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Waits (real time, bounded) until the earlier starts have installed the shipped dictionaries. */
  private void awaitDictionaries(android.content.Context app) throws Exception {
    for (String name : new String[] {"zidian_full.db", "material.db"}) {
      long size;
      try (java.io.InputStream in = app.getAssets().open(name)) {
        size = in.transferTo(java.io.OutputStream.nullOutputStream());
      }
      for (int t = 0; t < 300 && app.getDatabasePath(name).length() != size; t++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
      }
      System.out.println("Dictionary " + name + (app.getDatabasePath(name).length() == size ? " installed" : " NOT installed"));
    }
  }

  /** Compiles the excluded file alone against the built classes and prints the first error: what keeps it out. */
  private static void whyNotBuilt(String name) throws Exception {
    File source = new File("src/main/java/" + name.replace('.', '/') + ".java");
    File out = java.nio.file.Files.createTempDirectory("why").toFile();
    java.io.StringWriter errors = new java.io.StringWriter();
    javax.tools.ToolProvider.getSystemJavaCompiler().getTask(errors, null, null,
        java.util.Arrays.asList("-proc:none", "-implicit:none", "-encoding", "UTF-8", "-d", out.getPath(),
            "-cp", System.getProperty("java.class.path")),
        null, javax.tools.ToolProvider.getSystemJavaCompiler().getStandardFileManager(null, null, null)
            .getJavaFileObjects(source)).call();
    String[] lines = errors.toString().split("\n");
    for (int i = 0; i < Math.min(3, lines.length); i++) {
      System.out.println("  " + lines[i]);
    }
  }

  private void start(Intent intent) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    if (!stack.isEmpty()) {
      stack.peek().pause().stop();
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true); // as on a phone, the shown screen has the window focus
    stack.push(controller);
    current = controller.get();
    System.out.println("Started: " + cls.getName());
    settle();
  }

  private Canvas screen;

  /** Draws the screen's frame, as a phone does many times a second: what moves as it is drawn (a drawer sliding open) moves. */
  private void frame() {
    View root = current.getWindow().getDecorView();
    if (screen == null && root.getWidth() > 0) {
      screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
    }
    if (screen != null) {
      root.draw(screen);
    }
  }

  /** Lets the main looper run and background threads finish, following started activities, within bounds. */
  private void settle() throws Exception {
    long waitMs = Long.getLong("wait", 3000);
    for (long t = 0; t < waitMs; t += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
      frame();
      answerPermissions();
      runServices();
      reportDialogs();
      Intent next = shadowOf(current).getNextStartedActivity();
      next = next != null ? next : shadowOf(current.getApplication()).getNextStartedActivity();
      if (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(current.getPackageName()))) {
        answerSystemScreen(next);
      }
      if (current.isFinishing() && stack.size() > 1) {
        back();
      }
      if (next != null && next.getComponent() != null
          && next.getComponent().getPackageName().equals(current.getPackageName())) {
        try {
          start(next);
          return;
        } catch (ClassNotFoundException e) {
          System.out.println("Not built: " + next.getComponent().getClassName());
        }
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    reportDialogs();
    String latest = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    if (latest != null && !latest.equals(toast)) {
      System.out.println("Toast: " + latest);
    }
    toast = latest;
  }

  /** Prints each dialog as it shows (with its texts) and as it closes, so a short one is seen too. */
  private void reportDialogs() {
    List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
    for (; dialogsSeen < shown.size(); dialogsSeen++) {
      android.app.Dialog dialog = shown.get(dialogsSeen);
      List<String> texts = new ArrayList<>();
      texts(dialog.getWindow().getDecorView(), texts);
      System.out.println("Dialog shown: " + dialog.getClass().getName() + ": " + String.join(" | ", texts));
      dialogsOpen.add(dialog);
    }
    for (android.app.Dialog dialog : new ArrayList<>(dialogsOpen)) {
      if (!dialog.isShowing()) {
        System.out.println("Dialog closed: " + dialog.getClass().getName());
        dialogsOpen.remove(dialog);
      }
    }
    List<View> overlays = popups(true); // the same for the windows a service puts over other apps
    for (View window : overlays) {
      if (!windowsSeen.contains(window)) {
        System.out.println("Window shown over other apps: " + window(window));
        windowsSeen.add(window);
      }
    }
    for (View window : new ArrayList<>(windowsSeen)) {
      if (!overlays.contains(window)) {
        System.out.println("Window closed: " + window(window));
        windowsSeen.remove(window);
      }
    }
  }

  /** A window's id name and its texts. */
  private static String window(View window) {
    List<String> texts = new ArrayList<>();
    texts(window, texts);
    return (window.getId() > 0 ? window.getResources().getResourceEntryName(window.getId()) : window.getClass().getName())
        + ": " + String.join(" | ", texts);
  }

  /** The texts of the visible views under view, attached or not (a dialog already closed). */
  private static void texts(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
      texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts(((ViewGroup) view).getChildAt(i), texts);
    }
  }

  /** The current activity finished: the one below it (not finishing itself) comes back. */
  private void back() {
    while (stack.size() > 1 && stack.peek().get().isFinishing()) {
      ActivityController<? extends Activity> done = stack.pop();
      try { // as on a phone, the screen that started it for a result gets that result
        shadowOf(stack.peek().get()).receiveResult(done.get().getIntent(),
            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
      } catch (RuntimeException notForResult) {
        // started with startActivity: nothing to hand back
      }
      done.destroy();
    }
    current = stack.peek().get();
    if (!current.isFinishing()) {
      stack.peek().restart().resume();
    }
    System.out.println("Back on: " + current.getClass().getName());
  }

  /** The phone runs the services the app starts (from a screen or a service): each created once, then given each start; a stopped one is destroyed. */
  private void runServices() {
    android.app.Application app = current.getApplication();
    for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
      String name = started.getComponent() == null || !started.getComponent().getPackageName().equals(app.getPackageName())
          ? "" : started.getComponent().getClassName();
      if (!name.isEmpty() && !services.containsKey(name)) {
        try {
          services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), started).create());
          System.out.println("Service started: " + name);
        } catch (ClassNotFoundException e) {
          System.out.println("Not built: " + name);
        }
      }
      if (services.containsKey(name)) {
        services.get(name).withIntent(started).startCommand(0, ++startId);
      }
    }
    for (Intent stopped = shadowOf(app).getNextStoppedService(); stopped != null; stopped = shadowOf(app).getNextStoppedService()) {
      stopService(stopped.getComponent() == null ? "" : stopped.getComponent().getClassName());
    }
    for (String name : new ArrayList<>(services.keySet())) {
      if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
        stopService(name);
      }
    }
  }

  private void stopService(String name) {
    if (services.containsKey(name)) {
      services.remove(name).destroy();
      System.out.println("Service stopped: " + name);
    }
  }

  /** A system screen the app opened (a settings page, the screen-capture request): a person allows what it asks (-Dpermissions) and comes back. */
  private void answerSystemScreen(Intent screen) {
    boolean grant = !"deny".equals(System.getProperty("permissions", "grant"));
    String action = String.valueOf(screen.getAction());
    boolean capture = screen.getComponent() != null && screen.getComponent().equals(((android.media.projection.MediaProjectionManager)
        current.getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent().getComponent());
    if (action.equals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS)) {
      return; // the permission request: answered by answerPermissions
    }
    if (!capture && !action.startsWith("android.settings.")) {
      Intent left = screen.getParcelableExtra(Intent.EXTRA_INTENT) != null ? screen.getParcelableExtra(Intent.EXTRA_INTENT) : screen; // a chooser: what it offers
      Object sent = left.getExtras() == null ? null : left.getExtras().get(left.hasExtra(Intent.EXTRA_TEXT) ? Intent.EXTRA_TEXT : Intent.EXTRA_STREAM);
      System.out.println("Left the app: " + left.getAction() + (left.getData() != null ? " " + left.getData() : "")
          + (left.getPackage() != null ? " to " + left.getPackage() : "") + (left.getType() != null ? " " + left.getType() : "") + (sent != null ? " " + sent : ""));
      return; // another app's screen (a browser, a share): nothing comes back
    }
    if (grant && (action.equals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        || action.equals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS))) {
      org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true); // the app's "display over other apps" switched on
    }
    System.out.println("System screen: " + (capture ? screen.getComponent().getClassName() : action) + (grant ? " (allowed)" : " (denied)"));
    try { // opened for a result: the answer comes back (a settings page is left with back)
      shadowOf(current).receiveResult(screen, capture && grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED, capture && grant ? new Intent() : null);
    } catch (RuntimeException notForResult) {
      // opened with startActivity: nothing to hand back
    }
  }

  /** Answers the permission request the screen made, as a person tapping allow (or deny) would. */
  private void answerPermissions() {
    org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
        shadowOf(current).getLastRequestedPermission();
    if (request == null || request == answered || request.requestedPermissions.length == 0) {
      return;
    }
    answered = request;
    boolean grant = !"deny".equals(System.getProperty("permissions", "grant"));
    int[] results = new int[request.requestedPermissions.length];
    for (int i = 0; i < results.length; i++) {
      if (grant) {
        shadowOf(current.getApplication()).grantPermissions(request.requestedPermissions[i]);
      }
      results[i] = grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
          : android.content.pm.PackageManager.PERMISSION_DENIED;
    }
    System.out.println("Permissions " + (grant ? "granted: " : "denied: ")
        + String.join(" ", request.requestedPermissions));
    current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
  }

  /** id@N: the view with that id in row N (headers count) of the first list shown, e.g. a row's own button. */
  private View inRow(String idName) {
    int at = idName.lastIndexOf('@');
    int id = current.getResources().getIdentifier(idName.substring(0, at), "id", current.getPackageName());
    int n = Integer.parseInt(idName.substring(at + 1));
    View list = list(current.getWindow().getDecorView());
    if (id == 0 || !(list instanceof AdapterView) || n >= ((AdapterView<?>) list).getCount()) {
      return null;
    }
    AdapterView<?> rows = (AdapterView<?>) list;
    if (n < rows.getFirstVisiblePosition() || n > rows.getLastVisiblePosition()) {
      rows.setSelection(n); // a person scrolls the row onto the screen before tapping in it
      shadowOf(Looper.getMainLooper()).idle();
    }
    View row = rows.getChildAt(n - rows.getFirstVisiblePosition());
    return (row != null ? row : rows.getAdapter().getView(n, null, rows)).findViewById(id);
  }

  private View find(String idName) {
    if (idName.indexOf('@') > 0) {
      return dialogOverScreen() ? null : inRow(idName);
    }
    int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
    if (id == 0) {
      return null;
    }
    for (View window : windows()) {
      View found = window.findViewById(id);
      if (found != null && found.isShown()) {
        return found;
      }
    }
    return dialogOverScreen() ? null : current.findViewById(id);
  }

  /** The shown windows' views, topmost first: the app's windows over other apps, popups, then the dialog, then the activity's. */
  private List<View> windows() {
    List<View> views = new ArrayList<>(popups(true));
    views.addAll(popups(false));
    if (shownDialog() != null) {
      views.add(shownDialog().getWindow().getDecorView());
    }
    if (!dialogOverScreen()) {
      views.add(current.getWindow().getDecorView());
    }
    return views;
  }

  /** A dialog of the screen is shown: it takes the touches, so a person reaches the screen under it only once it closes. */
  private boolean dialogOverScreen() {
    android.app.Dialog dialog = shownDialog();
    android.content.Context context = dialog == null ? null : dialog.getContext();
    while (context instanceof android.content.ContextWrapper && context != current) {
      context = ((android.content.ContextWrapper) context).getBaseContext();
    }
    return dialog != null && (dialog.getOwnerActivity() == current || context == current);
  }

  /** The shown PopupWindows' views (overlays: the windows a service put over other apps), latest first (the window manager's list, read by name). */
  private static List<View> popups(boolean overlays) {
    List<View> found = new ArrayList<>();
    try {
      Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
      java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
      views.setAccessible(true);
      for (Object view : new ArrayList<>((List<?>) views.get(global))) {
        boolean overlay = ((View) view).getLayoutParams() instanceof android.view.WindowManager.LayoutParams
            && ((android.view.WindowManager.LayoutParams) ((View) view).getLayoutParams()).type
            == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        if ((overlays ? overlay : view.getClass().getName().contains("PopupDecorView")) && ((View) view).isShown()) {
          found.add(0, (View) view);
        }
      }
    } catch (ReflectiveOperationException e) {
      System.out.println("Popups not readable: " + e);
    }
    return found;
  }

  private static android.app.Dialog shownDialog() {
    android.app.Dialog dialog = null; // the latest still shown (a later one may be made and not shown)
    for (android.app.Dialog candidate : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
      dialog = candidate.isShowing() ? candidate : dialog;
    }
    return dialog;
  }

  private void report() throws Exception {
    System.out.println("Toast (latest): " + toast);
    System.out.println("Activity: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
    View root = current.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    for (String text : texts) {
      System.out.println("  " + text);
    }
    for (View window : popups(true)) {
      System.out.println("Window over other apps: " + window(window));
    }
    for (View popup : popups(false)) {
      List<String> popupTexts = new ArrayList<>();
      collect(popup, popupTexts);
      System.out.println("Popup: " + String.join(" | ", popupTexts));
    }
    android.app.Dialog dialog = shownDialog();
    if (dialog != null && dialog.getWindow() != null) {
      List<String> dialogTexts = new ArrayList<>();
      collect(dialog.getWindow().getDecorView(), dialogTexts);
      System.out.println("Dialog: " + dialog.getClass().getName());
      for (String text : dialogTexts) {
        System.out.println("  " + text);
      }
    }
    File png = new File("target/launch.png");
    save(picture(root), png);
    System.out.println("Screenshot: " + png.getAbsolutePath());
  }

  /** The screen's views drawn on white, at their size. */
  private static Bitmap picture(View root) {
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    return bitmap;
  }

  private static void save(Bitmap bitmap, File png) throws Exception {
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** -Dshots=true: the screen as seen, its shown dialog and popups drawn over the activity, to target/shots/NN-Activity.png. */
  private void shot(int n) throws Exception {
    File dir = new File("target/shots");
    if (n < 0 || !Boolean.getBoolean("shots")) {
      return;
    }
    for (File old : n == 0 && dir.listFiles() != null ? dir.listFiles() : new File[0]) {
      old.delete(); // a run's shots alone
    }
    dir.mkdirs();
    Bitmap bitmap = picture(current.getWindow().getDecorView());
    Canvas canvas = new Canvas(bitmap);
    List<View> over = new ArrayList<>();
    if (shownDialog() != null) {
      over.add(shownDialog().getWindow().getDecorView());
    }
    over.addAll(popups(false));
    over.addAll(popups(true));
    for (View window : over) { // each window where its gravity and offsets put it, a dialog's dimming behind it
      android.view.WindowManager.LayoutParams at = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
      if ((at.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
        canvas.drawColor(Color.argb(Math.round(at.dimAmount * 255), 0, 0, 0));
      }
      android.graphics.Rect place = new android.graphics.Rect();
      android.view.Gravity.apply(at.gravity == 0 ? android.view.Gravity.CENTER : at.gravity, window.getWidth(), window.getHeight(),
          new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at.x, at.y, place);
      canvas.save();
      canvas.translate(place.left, place.top);
      window.draw(canvas);
      canvas.restore();
    }
    File png = new File(dir, String.format("%02d-%s.png", n, current.getClass().getSimpleName()));
    save(bitmap, png);
    System.out.println("Shot: " + png.getPath());
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof android.webkit.WebView) {
      texts.add("(web page) " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        String size = Boolean.getBoolean("sizes") ? " (" + Math.round(((TextView) view).getTextSize()
            / view.getResources().getDisplayMetrics().scaledDensity) + "sp)" : "";
        texts.add(text.toString().trim().replace('\n', ' ') + size);
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }
}
