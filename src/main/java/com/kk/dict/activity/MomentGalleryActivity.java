/*
 * Shows the user's saved moment cards as a circular, ordered card stack, reloading them through
 * DataProvider on every resume and rebuilding the adapter each time request code 65 answers. An
 * empty result puts a placeholder card in the frame and hides the download and share buttons; a
 * non-empty one undoes that. Clicking a card opens an edit/delete menu: edit starts the editor for
 * a result, delete goes through request 69, and both paths end in a reload. Download and share
 * both copy a card view's drawing cache, stamp a text mark on it and write a JPEG under the app
 * root's image folder on a background task; share also looks up the card's word first and then
 * opens a platform picker.
 */
package com.kk.dict.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.RequestManager;
import com.kk.dict.data.model.ZiDao;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.MomentEntries;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.InviteFriendsDialog;
import com.kk.dict.view.card.BaseCard;
import com.kk.dict.view.card.CardOrientation;
import com.kk.dict.view.card.MomentCard;
import com.kk.dict.view.view.CardContainer;
import com.kk.dict.view.view.CardStackAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MomentGalleryActivity extends BaseActivity implements View.OnClickListener,
        DataLoader.DataCallback, BaseCard.CardSwipeListener, BaseCard.CardClickListener {
    private static final String LOG_TAG = "MomentGalleryAct";
    private static final boolean DEBUG = true;

    private static final int REQUEST_CREATE = 1;
    private static final int REQUEST_EDIT = 2;

    /*constants*/

    private static final String FONT_PATH = "font/font_ruikt.ttf";

    /*buttons*/
    private Button backButton;
    private Button createButton;
    private Button downloadButton;
    private Button shareButton;
    private Button pageUpButton;

    private FrameLayout cardFrame;
    private CardContainer cardContainer;




    private View emptyView;

    /**
     * Read from the launching intent's "first" extra, with 0 when it is absent; a value of 1 makes
     * the first empty result open the editor by itself, and onDataResult then resets it to 0 so
     * this happens at most once per activity instance.
     */
    private int firstLaunch;

    /**
     * Last list delivered for request 65; it is replaced on every reload, and cardAdapter is
     * rebuilt from it whenever it is non-empty.
     */
    private ArrayList<MomentEntries.CardItem> momentList;
    private CardStackAdapter cardAdapter;

    private ShareHelper shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moment_gallery_layout);
        firstLaunch = getIntent().getIntExtra("first", 0);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "moments_gallery_resume");
        // Reloading on every resume keeps the stack current after returning from any other screen,
        // not only from the editor flows handled in onActivityResult.
        loadMoments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        if(v.equals(backButton)) {
            finish();
        }else if(v.equals(createButton)) {
            Analytics.onEvent(this, "moments_gallery_create");
            Intent i = new Intent(this, MomentEditOnlineActivity.class);
            i.putExtra(MomentEditOnlineActivity.modeKey, MomentEditOnlineActivity.modeNew);
            startActivityForResult(i, REQUEST_CREATE);
        }else if(v.equals(pageUpButton)) {
            // pageUp reports whether another page-up is possible; once it returns false the button
            // stops taking clicks until a swipe callback enables it again.
            if (!(cardContainer.pageUp())) {
                pageUpButton.setClickable(false);
            }
            Analytics.onEvent(this, "moments_gallery_up_click");
        }else if(v.equals(downloadButton)){
            Analytics.onEvent(this, "moments_gallery_download_click");

            int visibleCount;
            // Takes the smaller of the container's visible limit and the card count. For example,
            // with a limit of 3 and 5 cards the child at index 2 is captured, and with 1 card the
            // child at index 0 is captured. With zero cards the index would be -1, but the empty
            // state hides this button.
            if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
                visibleCount = cardAdapter.getCount();
            } else {
                visibleCount = cardContainer.getMaxVisible();
            }
            View view = cardContainer.getChildAt(visibleCount - 1);
            view.setDrawingCacheEnabled(true);
            // The cache is copied into a new bitmap before caching is switched off, so the
            // snapshot no longer depends on the view's cache.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            String watermark = getResources().getString(R.string.app_mark_name);

            // composeWatermark recycles the snapshot and returns a new bitmap; the task then owns
            // that bitmap and recycles it once the write ends.
            new SaveImageTask(composeWatermark(bitmap, null, watermark))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if(v.equals(shareButton)) {
            Analytics.onEvent(this, "moments_gallery_share_click");
            shareMoment();
        }
    }

    @Override
    public void onCardClicked(BaseCard card) {
        Log.d(LOG_TAG, "cards been clicked");
        if (card instanceof MomentCard) {
            // The menu keeps only the card's moment id, which is all the edit and delete actions
            // need.
            CardOptionsDialog dialog=  new CardOptionsDialog(this, ((MomentCard) card).momentId);
            // The order matters: CardOptionsDialog.onClick treats index 0 as edit and index 1 as
            // delete.
            CharSequence[] items = new CharSequence[] {
                    getResources().getString(R.string.edit),
                    getResources().getString(R.string.delete)};
            dialog.setItems(items);
            dialog.show();
        }
    }



    @Override
    public void onDataResult(int requestCode, Object result) {
        switch (requestCode) {
            case 65:
                // The unchecked cast relies on the query for request 65 delivering an ArrayList of
                // CardItem.
                momentList = (ArrayList<MomentEntries.CardItem>) result;
                if (momentList.size() == 0) {
                    // onResume reloads on every visit, so this guard keeps repeated empty results
                    // from stacking more placeholder views into the frame.
                    if (emptyView == null) {
                        showEmptyCard();
                    }

                    if (firstLaunch == 1) {
                        firstLaunch = 0;
                        Analytics.onEvent(this, "moments_gallery_create");
                        Intent i = new Intent(this, MomentEditOnlineActivity.class);
                        i.putExtra(MomentEditOnlineActivity.modeKey, MomentEditOnlineActivity.modeNew);
                        startActivityForResult(i, REQUEST_CREATE);
                    }
                } else {
                    // The container is only invisible while the placeholder is shown, so this
                    // check removes the placeholder just once, when the first cards arrive.
                    if (cardContainer.getVisibility() == View.INVISIBLE) {
                        hideEmptyCard();
                    }

                    // A new adapter is built from the whole list on every non-empty result instead
                    // of updating the old one, so edits and deletions show up after any reload.
                    cardAdapter = buildAdapter(momentList);
                    cardContainer.setOrientation(CardOrientation.Ordered);
                    cardContainer.setIsCircle(true);
                    cardContainer.setAdapter(cardAdapter);
                }
                break;
            case 69:
                if (requestCode != -1) {
                    loadMoments();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CREATE:
            case REQUEST_EDIT:
                // Creating and editing both reload, whatever the result code, so the stack shows
                // the current data even when the editor was cancelled.
                loadMoments();
                if (resultCode == RESULT_OK) {
                    Analytics.onEvent(this, "moments_gallery_pulish_success");
                    showCreateSuccessDialog();
                }
                break;
        }
    }

    private void showCreateSuccessDialog() {
        // The cancel button is hidden and the OK button is relabelled as share, so the only action
        // this dialog offers is to dismiss it and go on to shareMoment.
        final CustomAlertDialog dialog = new CustomAlertDialog(this, getResources().getString(R.string.moment_create_success_title));
        dialog.setMessageRes(R.string.moment_create_success_detail);
        dialog.setShowCancel(false);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(MomentGalleryActivity.this, "moments_gallery_publish_click");
                dialog.dismiss();
                shareMoment();
            }
        });
        dialog.setOkTextRes(R.string.detail_header_share);
        dialog.show();
    }

    private void bindViews(){
        backButton = findViewById(R.id.moment_gallery_back);
        backButton.setOnClickListener(this);
        createButton = findViewById(R.id.moment_gallery_create);
        createButton.setOnClickListener(this);
        cardFrame = findViewById(R.id.moment_gallery_container);
        cardContainer = findViewById(R.id.moment_gallery_card_container);
        pageUpButton = findViewById(R.id.moment_gallery_pageup);
        pageUpButton.setOnClickListener(this);
        // Page-up starts out disabled and is only enabled by the swipe callbacks, because there is
        // no earlier card to return to before the first swipe.
        pageUpButton.setClickable(false);
        downloadButton = findViewById(R.id.moment_gallery_download);
        downloadButton.setOnClickListener(this);
        shareButton = findViewById(R.id.moment_gallery_share);
        shareButton.setOnClickListener(this);
    }

    private void showEmptyCard() {
        // The view is inflated with no parent, so its size and centred gravity are set explicitly
        // from the card dimensions before it joins cardFrame.
        View view = LayoutInflater.from(this).inflate(R.layout.moment_card_std_item, null);
        emptyView = view;

        int cardWidth = (int) getResources().getDimension(R.dimen.moment_card_width);
        int cardHeight = (int) getResources().getDimension(R.dimen.moment_card_height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                cardWidth, cardHeight);
        layoutParams.gravity = Gravity.CENTER;

        view.setLayoutParams(layoutParams);

        TextView momentDate = view.findViewById(R.id.moment_gallery_time);
        // The placeholder is dated today, using the same day-and-month pattern that toCardItem
        // uses for real cards.
        momentDate.setText(AppUtils.formatDate(System.currentTimeMillis(), "M月d日"));
        TextView hanzi = view.findViewById(R.id.moment_gallery_word);
        hanzi.setTypeface(getFont());

        hanzi.setText(getResources().getString(R.string.moment_empty_word));
        TextView pinyin = view.findViewById(R.id.moment_gallery_pinyin);
        pinyin.setText(getResources().getString(R.string.moment_empty_pinyin));
        TextView comment = view.findViewById(R.id.moment_gallery_comment_test);
        comment.setText(getResources().getString(R.string.moment_empty_description));


        cardFrame.addView(view);
        // The stack, download and share are hidden together because the capture and share paths
        // need a real card view and a populated adapter.
        cardContainer.setVisibility(View.INVISIBLE);
        downloadButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
    }

    private void hideEmptyCard() {
        cardFrame.removeView(emptyView);
        cardContainer.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        // Clearing the reference lets a later empty result build the placeholder again.
        emptyView = null;
    }

    private void loadMoments() {
        // The result comes back through onDataResult with request code 65.
        DataProvider.getInstance(this).queryMoments(65, this, false, this);
    }

    @Override
    public void onSwipedLeft() {
        // Any swipe leaves a card behind the current one, so page-up becomes usable again.
        pageUpButton.setClickable(true);
    }

    @Override
    public void onSwipedRight() {
        pageUpButton.setClickable(true);
    }

    private CardStackAdapter buildAdapter(ArrayList<MomentEntries.CardItem> list) {
        // A null list gives an empty adapter rather than failing.
        CardStackAdapter adapter = new CardStackAdapter(this);
        if (list != null) {
            for (MomentEntries.CardItem ci : list) {
                adapter.addCard(toCardItem(ci));
            }
        }
        return adapter;
    }

    private MomentCard toCardItem(MomentEntries.CardItem item) {
        // fall back to the creation time when no update time is set
        String date = -1L ==
                item.updateTime ? AppUtils.formatDate(item.createTime, "M月d日") : AppUtils.formatDate(item.updateTime, "M月d日");
        MomentCard cardItem = new MomentCard(date, String.valueOf(item.word), String.valueOf(item.pinyin),
                item.comment);
        cardItem.setMomentId(item.id);
        // Each card reports swipes to onSwipedLeft/onSwipedRight and clicks to onCardClicked on
        // this activity.
        cardItem.setSwipeListener(this);
        cardItem.setClickListener(this);

        return cardItem;
    }


    private Typeface getFont() {
        // A fresh Typeface is read from the assets on each call.
        return Typeface.createFromAsset(getAssets(), FONT_PATH);
    }

    /**
     * Draws the source onto a new ARGB_8888 bitmap of the same size, then adds an optional image
     * mark and an optional text mark near the bottom-right corner. Text sizes and offsets scale
     * with screen density: at density 2 the text is 20 px high and drawn from 160 px left of the
     * right edge, on a baseline 40 px above the bottom. The source bitmap is recycled, so callers
     * must not use it afterwards.
     */
    private Bitmap composeWatermark(Bitmap source, Bitmap watermark, String markString) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint();
        if (watermark != null) {
            // The image mark is placed at fixed pixel offsets of 300 from the right and 85 from
            // the bottom, with no scaling for density.
            canvas.drawBitmap(watermark, source.getWidth() - 300,
                    source.getHeight() - 85, paint);
        }
        if (markString != null) {
            TextPaint textPaint = new TextPaint();
            textPaint.setAlpha(125);
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(10.0F * AppUtils.getDensity(this));
            canvas.drawText(markString, source.getWidth() - 80.0F * AppUtils.getDensity(this),
                    source.getHeight() - 20.0F * AppUtils.getDensity(this), textPaint);
        }

        canvas.save();
        canvas.restore();

        source.recycle();
        return result;
    }

    /**
     * Writes one bitmap to a timestamped JPEG and reports success with a toast. The path is fixed
     * in the constructor on the calling thread, and the saved flag set in doInBackground is read
     * in onPostExecute, which AsyncTask runs on the main thread after the background work ends.
     */
    private class SaveImageTask extends AsyncTask {

        private String filePath;
        private Bitmap bitmap;
        private boolean saved;

        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
            // The name is the current time in milliseconds plus ".jpg", so two saves in the same
            // millisecond would target the same file.
            this.filePath = AppConstants.getRootDir() + "image/" +
                    String.valueOf(System.currentTimeMillis() + ".jpg");

        }

        @Override
        protected void onPostExecute(Object o) {
            if (saved) {
                Toast.makeText(MomentGalleryActivity.this,
                        getResources().getString(R.string.moment_save_success), Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            String sdRoot = AppConstants.getRootDir();
            String dir = "image/";
            try {
                File f = new File(sdRoot + dir);
                if (!f.exists()) {
                    if (!f.mkdirs()) {
                        // doInBackground runs off the main thread, so the toast is posted to the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MomentGalleryActivity.this, R.string.create_file_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The finally block still recycles the bitmap on this early return, and
                        // the media scan below is skipped; saved stays false, so no success toast
                        // follows.
                        return null;
                    }
                }
                FileOutputStream out = new FileOutputStream(this.filePath);
                try {
                    // Quality 100 asks for the least JPEG compression; close sits in an inner
                    // finally so the stream is closed even when compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.flush();
                } finally {
                    out.close();
                }
                saved = true;
            } catch (IOException ioE) {
                // The top frame of a new Throwable is this method, so the report names this file
                // and line as where the error happened.
                StackTraceElement element = new Throwable().getStackTrace()[0];
                Analytics.reportError(element.getFileName()
                        + ":" + element.getLineNumber(), ioE.toString(),
                        "error_report_other",
                        "error_report_other_view");
                saved = false;
            } catch (Exception e) {
                saved = false;
            } finally {
                // The bitmap is recycled on success and on every failure path, so a task must
                // never be executed twice.
                bitmap.recycle();
            }
            // Asks the media scanner to index the new file so it shows up in gallery apps; the
            // callback only logs the path.
            MediaScannerConnection.scanFile(MomentGalleryActivity.this,
                    new String[]{this.filePath},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d(LOG_TAG, "Scanned completed with path : " + path);
                        }
                    });
            return null;
        }
    }

    /**
     * Wraps an AlertDialog list for one moment and handles its item clicks itself, so setItems
     * must be called before show for the list to have a listener.
     */
    private class CardOptionsDialog implements DialogInterface.OnClickListener {
        private AlertDialog.Builder builder;
        private int momentId;
        public CardOptionsDialog(Context context, int id) {
            builder = new AlertDialog.Builder(context);
            momentId = id;
        }

        public void setItems(CharSequence[] items) {
            builder.setItems(items, this);
        }

        public void show() {
            builder.show();
        }


        @Override
        public void onClick(final DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    Analytics.onEvent(MomentGalleryActivity.this, "moments_gallery_edit_click");
                    Intent i = new Intent(MomentGalleryActivity.this, MomentEditOnlineActivity.class);
                    i.putExtra(MomentEditOnlineActivity.modeKey, MomentEditOnlineActivity.modeEdit);
                    i.putExtra("id", momentId);
                    // The editor gets the moment id under the "id" extra; its result reloads the
                    // stack through onActivityResult.
                    startActivityForResult(i, REQUEST_EDIT);
                    break;
                case 1:
                    Analytics.onEvent(MomentGalleryActivity.this, "moments_gallery_delete_click");
                    // Deletion answers through onDataResult with request code 69, which triggers a
                    // reload.
                    DataProvider.getInstance(MomentGalleryActivity.this).deleteMoment(69, MomentGalleryActivity.this, momentId, MomentGalleryActivity.this);
                    break;
            }
        }
    }

    private void shareMoment() {
        // Without a network the share stops here with a toast and nothing is captured or written.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.moment_share_without_network,
                    Toast.LENGTH_SHORT).show();
        } else {
            // The lookup uses the word of the adapter's first item; the tag 50 and 1L are passed
            // through to RequestManager unchanged.
            String queryString = ((MomentCard) cardAdapter.getItem(0)).getWord();
            RequestManager.getInstance().request(50, queryString, 1L, new DataRequester
                    .ResultListener() {
                @Override
                public void onResult(int tag, Object result) {
                    // A null result ends the share silently; otherwise the result is cast to a
                    // list of ZiRecord and the first record's id is used as the character code.
                    if (result != null) {
                        int visibleCount;
                        if (cardContainer.getMaxVisible() > cardAdapter.getCount()) {
                            visibleCount = cardAdapter.getCount();
                        } else {
                            visibleCount = cardContainer.getMaxVisible();
                        }
                        // Picks the view the same way the download button does: the child at
                        // min(maximum visible, card count) - 1.
                        View view = cardContainer.getChildAt(visibleCount - 1);
                        view.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                        view.setDrawingCacheEnabled(false);
                        ZiDao.ZiRecord record = ((ArrayList<ZiDao.ZiRecord>) result).get(0);
                        new ShareImageTask(composeWatermark(bitmap, null, getResources()
                                .getString(R.string.app_mark_name)), record.id)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });
        }
    }

    /**
     * Same file write as SaveImageTask but with no media scan and no toast; a successful write
     * leads straight to shareToPlatform with the path and the character code.
     */
    private class ShareImageTask extends AsyncTask {
        private String filePath;
        private Bitmap bitmap;
        private int charCode;
        private boolean saved;

        public ShareImageTask(Bitmap bitmap, int charCode) {
            this.bitmap = bitmap;
            this.charCode = charCode;
            this.filePath = AppConstants.getRootDir() + "image/" +
                    String.valueOf(System.currentTimeMillis() + ".jpg");

        }

        @Override
        protected void onPostExecute(Object o) {
            if (saved) {
                shareToPlatform(this.filePath, this.charCode);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            String root = AppConstants.getRootDir();
            String shotDir = "image/";

            try {
                File f = new File(root + shotDir);
                if (!f.exists()) {
                    if (!f.mkdirs()) {
                        // A failed mkdirs gives up with no message; the finally block still
                        // recycles the bitmap.
                        return null;
                    }
                }

                FileOutputStream out = new FileOutputStream(filePath);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.flush();
                } finally {
                    out.close();
                }
                saved = true;
            } catch (IOException ioE) {
                StackTraceElement element = new Throwable().getStackTrace()[0];
                Analytics.reportError(element.getFileName()
                        + ":" + element.getLineNumber(), ioE.toString(),
                        "error_report_other",
                        "error_report_other_view");
                saved = false;
            } catch (Exception e) {
                saved = false;
            } finally {
                bitmap.recycle();
            }

            return null;
        }
    }

    private void shareToPlatform(String filePath, final int charCode) {

        // A new helper replaces any earlier one on every call, so the null check below never finds
        // it null.
        shareHelper = new ShareHelper(this);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_disabled,
                    Toast.LENGTH_SHORT).show();
        } else {

            if (shareHelper == null) shareHelper = new ShareHelper(this);
            // Character.toChars turns the code point into one char, or into a surrogate pair for
            // values above 0xFFFF; an invalid code point makes it throw IllegalArgumentException.
            final String shareWord = new String(Character.toChars(charCode));
            final String path = filePath;
            AppUtils.setShareWord(shareWord);
            InviteFriendsDialog inviteDialog =
                    new InviteFriendsDialog(MomentGalleryActivity.this, R.string.share_invite_friends);
            inviteDialog.setListener(new InviteFriendsDialog.ShareListener() {
                @Override
                public void onShareSelected(final ShareHelper.SharePlatform platform) {
                    // WEIXIN_CIRCLE, WEIXIN and QQ share the saved image file; SINA and QZONE only
                    // show a failure toast; any other platform does nothing.
                    if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                        shareHelper.shareImage(ShareHelper.SharePlatform.WEIXIN_CIRCLE, path);
                    } else if (platform == ShareHelper.SharePlatform.WEIXIN) {
                        shareHelper.shareImage(ShareHelper.SharePlatform.WEIXIN, path);
                    } else if (platform == ShareHelper.SharePlatform.SINA) {
                        Toast.makeText(MomentGalleryActivity.this, R.string.share_faild_sina_weibo, Toast
                                .LENGTH_SHORT).show();
                    } else if (platform == ShareHelper.SharePlatform.QZONE) {
                        Toast.makeText(MomentGalleryActivity.this, R.string.moment_share_qq_failed, Toast
                                .LENGTH_SHORT).show();
                    } else if (platform == ShareHelper.SharePlatform.QQ) {
                        shareHelper.shareImage(ShareHelper.SharePlatform.QQ, path);
                    }
                }
            });
            inviteDialog.show();
        }
    }

}
