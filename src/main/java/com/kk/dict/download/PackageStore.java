/*
 * Keeps the state of one kind of package in three places: the in-memory map of running downloads
 * and set of running deletes, a preferences file download_KIND holding version_, latest_, files_
 * and disabled_ values per package name, and the part file on disk. Downloads and deletes run on a
 * shared cached thread pool, and the screens learn their progress only through the local
 * broadcasts. download and delete each turn away a name that is already downloading, and a
 * download also turns away a name being deleted. The state questions read the preferences and the
 * disk on every call, so they follow files that were removed even when the records stay.
 */
package com.kk.dict.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.dict.net.ApiUrl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.AppConstants;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The downloads of one kind of package (dictionaries, or the typeface packages), by package name.
 * A download asks the server for the package (api/package/info: version, size, md5, url), fetches
 * the zip into NAME.zip.part in the download folder (resuming a paused part with a Range request),
 * checks its MD5, unpacks each entry as FILE.download beside its final place and renames them, and
 * records the version and files. Each step is told by a local broadcast that the download screens
 * and DownloadReceiverManager listen to; a part left behind is a paused download.
 */
class PackageStore {
    /**
     * Actions of the local broadcasts; the download ones carry the package in
     * param_download_resname, the delete ones in param_delete_param, and the finish broadcasts
     * also carry a boolean result.
     */
    static final String ACTION_DOWNLOAD_START = "com.kk.dict.action.broadcast_download_start";
    static final String ACTION_DOWNLOAD_STEP = "com.kk.dict.action.broadcast_download_step";
    static final String ACTION_DOWNLOAD_PAUSED = "com.kk.dict.action.broadcast_download_paused";
    static final String ACTION_DOWNLOAD_FINISHED = "com.kk.dict.action.broadcast_download_finished";
    static final String ACTION_DELETE_START = "com.kk.dict.action.broadcast_delete_start";
    static final String ACTION_DELETE_FINISHED = "com.kk.dict.action.broadcast_delete_finished";

    private final String kind;
    /**
     * Package name to its running Task; an entry lives from download() until the task's last
     * broadcast, and the map itself is the lock that makes download()'s check-and-put atomic.
     */
    private final Map<String, Task> downloading = Collections.synchronizedMap(new HashMap<String, Task>());
    /**
     * Names whose delete is running; add() returning false is what turns away a second delete of
     * the same name.
     */
    private final Set<String> deleting = Collections.synchronizedSet(new HashSet<String>());
    /**
     * A cached pool gives each download or delete its own thread, so a long download never holds
     * up another package.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set by the first isUpgradeAvailable call, so the server's package list is asked for at most
     * once per store in this process.
     */
    private boolean listChecked;

    /**
     * @param kind "dict" packages unpack into the database folder, "typeface" packages into the
     *             font folder.
     */
    PackageStore(String kind) {
        this.kind = kind;
    }

    private static Context context() {
        // The application object is preferred; the state questions answer false or do nothing when
        // neither context is set.
        return AppConstants.application != null ? AppConstants.application : AppConstants.appContext;
    }

    private SharedPreferences prefs(Context context) {
        // One preferences file per kind, for example download_typeface, so two kinds never share
        // version or file records.
        return context.getSharedPreferences("download_" + kind, Context.MODE_PRIVATE);
    }

    File targetDir(Context context) {
        if ("typeface".equals(kind)) {
            return new File(AppConstants.getBaseDir() + "font/");
        }
        // The parent folder of any database path is the app's database folder, which is where dict
        // packages unpack.
        return context.getDatabasePath("x").getParentFile();
    }

    File partFile(Context context, String name) {
        // Kept under files/download, for example files/download/NAME.zip.part; its presence alone
        // is what isPaused reports as a paused download.
        return new File(new File(context.getFilesDir(), "download"), name + ".zip.part");
    }

    boolean isDownloading(String name) {
        return downloading.containsKey(name);
    }

    boolean isDeleting(String name) {
        return deleting.contains(name);
    }

    /** Installed: a recorded version whose files are all in place. */
    boolean isDownloaded(String name) {
        Context context = context();
        if (context == null) {
            return false;
        }
        String files = prefs(context).getString("files_" + name, null);
        // A missing file list or a version of 0 or less means the package was never installed or
        // its records were removed by delete().
        if (files == null || prefs(context).getInt("version_" + name, 0) <= 0) {
            return false;
        }
        // The list is the newline-joined names that install() wrote; one missing file, for example
        // after a partial delete, makes the package count as not installed.
        for (String f : files.split("\n")) {
            if (!new File(targetDir(context), f).isFile()) {
                return false;
            }
        }
        return true;
    }

    /** A server version newer than the installed one is known. */
    boolean hasUpgrade(String name) {
        Context context = context();
        // Example: installed version 2 and a latest of 3 from the package list gives true; a
        // package that is not installed never has an upgrade.
        return context != null && isDownloaded(name)
                && prefs(context).getInt("latest_" + name, 0) > prefs(context).getInt("version_" + name, 0);
    }

    /** As hasUpgrade, asking the server for the package list once a run. */
    boolean isUpgradeAvailable(Context context, String name) {
        if (!listChecked) {
            // Set before the request starts, so a failed request is not retried in this process.
            listChecked = true;
            // The application context is used because it outlives the screen that asked.
            final Context app = context.getApplicationContext();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject data = new JSONObject(get(app, ApiUrl.getApiUrl() + "api/package/list"))
                                .getJSONObject("data");
                        SharedPreferences.Editor e = prefs(app).edit();
                        // Each key of data is a package name; a missing version is stored as 0 and
                        // a missing disabled flag as false.
                        for (java.util.Iterator<String> it = data.keys(); it.hasNext(); ) {
                            String key = it.next();
                            JSONObject p = data.getJSONObject(key);
                            e.putInt("latest_" + key, p.optInt("version"));
                            e.putBoolean("disabled_" + key, p.optBoolean("disabled"));
                        }
                        e.apply();
                    } catch (Exception ignored) {
                        // No list: nothing is known to be newer.
                    }
                }
            });
        }
        // Answers from what is already stored; the list fetched above only affects calls made
        // after it arrives.
        return hasUpgrade(name);
    }

    boolean isDisabled(String name) {
        Context context = context();
        return context != null && prefs(context).getBoolean("disabled_" + name, false);
    }

    /** A part of an earlier download is waiting to be resumed. */
    boolean isPaused(Context context, String name) {
        // A running download also has a part file, so it is excluded here to report only parts
        // that are waiting.
        return !isDownloading(name) && partFile(context, name).isFile();
    }

    List<String> getDownloadingPackages() {
        // A copy is made under the map's lock because iterating a synchronized map's key view
        // needs that lock.
        synchronized (downloading) {
            return new ArrayList<>(downloading.keySet());
        }
    }

    List<String> getDeletingPackages() {
        synchronized (deleting) {
            return new ArrayList<>(deleting);
        }
    }

    void pause(String name) {
        Task task = downloading.get(name);
        if (task != null) {
            task.paused = true;
        }
    }

    /** Stops the download and forgets its part. */
    void cancel(String name) {
        Task task = downloading.get(name);
        if (task != null) {
            // Setting paused as well makes fetch() stop at its next read; Task.run then sees
            // cancelled and deletes the part.
            task.cancelled = true;
            task.paused = true;
        } else if (context() != null) {
            // With no running task, cancelling a paused download just removes its part, so it
            // restarts from zero next time.
            partFile(context(), name).delete();
        }
    }

    void switchToForeground(String name) {
        Task task = downloading.get(name);
        if (task != null) {
            task.background = false;
        }
    }

    void download(Context context, String name, boolean background) {
        Task task = new Task(context.getApplicationContext(), name, background);
        // The Task is built before the check and is dropped when the name is already downloading
        // or being deleted.
        synchronized (downloading) {
            if (downloading.containsKey(name) || deleting.contains(name)) {
                return;
            }
            downloading.put(name, task);
        }
        // Runs on the pool thread; the name stays in the map until Task.run removes it.
        executor.execute(task);
    }

    void delete(Context context, final String name) {
        // A package being downloaded cannot be deleted; add() also rejects a delete of the same
        // name that is already running.
        if (isDownloading(name) || !deleting.add(name)) {
            return;
        }
        final Context app = context.getApplicationContext();
        send(app, new Intent(ACTION_DELETE_START).putExtra("param_delete_param", name));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                // With no record the default is the empty string, which splits into one empty name
                // that the loop skips.
                String files = prefs(app).getString("files_" + name, "");
                for (String f : files.split("\n")) {
                    File file = new File(targetDir(app), f);
                    // A file that is already gone does not count as a failure; only a delete that
                    // fails on an existing file does.
                    if (!f.isEmpty() && file.exists() && !file.delete()) {
                        ok = false;
                    }
                }
                // The records are kept when any file survives, and isDownloaded still reports
                // false once any listed file is gone.
                if (ok) {
                    prefs(app).edit().remove("files_" + name).remove("version_" + name).apply();
                }
                // The name is removed before the finish broadcast, so receivers that ask
                // isDeleting already get false.
                deleting.remove(name);
                send(app, new Intent(ACTION_DELETE_FINISHED).putExtra("param_delete_param", name)
                        .putExtra("param_delete_result", ok));
            }
        });
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Opens the URL with the session cookie: the full editions go only to who paid for them. */
    private static HttpURLConnection open(Context context, String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The cookie header is sent only when a saved cookie exists and is not empty.
        String cookie = context == null ? null : CookieManager.loadCookie(context);
        if (cookie != null && !cookie.isEmpty()) {
            c.setRequestProperty("Cookie", cookie);
        }
        return c;
    }

    private static String get(Context context, String url) throws IOException {
        HttpURLConnection c = open(context, url);
        try {
            // Any status other than 200 becomes an IOException with the code and URL, which the
            // callers catch.
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + c.getResponseCode() + " " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(c.getInputStream(), out);
            // The whole body is held in memory and decoded as UTF-8 for the JSON parser.
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which stops the copy.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each digest byte becomes two lowercase hex digits, so a 16-byte MD5 gives 32
                // characters; run() compares it ignoring case.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private class Task implements Runnable {
        final Context context;
        final String name;
        volatile boolean background;
        volatile boolean paused;
        volatile boolean cancelled;
        boolean upgrade;

        Task(Context context, String name, boolean background) {
            this.context = context;
            this.name = name;
            this.background = background;
        }

        @Override
        public void run() {
            // Read before the download because install() raises the recorded version; the finish
            // broadcast reports whether this was an upgrade.
            upgrade = isDownloaded(name);
            send(context, new Intent(ACTION_DOWNLOAD_START).putExtra("param_download_resname", name));
            boolean ok = false;
            try {
                JSONObject info = new JSONObject(get(context, ApiUrl.getApiUrl() + "api/package/info?name="
                        + URLEncoder.encode(name, "UTF-8")));
                if (info.optInt("status") != 200) {
                    throw new IOException(info.optString("message"));
                }
                JSONObject data = info.getJSONObject("data");
                File part = partFile(context, name);
                // The size is used only for Range decisions and the percentage; the server's url
                // is where the zip is fetched from.
                if (!fetch(data.getString("url"), part, data.optLong("size"))) {
                    // A cancel removes the part, while a plain pause keeps it so the next download
                    // resumes it.
                    if (cancelled) {
                        part.delete();
                    }
                    // The paused path sends PAUSED and returns without sending FINISHED.
                    downloading.remove(name);
                    send(context, new Intent(ACTION_DOWNLOAD_PAUSED).putExtra("param_download_resname", name));
                    return;
                }
                // On a mismatch the part is deleted, so the next try fetches from zero instead of
                // resuming corrupt bytes.
                if (!md5(part).equalsIgnoreCase(data.getString("md5"))) {
                    part.delete();
                    throw new IOException("checksum mismatch: " + name);
                }
                // The part is deleted only after a successful install; if install throws, the part
                // stays and the next download resumes from its length.
                install(part, data.getInt("version"));
                part.delete();
                ok = true;
            } catch (Exception e) {
                android.util.Log.w("PackageStore", name + ": " + e);
            }
            // Every path that does not pause ends here, including exceptions, which send FINISHED
            // with a false result.
            downloading.remove(name);
            send(context, new Intent(ACTION_DOWNLOAD_FINISHED).putExtra("param_download_resname", name)
                    .putExtra("param_download_result", ok).putExtra("param_download_background", background)
                    .putExtra("param_download_upgrade", upgrade));
        }

        /** False when paused or cancelled before the end. */
        private boolean fetch(String url, File part, long size) throws IOException {
            part.getParentFile().mkdirs();
            // The current length of the part decides both the resume point and the starting
            // progress.
            long have = part.isFile() ? part.length() : 0;
            HttpURLConnection c = open(context, url);
            try {
                // Example: 400 of 1000 bytes on disk asks for "bytes=400-"; when the part already
                // reaches the size, no Range is sent and the whole file is fetched again.
                if (have > 0 && (size <= 0 || have < size)) {
                    c.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " " + url);
                }
                // A 206 reply continues the part; a 200 reply, even to a Range request, overwrites
                // it from zero and restarts the count.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long done = append ? have : 0;
                int percent = -1;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        // Checked after each read and before writing, so the read chunk is dropped
                        // and the part holds only bytes written whole.
                        if (paused) {
                            return false;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        // Example: 250 of 1000 bytes gives 25; with an unknown size it stays 0,
                        // and a step broadcast is sent only when the value changes.
                        int p = size > 0 ? (int) Math.min(100, done * 100 / size) : 0;
                        if (p != percent) {
                            percent = p;
                            send(context, new Intent(ACTION_DOWNLOAD_STEP).putExtra("param_download_resname", name)
                                    .putExtra("param_download_step", p));
                        }
                    }
                }
                // Catches a pause that came after the last chunk was written.
                return !paused;
            } finally {
                c.disconnect();
            }
        }

        private void install(File zip, int version) throws IOException {
            File dir = targetDir(context);
            dir.mkdirs();
            List<String> names = new ArrayList<>();
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    // Only the last part of the entry name is kept, so any folders in the zip are
                    // flattened into the target folder.
                    String file = new File(entry.getName()).getName();
                    if (entry.isDirectory() || file.isEmpty()) {
                        continue;
                    }
                    // Each entry is written first as NAME.download, so a failure while unpacking
                    // leaves the installed files untouched.
                    try (OutputStream out = new FileOutputStream(new File(dir, file + ".download"))) {
                        copy(in, out);
                    }
                    names.add(file);
                }
            }
            // A zip with no files fails the download instead of recording an install with no
            // files.
            if (names.isEmpty()) {
                throw new IOException("empty package: " + name);
            }
            // Renaming starts only after every entry is unpacked; the old file is removed first
            // because renameTo may fail when the destination exists.
            for (String file : names) {
                File dest = new File(dir, file);
                dest.delete();
                if (!new File(dir, file + ".download").renameTo(dest)) {
                    throw new IOException("cannot install " + dest);
                }
            }
            StringBuilder files = new StringBuilder();
            for (String file : names) {
                // Names are joined with newlines, the form that isDownloaded and delete() split.
                files.append(files.length() > 0 ? "\n" : "").append(file);
            }
            // latest takes the larger value, so installing version 3 while the list knows 5 still
            // leaves an upgrade reported.
            prefs(context).edit().putString("files_" + name, files.toString()).putInt("version_" + name, version)
                    .putInt("latest_" + name, Math.max(version, prefs(context).getInt("latest_" + name, 0))).apply();
        }
    }
}
