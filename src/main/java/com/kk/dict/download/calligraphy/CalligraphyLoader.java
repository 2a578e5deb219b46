/*
 * Downloading, the receiver and drawing work together: load() either draws a file that is already
 * downloaded or shows the placeholder, registers a receiver for download finishes and starts the
 * download. Only a finish broadcast for the same URL is acted on; it unregisters the receiver and
 * draws the file if the result is true. The SVG is not fully parsed: regular expressions pull out
 * the view box and each path's d and fill attributes, and the shapes are recorded into a Picture.
 */
package com.kk.dict.download.calligraphy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.dict.download.DownloadHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the SVG picture of a calligraphy character: fetched once through DownloadHelper (which
 * keeps it for saving), then its paths drawn into the view; the placeholder stays while it loads
 * or when it cannot be read. release() stops waiting for a download.
 */
public class CalligraphyLoader {
    /**
     * The four numbers of viewBox are min-x, min-y, width and height; width and height take no
     * sign, and separators may be spaces or commas.
     */
    private static final Pattern VIEW_BOX = Pattern.compile("viewBox=\"\\s*([-\\d.]+)[\\s,]+([-\\d.]+)[\\s,]+([\\d.]+)[\\s,]+([\\d.]+)");
    /**
     * Matches each path element and captures its d attribute; the whole element is searched for
     * its fill.
     */
    private static final Pattern PATH = Pattern.compile("<path\\b[^>]*?\\sd=\"([^\"]*)\"[^>]*>");
    /**
     * Only six-digit hex fills are read; any other fill, or none, draws in black.
     */
    private static final Pattern FILL = Pattern.compile("fill=\"(#[0-9a-fA-F]{6})\"");

    private final Context context;
    /**
     * At most one pending download per loader; a new load() drops the receiver of the previous
     * one.
     */
    private BroadcastReceiver receiver;

    public CalligraphyLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(final String url, final ImageView view, final int placeholderRes) {
        // Releasing first stops an earlier URL's finish from drawing into the view this call now
        // owns.
        release();
        if (DownloadHelper.isDownloaded(url)) {
            show(url, view, placeholderRes);
            return;
        }
        view.setImageResource(placeholderRes);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Every media download's finish arrives here, so only the one for this URL is
                // handled.
                if (url.equals(intent.getStringExtra("param_download_media_url"))) {
                    // Unregistered before drawing, so later broadcasts for the same URL are
                    // ignored; a failed result leaves the placeholder.
                    release();
                    if (intent.getBooleanExtra("param_download_result", false)) {
                        show(url, view, placeholderRes);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("com.kk.dict.action.broadcast_download_media_finished"));
        DownloadHelper.startDownload(context, url);
    }

    public void release() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private static void show(String url, ImageView view, int placeholderRes) {
        PictureDrawable drawable = read(new File(DownloadHelper.getFilePath(url)));
        if (drawable == null) {
            view.setImageResource(placeholderRes);
        } else {
            // The picture is drawn on a software layer for this view.
            view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
            view.setImageDrawable(drawable);
        }
    }

    /** The paths of the SVG in its view box; null when it has none or cannot be read. */
    static PictureDrawable read(File file) {
        try {
            String svg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Matcher box = VIEW_BOX.matcher(svg);
            if (!box.find()) {
                return null;
            }
            float x = Float.parseFloat(box.group(1));
            float y = Float.parseFloat(box.group(2));
            // Example: viewBox="-10 5 200.6 100" gives x -10, y 5, a 201 by 100 picture, and a
            // translate of 10, -5 so the box's corner lands at 0,0.
            int w = Math.round(Float.parseFloat(box.group(3)));
            int h = Math.round(Float.parseFloat(box.group(4)));
            Picture picture = new Picture();
            Canvas canvas = picture.beginRecording(w, h);
            canvas.translate(-x, -y);
            Matcher path = PATH.matcher(svg);
            boolean any = false;
            while (path.find()) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Matcher fill = FILL.matcher(path.group());
                paint.setColor(fill.find() ? Color.parseColor(fill.group(1)) : Color.BLACK);
                canvas.drawPath(PathParser.createPathFromPathData(path.group(1)), paint);
                any = true;
            }
            picture.endRecording();
            // An SVG without any path returns null, so show() keeps the placeholder.
            return any ? new PictureDrawable(picture) : null;
        } catch (Exception e) {
            // A missing file, a bad number or bad path data ends here, and show() falls back to
            // the placeholder.
            return null;
        }
    }
}
