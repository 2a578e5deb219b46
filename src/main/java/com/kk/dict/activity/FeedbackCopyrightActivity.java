package com.kk.dict.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.FileUtils;
import com.kk.dict.R;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.utils.MultipartUploader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackCopyrightActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Codes the upload listener posts to FeedbackHandler. handleMessage switches on them and
     * ignores any other value.
     */
    private static final int MSG_SUBMITTING = 301;
    private static final int MSG_SUBMIT_SUCCESS = 302;
    private static final int MSG_SUBMIT_FAILED = 303;
    private static final int MSG_NETWORK_DISABLED = 304;

    private Button backButton;
    private TextView typeTag1, typeTag2, typeTag3, typeTag4, typeTag5, typeTag6;
    private EditText contentEdit;
    private View addImageButton;
    private ImageView feedbackImage;
    private EditText contactEdit;
    private View submitButton;
    /**
     * One form shared by the UI thread and the upload thread. Tag clicks and image picks set type
     * and imagePath as they happen, while content and contact are filled in only at submit time.
     */
    private FeedbackForm form;
    private FeedbackHandler handler;

    private final String SUBMIT_URL = "https://api.dictionary-app.example/api/feedback/add";
    /**
     * Request code matched in onActivityResult. Results that carry any other code are ignored
     * there.
     */
    private final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_copyright);
        initViews();
        // Created after initViews, so the form exists before any tag click or submit can write to
        // it.
        form = new FeedbackForm();
        // Created on the main thread in onCreate, so the Handler binds to the main looper and its
        // toasts run on the UI thread.
        handler = new FeedbackHandler(this);
    }

    private void initViews() {
        backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        typeTag1 = findViewById(R.id.text_tag_1);
        typeTag2 = findViewById(R.id.text_tag_2);
        typeTag3 = findViewById(R.id.text_tag_3);
        typeTag4 = findViewById(R.id.text_tag_4);
        typeTag5 = findViewById(R.id.text_tag_5);
        typeTag6 = findViewById(R.id.text_tag_6);
        typeTag1.setOnClickListener(this);
        typeTag2.setOnClickListener(this);
        typeTag3.setOnClickListener(this);
        typeTag4.setOnClickListener(this);
        typeTag5.setOnClickListener(this);
        typeTag6.setOnClickListener(this);
        contentEdit = findViewById(R.id.edit_content);
        addImageButton = findViewById(R.id.btn_add_img);
        addImageButton.setOnClickListener(this);
        feedbackImage = findViewById(R.id.feedback_img);
        contactEdit = findViewById(R.id.edit_contact);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Stores the tapped tag's visible text as the type. It then resets all six tags to the default
     * background before highlighting the tapped one, so only one tag looks selected. Example:
     * tapping tag 3 after tag 1 clears tag 1's highlight, highlights tag 3, and form.type becomes
     * tag 3's label.
     */
    private void selectType(TextView textView) {
        form.type = textView.getText().toString();
        typeTag1.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        typeTag2.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        typeTag3.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        typeTag4.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        typeTag5.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        typeTag6.setBackground(getResources().getDrawable(R.drawable.study_list_item_bg));
        textView.setBackground(getResources().getDrawable(R.drawable.shape_rect_ff3b30_r4));
    }

    /**
     * Asks the system picker for any image type. The result comes back to onActivityResult under
     * REQUEST_PICK_IMAGE.
     */
    private void pickImage() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            element.getFileName();
            element.getLineNumber();
            e.toString();
        }
    }

    /**
     * Decodes the preview off the main thread. The view is filled only if decoding yields a
     * bitmap.
     */
    private void loadPreview(String imagePath, ImageView imageView) {
        BitmapLoadTask loadTask = new BitmapLoadTask(imageView);
        String[] paths = {imagePath};
        loadTask.execute(paths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick usually returns null data and is dropped here. resultCode itself is
        // never checked.
        if (data != null && requestCode == REQUEST_PICK_IMAGE) {
            Uri uri = data.getData();
            if (uri != null) {
                String imgPath = null;
                // The picked content is copied into one fixed cache file, so each new pick
                // overwrites the previous copy. A failed open shows the pick error and returns,
                // so an older copy left in the cache file is never used.
                if (AppUtils.androidQ_Or_Higher()) {
                    try {
                        // On Android Q and later, the content URI is read through the content
                        // resolver and its bytes are copied to the cache path, so later checks
                        // work on a real file.
                        imgPath = getImageCachePath();
                        InputStream is = getContentResolver().openInputStream(uri);
                        FileOutputStream fileOutputStream = new FileOutputStream(imgPath);
                        FileUtils.copyStream(is, fileOutputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(FeedbackCopyrightActivity.this, R.string.style_pic_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // On older versions the URI is resolved straight to a file path. That path may
                    // be empty, and the empty check below then drops the pick without a toast.
                    imgPath = PriceFormatter.getFilePathFromUri(this, uri);
                }

                if (TextUtils.isEmpty(imgPath)) {
                    return;
                }
                File imageFile = new File(imgPath);
                if (!imageFile.exists()) {
                    Toast.makeText(FeedbackCopyrightActivity.this, R.string.style_pic_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The limit is 1024 * 1024 = 1,048,576 bytes. A file of exactly that size passes,
                // but one byte more shows the over-size toast and leaves the previously stored
                // image path unchanged.
                if (imageFile.length() > (1024 * 1024)) {
                    Toast.makeText(FeedbackCopyrightActivity.this, R.string.style_pic_over_size, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The path is stored and the add button is swapped for the preview only after
                // every check passes.
                form.imagePath = imgPath;
                addImageButton.setVisibility(View.GONE);
                feedbackImage.setVisibility(View.VISIBLE);
                loadPreview(imgPath, feedbackImage);
            }
        }
    }

    /**
     * Fixed file under the storage root, reused for every pick on Android Q and later.
     */
    private String getImageCachePath() {
        return StorageUtils.getRootDir() + "image/feedbackimg";
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view with each stored view in turn. A view that matches none of
        // them does nothing.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(typeTag1)) {
            selectType(typeTag1);
        } else if (v.equals(typeTag2)) {
            selectType(typeTag2);
        } else if (v.equals(typeTag3)) {
            selectType(typeTag3);
        } else if (v.equals(typeTag4)) {
            selectType(typeTag4);
        } else if (v.equals(typeTag5)) {
            selectType(typeTag5);
        } else if (v.equals(typeTag6)) {
            selectType(typeTag6);
        } else if (v.equals(addImageButton)) {
            if (PriceFormatter.hasStoragePermission()) {
                pickImage();
            } else {
                // When permission is missing, Android 13 (API 33) requests READ_MEDIA_IMAGES, and
                // later versions also request READ_MEDIA_VISUAL_USER_SELECTED. pickImage is not
                // called in this branch.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    EasyPermissions.requestPermissions(this, getString(R.string.rationale_permissions_images), 0,
                            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                    EasyPermissions.requestPermissions(this, getString(R.string.rationale_permissions_images), 0,
                            Manifest.permission.READ_MEDIA_IMAGES);
                }
            }
        } else if (v.equals(submitButton)) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        // The text fields are read on the UI thread before the checks, so the upload thread sees
        // the values as they were at this click.
        form.content = contentEdit.getText().toString();
        form.contact = contactEdit.getText().toString();
        // The checks run in the order type, content, contact. The first empty field shows its
        // toast and stops, so empty content and an empty contact together produce only the content
        // toast.
        if (TextUtils.isEmpty(form.type)) {
            Toast.makeText(this, R.string.user_copyright_feedback_type_empty, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(form.content)) {
            Toast.makeText(this, R.string.user_copyright_feedback_content_empty, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(form.contact)) {
            Toast.makeText(this, R.string.user_copyright_feedback_contact_empty, Toast.LENGTH_SHORT).show();
        } else {
            // The network upload runs on a plain new thread so it stays off the main thread.
            // Nothing here prevents a second submit from starting another thread.
            new Thread() {
                @Override
                public void run() {
                    MultipartUploader uploader = new MultipartUploader();
                    uploader.setListener(new MultipartUploader.UploadListener() {
                        @Override
                        public void onUploadEvent(int event, long uploaded, long total, int code, String respText) {
                            // Runs on the upload thread, so every UI effect goes through the
                            // handler.
                            switch (event) {
                                case MultipartUploader.EVENT_START:
                                    handler.sendEmptyMessage(MSG_SUBMITTING);
                                    break;
                                case MultipartUploader.EVENT_PROGRESS:
                                    break;
                                case MultipartUploader.EVENT_RESPONSE:
                                    try {
                                        // The response text is parsed into CommonResp. If it is
                                        // null or empty, Gson returns null and getStatus throws,
                                        // so that case, like any other parse error, lands in the
                                        // catch and is reported as failed with the transport code.
                                        CommonResp commonResp = new Gson().fromJson(respText, CommonResp.class);
                                        int status = commonResp.getStatus();
                                        String message = commonResp.getMessage();
                                        Message msg = handler.obtainMessage();
                                        msg.what = MSG_SUBMIT_SUCCESS;
                                        msg.arg1 = status;
                                        // The message is attached only when it is non-empty, so
                                        // the handler can fall back to text built from the status
                                        // code.
                                        if (!TextUtils.isEmpty(message)) {
                                            msg.obj = message;
                                        }
                                        msg.sendToTarget();
                                    } catch (Exception e) {
                                        Message failMsg = handler.obtainMessage(MSG_SUBMIT_FAILED);
                                        // arg1 carries the uploader's code so the failure toast
                                        // can show it.
                                        failMsg.arg1 = code;
                                        handler.sendMessage(failMsg);
                                    }
                                    break;
                                case MultipartUploader.EVENT_ERROR:
                                    // ERROR_NETWORK is reported as no network
                                    if (code == MultipartUploader.ERROR_NETWORK) {
                                        handler.sendEmptyMessage(MSG_NETWORK_DISABLED);
                                    } else {
                                        Message errMsg = handler.obtainMessage(MSG_SUBMIT_FAILED);
                                        errMsg.arg1 = code;
                                        handler.sendMessage(errMsg);
                                    }
                                    break;
                                default:
                                    DebugUtil.assertFalse();
                                    break;
                            }
                        }
                    });
                    // LinkedHashMap keeps insertion order, so the fields reach the uploader in the
                    // order they are added below.
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("type", form.type);
                    params.put("content", form.content);
                    params.put("contact", form.contact);
                    params.put("app", "kkdict");
                    // The two image entries are added only when the stored path names an existing
                    // file that is not empty. The path itself is passed to upload either way,
                    // including null when no image was picked.
                    if (!TextUtils.isEmpty(form.imagePath)) {
                        File file = new File(form.imagePath);
                        if (file.exists() && file.length() > 0) {
                            params.put("Content-Type", "image/jpeg");
                            params.put("Key-Content-Name", "image");
                        }
                    }
                    uploader.upload(SUBMIT_URL, params, form.imagePath);
                }
            }.start();
        }
    }

    /**
     * Mutable holder for the submitted values. A null field means not set yet, which
     * TextUtils.isEmpty treats as empty.
     */
    private class FeedbackForm {
        public String type;
        public String content;
        public String imagePath;
        public String contact;
    }

    /**
     * Static class holding the activity only through a weak reference, so a pending message does
     * not keep a closed activity alive. Messages that arrive after the activity has been collected
     * are dropped.
     */
    private static class FeedbackHandler extends Handler {
        private WeakReference<FeedbackCopyrightActivity> activityRef;

        public FeedbackHandler(FeedbackCopyrightActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            FeedbackCopyrightActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SUBMIT_SUCCESS:
                        int status = msg.arg1;
                        String message = "";
                        Object msgObj = msg.obj;
                        if (msgObj instanceof String) {
                            message = msgObj.toString();
                        }
                        // Only status 200 counts as success: it shows a fixed toast and closes the
                        // screen. Any other status shows the server message if one came back, or
                        // else a failure text with the code, so status 500 with no message shows
                        // code(500).
                        if (status == 200) {
                            Toast.makeText(activity, "反馈成功", Toast.LENGTH_LONG).show();
                            activity.finish();
                        } else if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "提交反馈失败 code(" + status + ")", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case MSG_SUBMIT_FAILED:
                        // arg1 here comes from either a parse failure or an error event, and holds
                        // the uploader's code in both cases.
                        Toast.makeText(activity, "提交反馈失败 code(" + msg.arg1 + ")", Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_NETWORK_DISABLED:
                        Toast.makeText(activity, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_SUBMITTING:
                        Toast.makeText(activity, "正在提交反馈，请稍候...", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    private class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView imageView;
        int width;
        int height;

        public BitmapLoadTask(ImageView iv) {
            imageView = iv;
            // Width and height are both 48dp converted to pixels for the current screen. At
            // density 3.0 that is 144 pixels.
            width = height = (int) AppUtils.dipToPixels(FeedbackCopyrightActivity.this, 48);
        }

        @Override
        protected Bitmap doInBackground(String... paths) {
            // Only the first path is used, which matches loadPreview passing exactly one.
            String imgPath = paths[0];
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = false;
            opts.inSampleSize = 4;
            Bitmap bitmap = null;
            // Any exception while loading leaves bitmap null, so onPostExecute sets nothing and
            // the view keeps its earlier content.
            try {
                bitmap = BitmapUtils.loadBitmapFromFile(new File(imgPath), width, height,
                        BitmapUtils.ResizeMode.Fill);
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The bitmap is set only when it exists, is not recycled and the view reference is
            // present.
            if (bitmap != null && !bitmap.isRecycled() && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
