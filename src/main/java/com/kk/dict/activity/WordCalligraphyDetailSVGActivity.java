/*
 * Draws a character's calligraphy SVG with CalligraphyLoader into a MiImageView that is sized as a
 * square, and lets members save the drawn content as an image. onCreate reads the same four extras
 * as the image variant, finishes if the URL is empty, and keeps the save button hidden. After a
 * 100 ms delay it sizes the view, starts the load and shows save only if the user is a member and
 * DownloadHelper already has the file. saveSvgToGallery parses the downloaded SVG with Sharp as a
 * check, captures contentLayout as a bitmap, writes it into a calligraphy folder, then either
 * copies it into MediaStore or asks the media scanner to index it. The loader is released in
 * onDestroy.
 */
package com.kk.dict.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.FileUtils;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.download.DownloadHelper;
import com.kk.dict.download.calligraphy.CalligraphyLoader;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.MiImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import com.kk.dict.stats.EventTracker;

public class WordCalligraphyDetailSVGActivity extends UserAfkActivity {
    private String word;
    private String wordUrl;
    private String wordType;
    private String wordAuthor;
    private MiImageView svgImage;
    /**
     * This is assigned only in saveSvgToGallery, where it serves as a parse check before
     * capturing.
     */
    private com.pixplicity.sharp.Sharp svgDocument;

    /**
     * Created in onCreate after the URL check and released in onDestroy.
     */
    private CalligraphyLoader loader;
    /**
     * The layout that is captured as the saved picture, so the saved image shows what this view
     * currently displays rather than the raw SVG.
     */
    private FrameLayout contentLayout;

    private View saveButton;

    /**
     * Creates a MediaStore image row with the display name, title, description and PNG MIME type,
     * then streams the file at filepath into the returned URI. A null URI or a missing file means
     * no toast. Both streams are closed separately in finally.
     */
    private void insertImageToGallery(final String filepath, final String fileDisplayName) {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "\u5feb\u5feb\u67e5\u5b57\u5178\u4e66\u6cd5");
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileDisplayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.TITLE, fileDisplayName);
        ContentResolver cr = getContentResolver();
        //add content
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            FileInputStream f = null;
            OutputStream os = null;
            try {
                f = new FileInputStream(filepath);
                os = cr.openOutputStream(uri);
                boolean success = FileUtils.copyStream(f, os);
                if (success) {
                    UIUtil.showShortToast(this, R.string.member_save_picture_ok);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (f != null) {
                    try {
                        f.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Does nothing, with no message, unless the URL is already downloaded, the file is not empty
     * and Sharp yields a picture.
     */
    private void saveSvgToGallery() {
        if (DownloadHelper.isDownloaded(wordUrl)) {
            String svgFilePath = DownloadHelper.getFilePath(wordUrl);
            File svgFile = new File(svgFilePath);
            if (svgFile.exists() && svgFile.length() > 0) {
                svgDocument = com.pixplicity.sharp.Sharp.loadFile(svgFile);
                // Only a parse that yields a picture lets the capture proceed.
                if (svgDocument.getSharpPicture() != null) {
                    // The button is hidden while the bitmap is captured and written, and shown
                    // again right afterwards.
                    saveButton.setVisibility(View.GONE);
                    // For example, word "A" at 1234567890123 ms gives "A_67890123.png", and the
                    // app name is added as a prefix below.
                    String fileDisplayName = word + "_" + String.valueOf(System.currentTimeMillis()).substring(5) + ".png";
                    // Captures the current on-screen content of contentLayout, so the view must
                    // already be laid out and drawn.
                    Bitmap bitmap = PriceFormatter.createBitmap(contentLayout);
                    String picturePath = StorageUtils.getBaseDir() + "calligraphy/";
                    File calligraphyFolder = new File(picturePath);
                    if (!calligraphyFolder.exists()) {
                        // mkdir creates only this last folder level under the base directory.
                        calligraphyFolder.mkdir();
                    }
                    fileDisplayName = getString(R.string.app_name) + "_" + fileDisplayName;
                    picturePath = picturePath + fileDisplayName;
                    BitmapUtils.saveBitMapToSdcard(bitmap, picturePath);
                    saveButton.setVisibility(View.VISIBLE);

                    // The picture is written to the folder in every case, and when
                    // AppUtils.androidQ_Or_Higher() is true it is also copied into MediaStore.
                    if (AppUtils.androidQ_Or_Higher()) {
                        insertImageToGallery(picturePath, fileDisplayName);
                    } else {
                        File savedFile = new File(picturePath);
                        // The written file is checked before scanning and toasting, so a failed
                        // write stays silent.
                        if (savedFile.exists() && savedFile.length() > 0) {
                            scanMediaFile(savedFile);
                            UIUtil.showShortToast(WordCalligraphyDetailSVGActivity.this, R.string.member_save_picture_ok);
                        }
                    }

                }
            }
        }
    }

    /**
     * These are the Intent extra keys, and only the URL key is required.
     */
    public static final String PARAM_WORD = "param_word";
    public static final String PARAM_WORD_URL = "param_word_url";
    public static final String PARAM_WORD_TYPE = "param_word_type";
    public static final String PARAM_WORD_AUTHOR = "param_word_author";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_calligraphy_detail_svg);
        word = getIntent().getStringExtra(PARAM_WORD);
        wordUrl = getIntent().getStringExtra(PARAM_WORD_URL);
        wordAuthor = getIntent().getStringExtra(PARAM_WORD_AUTHOR);
        wordType = getIntent().getStringExtra(PARAM_WORD_TYPE);
        if (TextUtils.isEmpty(wordUrl)) {
            DebugUtil.assertFalse();
            finish();
            return;
        }
        final Button backButton = findViewById(R.id.header_back_button_id);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView wordAuthorTextView = findViewById(R.id.word_author_text);
        if (!TextUtils.isEmpty(wordAuthor)) {
            wordAuthorTextView.setText(wordAuthor);
        }
        TextView wordTypeTextView = findViewById(R.id.word_type_text);
        if (!TextUtils.isEmpty(wordType)) {
            wordTypeTextView.setText(wordType);
        }

        contentLayout = findViewById(R.id.content_layout);
        svgImage = findViewById(R.id.word_img);
        saveButton = findViewById(R.id.word_pic_save_btn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSvgToGallery();
            }
        });
        // The button stays hidden until the delayed task confirms membership and a finished
        // download.
        saveButton.setVisibility(View.GONE);
        loader = new CalligraphyLoader(this);

        // The sizing and the load run 100 ms after onCreate rather than immediately, through the
        // view's message queue.
        svgImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                int screenWidth = AppUtils.getScreenWidth(WordCalligraphyDetailSVGActivity.this);
                int margin = (int) AppUtils.dipToPixels(WordCalligraphyDetailSVGActivity.this, 5);
                // The square side is the screen width minus a 5 dp margin on each side; for
                // example, 1080 px at 3x density gives a 15 px margin and a 1050 px square.
                int size = screenWidth - margin * 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.rightMargin = margin;
                params.leftMargin = margin;
                params.bottomMargin = margin;
                params.topMargin = margin;
                svgImage.setLayoutParams(params);
                svgImage.requestLayout();
                // reset is called on the view after the new layout params are applied and before
                // the loader starts drawing into it.
                svgImage.reset();
                loader.load(wordUrl, svgImage, R.drawable.news_icon_default);
                // Checked once, right after the load starts, so the button reflects the download
                // state at that moment.
                if (MemberInfo.isMember() && DownloadHelper.isDownloaded(wordUrl)) {
                    saveButton.setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

    private void scanMediaFile(File photo) {
        if (photo.exists()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loader is null when onCreate returned early for a missing URL, hence the check.
        if (loader != null) {
            loader.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tracking event is logged each time the screen comes to the foreground, separately from
        // the image variant's event.
        EventTracker.onEvent(this, "word_calligraphy_svg_resume");
    }


}
