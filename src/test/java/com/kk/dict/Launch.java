package com.kk.dict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
 *     text:文字,back,sms:edit_id=phone,...] [-Dwait=3000] [-Dstarts=1] [-Dpermissions=grant|deny]
 *
 * It starts the named activity (default: the manifest's launcher) with the extras (string unless
 * typed int:, long:, bool:), lets the
 * main looper run (fake time advances up to -Dwait ms, real background threads get a bounded wait),
 * follows every activity the app starts (a stack: a finished one gives way to the one below),
 * performs the steps, prints each new toast, then the activity it ended on with its visible texts,
 * and saves target/launch.png. Later starts (-Dstarts=2) wait for the dictionaries the first installed.
 * With -Ddata the start is a VIEW intent of that URI (resolved through the manifest when no activity
 * is named). The system's permission requests are answered as a person would (-Dpermissions, default
 * grant). -Dstarts=N: the app was started N-1 times before from its launcher icon, in the same install
 * (the last start sees what those stored). Shared storage is mounted with room, as on a phone. A dialog the screen shows is searched and printed too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

  private Activity current;
  private final java.util.ArrayDeque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();
  private String toast;
  private Object answered;

  @Test
  public void launch() throws Exception {
    android.content.Context app = RuntimeEnvironment.getApplication();
    // A phone's shared storage is mounted from the process start (LaunchPhone) and has room:
    // 4 GB free in the app's folders (Robolectric's StatFs reports 0 bytes).
    for (File dir : new File[] {app.getExternalFilesDir(null), app.getFilesDir()}) {
      org.robolectric.shadows.ShadowStatFs.registerStats(dir, 2 << 20, 1 << 20, 1 << 20);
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
    start(intent);
    for (String step : System.getProperty("steps", "").split(",")) {
      if (!step.isEmpty() && !step(step)) {
        break;
      }
    }
    report();
  }

  /** One step; false when its view is not there. */
  private boolean step(String step) throws Exception {
    int colon = step.indexOf(':');
    String kind = colon < 0 ? step : step.substring(0, colon);
    String rest = step.substring(colon + 1);
    if (kind.equals("back")) {
      current.onBackPressed();
    } else if (kind.equals("text")) {
      View view = withText(shownDialog() != null ? shownDialog().getWindow().getDecorView() : null, rest);
      view = view != null ? view : withText(current.getWindow().getDecorView(), rest);
      if (view == null) {
        System.out.println("No view with text " + rest + " on " + current.getClass().getName());
        return false;
      }
      clickRow(view);
    } else if (kind.equals("item") && rest.indexOf('=') < 0) {
      View list = shownDialog() != null ? list(shownDialog().getWindow().getDecorView()) : null;
      list = list != null ? list : list(current.getWindow().getDecorView());
      if (list == null) {
        System.out.println("No list on " + current.getClass().getName());
        return false;
      }
      if (!clickItem(list, Integer.parseInt(rest))) {
        System.out.println("No row " + rest + " in the list on " + current.getClass().getName());
        return false;
      }
    } else {
      String idName = kind.equals("type") || kind.equals("item") || kind.equals("sms") ? rest.substring(0, rest.indexOf('=')) : rest;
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
      } else if (kind.equals("swipe")) {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
        pager.setCurrentItem(pager.getCurrentItem() + 1);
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
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
    stack.push(controller);
    current = controller.get();
    System.out.println("Started: " + cls.getName());
    settle();
  }

  /** Lets the main looper run and background threads finish, following started activities, within bounds. */
  private void settle() throws Exception {
    long waitMs = Long.getLong("wait", 3000);
    for (long t = 0; t < waitMs; t += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
      answerPermissions();
      Intent next = shadowOf(current).getNextStartedActivity();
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
    String latest = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    if (latest != null && !latest.equals(toast)) {
      System.out.println("Toast: " + latest);
    }
    toast = latest;
  }

  /** The current activity finished: the one below it (not finishing itself) comes back. */
  private void back() {
    while (stack.size() > 1 && stack.peek().get().isFinishing()) {
      stack.pop().destroy();
    }
    current = stack.peek().get();
    if (!current.isFinishing()) {
      stack.peek().restart().resume();
    }
    System.out.println("Back on: " + current.getClass().getName());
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

  private View find(String idName) {
    int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
    if (id == 0) {
      return null;
    }
    android.app.Dialog dialog = shownDialog();
    View inDialog = dialog == null ? null : dialog.findViewById(id);
    return inDialog != null ? inDialog : current.findViewById(id);
  }

  private static android.app.Dialog shownDialog() {
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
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
    android.app.Dialog dialog = shownDialog();
    if (dialog != null && dialog.getWindow() != null) {
      List<String> dialogTexts = new ArrayList<>();
      collect(dialog.getWindow().getDecorView(), dialogTexts);
      System.out.println("Dialog: " + dialog.getClass().getName());
      for (String text : dialogTexts) {
        System.out.println("  " + text);
      }
    }
    int w = Math.max(root.getWidth(), 1);
    int h = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    File png = new File("target/launch.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png.getAbsolutePath());
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        texts.add(text.toString().trim().replace('\n', ' '));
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
