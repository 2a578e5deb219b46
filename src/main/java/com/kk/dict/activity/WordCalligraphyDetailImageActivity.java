/*
 * Shows one calligraphy image, loaded from the URL passed in the launching Intent, in a PhotoView,
 * with optional author and style labels above it. onCreate reads the four extras and finishes at
 * once if the URL is empty. It shows the save button only when MemberInfo.isMember() is true at
 * creation time. Tapping save has Glide download the same URL to a cached file, which
 * saveImageFromUrl then either copies into MediaStore through insertImageToGallery or copies into
 * a calligraphy folder under StorageUtils.getBaseDir() and passes to scanMediaFile, depending on
 * AppUtils.androidQ_Or_Higher(). Success is reported with a toast, and a failed download with the
 * network toast.
 */
package com.kk.dict.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.FileUtils;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import com.kk.dict.stats.EventTracker;

public class WordCalligraphyDetailImageActivity extends UserAfkActivity {
    private String word;
    private String wordUrl;
    private String wordType;
    private String wordAuthor;
    private PhotoView photoView;

    private View saveButton;

    /**
     * Creates a MediaStore image row carrying the display name, title, description and a PNG MIME
     * type, then streams the file at filepath into the content URI that the insert returns. The
     * toast appears only when FileUtils.copyStream reports success.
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
        // A null URI from insert means nothing is written and no message is shown.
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
                // A missing source file or a failure to open the MediaStore stream is only logged,
                // with no toast.
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so an error closing the input does not
                // stop the output from being closed.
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
     * Glide is given StorageUtils.appContext, not the activity, and downloadOnly delivers the
     * fetched bytes as a local File rather than a decoded image.
     */
    private void saveImageFromUrl() {
        com.bumptech.glide.Glide.with(StorageUtils.appContext).downloadOnly().load(wordUrl).into(new com.bumptech.glide.request.target.CustomTarget<File>() {

            // The lifecycle and placeholder callbacks are left empty, because only the failure and
            // ready callbacks matter here.
            @Override
            public void onStart() {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Any load failure is reported as a network problem, whatever the actual cause.
                UIUtil.showShortToast(WordCalligraphyDetailImageActivity.this, R.string.network_disabled);
            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable com.bumptech.glide.request.transition.Transition<? super File> transition) {
                // A missing or zero-length download is ignored without any message.
                if (resource.exists() && resource.length() > 0) {
                    // The name is app name, word and the millisecond clock from its sixth digit
                    // on; for example, word "A" at 1234567890123 ms gives "<app
                    // name>_A_67890123.png".
                    String fileDisplayName = getString(R.string.app_name) + "_" + word + "_" + String.valueOf(System.currentTimeMillis()).substring(5) + ".png";
                    if (AppUtils.androidQ_Or_Higher()) {
                        insertImageToGallery(resource.getAbsolutePath(), fileDisplayName);
                    } else {
                        // This path is used when AppUtils.androidQ_Or_Higher() is false, and the
                        // copy is placed in a calligraphy folder under the base directory.
                        String picturePath = StorageUtils.getBaseDir() + "calligraphy/";
                        File calligraphyFolder = new File(picturePath);
                        if (!calligraphyFolder.exists()) {
                            // mkdir creates only this last folder level, so the base directory
                            // must already exist.
                            calligraphyFolder.mkdir();
                        }
                        picturePath = picturePath + fileDisplayName;
                        File savedFile = new File(picturePath);
                        FileUtils.copyFile(resource, savedFile);
                        // The copy is checked before scanning and toasting, so a failed or empty
                        // copy stays silent.
                        if (savedFile.exists() && savedFile.length() > 0) {
                            scanMediaFile(savedFile);
                            UIUtil.showShortToast(WordCalligraphyDetailImageActivity.this, R.string.member_save_picture_ok);
                        }
                    }
                }

            }
        });
    }

    /**
     * These are the Intent extra keys read in onCreate, and the URL key is the only one that is
     * required.
     */
    public static final String PARAM_WORD = "param_word";
    public static final String PARAM_WORD_URL = "param_word_url";
    public static final String PARAM_WORD_TYPE = "param_word_type";
    public static final String PARAM_WORD_AUTHOR = "param_word_author";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_calligraphy_detail_img);
        word = getIntent().getStringExtra(PARAM_WORD);
        wordUrl = getIntent().getStringExtra(PARAM_WORD_URL);
        wordAuthor = getIntent().getStringExtra(PARAM_WORD_AUTHOR);
        wordType = getIntent().getStringExtra(PARAM_WORD_TYPE);
        // Without a URL there is nothing to show, so the activity closes before any view is wired
        // up.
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


        saveButton = findViewById(R.id.word_pic_save_btn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageFromUrl();
            }
        });
        // Membership is checked only here, so the visibility of the button is not updated while
        // the activity stays open.
        if (MemberInfo.isMember()) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }

        photoView = findViewById(R.id.word_img);
        // news_icon_default is passed to ImageLoader along with the URL, so the view gets a
        // default image to show.
        ImageLoader.loadImage(this, wordUrl, photoView, R.drawable.news_icon_default);

    }

    /**
     * Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE for the file URI asks the media scanner to index
     * the copied picture so gallery apps can list it.
     */
    private void scanMediaFile(File photo) {
        if (photo.exists()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tracking event is logged each time the screen comes to the foreground, not only on the
        // first creation.
        EventTracker.onEvent(this, "word_calligraphy_img_resume");
    }


}
