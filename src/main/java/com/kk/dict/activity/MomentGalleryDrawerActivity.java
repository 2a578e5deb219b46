/*
 * Runs a moments screen made of a left navigation drawer and one fragment container. Five
 * MomentBaseFragment screens take turns in that container through replace transactions: a gallery,
 * the user's own moments, praises, messages, and the moments of one chosen user. The fragments
 * report back through onAction with an event code and a payload, and the activity turns these into
 * navigation, editor or login launches, image saving and sharing. The editor and login screens
 * answer through onActivityResult; a finished create or edit sets pendingPublishPrompt, so the
 * next publish callback shows a success dialog just once. Shared and saved images are captured
 * from views, stamped with a text mark, and written as JPEG files on thread-pool AsyncTasks.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.view.InviteFriendsDialog;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.MessageFragment;
import com.kk.dict.view.MomentBaseFragment;
import com.kk.dict.view.MomentGalleryFragment;
import com.kk.dict.view.MomentGalleryFragment2;
import com.kk.dict.view.MomentMineFragment;
import com.kk.dict.view.MomentPraiseFragment;
import com.kk.dict.view.card.MomentCard;
import com.kk.dict.view.card.MomentEditModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One onClick handles every tappable view by checking which view it is, and onAction receives
 * every fragment event, so both methods act as the activity's central dispatchers.
 */
public class MomentGalleryDrawerActivity extends BaseActivity implements View.OnClickListener, MomentBaseFragment.ActionCallback {

    private static final String TAG = "MomentDrawer";

    // fragment tags
    private static final String FRAGMENT_TAG_GALLERY = "gallery";
    /**
     * Tags given to each replace call; the screen shown is decided by the fragment instance
     * passed, not by the tag.
     */
    private static final String FRAGMENT_TAG_MINE = "mine";
    private static final String FRAGMENT_TAG_PRAISE = "praise";
    private static final String FRAGMENT_TAG_MESSAGE = "message";

    // event
    private static final int EVENT_SHOW_DETAIL = 0; // show the moments of a user
    /**
     * These event codes must match the values the fragments pass to onAction, since the switch
     * there compares them directly.
     */
    private static final int EVENT_SHARE_IMAGE = 1; // save the moment view as an image
    private static final int EVENT_MESSAGE_ITEM = 2; // click message item
    private static final int EVENT_SHARE_RESULT = 3; // share the moment view
    private static final int EVENT_PUBLISH_CALLBACK = 4; // show dialog after publish
    private static final int EVENT_LOGIN = 5; // login

    /**
     * All three request codes share one switch in onActivityResult, so their values must stay
     * distinct; 10 cannot clash with 1 or 2.
     */
    public static final int REQUEST_LOGIN = 10;

    /**
     * REQUEST_CREATE and REQUEST_EDIT fall through to the same result branch, so a create and an
     * edit end the same way.
     */
    private static final int REQUEST_CREATE = 1;
    private static final int REQUEST_EDIT = 2;

    /**
     * Application context, set in onCreate before initViews runs; the analytics, preference,
     * user-info and image-loader calls below depend on it being set.
     */
    private Context appContext;

    private FragmentManager fragmentManager;
    /**
     * Shared by every navigation path and overwritten each time; each transaction is committed
     * right after it is built, so the field only ever holds the latest one.
     */
    private FragmentTransaction transaction;

    /**
     * All five fragments are created eagerly in onCreate; the null checks before each replace only
     * rebuild one whose field has become null.
     */
    private MomentBaseFragment galleryFragment;
    private MomentBaseFragment mineFragment;
    private MomentBaseFragment messageFragment;
    private MomentBaseFragment praiseFragment;
    /**
     * Holds a MomentGalleryFragment that shows one user's moments after setUserId; the hotspot
     * drawer tab shows galleryFragment, not this one.
     */
    private MomentBaseFragment hotspotFragment;

    /**
     * Replaced with a new ShareHelper each time the share dialog is prepared.
     */
    private ShareHelper shareHelper;

    /**
     * Set after the editor returns a result and cleared by the first EVENT_PUBLISH_CALLBACK, so
     * the success dialog appears at most once per editor result.
     */
    private boolean pendingPublishPrompt;

    private DrawerLayout drawerLayout;
    private LinearLayout leftDrawer;

    private Button menuButton;
    private Button createButton;
    private ImageView avatarView;
    private TextView hotspotText;
    private ImageView hotspotIcon;
    private TextView mineText;
    private ImageView mineIcon;
    private TextView praiseText;
    private TextView messageText;
    private ImageView praiseIcon;
    private ImageView messageIcon;
    private ImageView exitIcon;

    private LinearLayout hotspotContainer;
    private LinearLayout mineContainer;
    private LinearLayout praiseContainer;
    private LinearLayout messageContainer;
    private LinearLayout exitContainer;

    /**
     * Overlay shown only on a first visit; tapping it hides it and records the visit in
     * preferences.
     */
    private ImageView firstCover;

    /**
     * Visibility from the last editor result: statusPrivate, statusPublic, or -1 when no "mode"
     * extra was returned. It is read both by the success dialog and when starting an edit.
     */
    private int lastResultType;
    /**
     * When true, the menu button works as a back button out of a detail screen instead of opening
     * the drawer; it is only changed through setBackMode.
     */
    private boolean isBackMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is added before setContentView so the layout is built with it; a
        // failure here is reported to analytics instead of stopping the screen.
        if (AppUtils.isFullScreenEnabled()) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
                // The Throwable is created in this method, so its first stack frame gives the file
                // and line of this spot for the error report.
                StackTraceElement [] stackTraceElements = new Throwable().getStackTrace();
                StackTraceElement stackTraceElement = stackTraceElements[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                        e.toString(), "error_report_other", "error_report_other_view");
            }
        }
        setContentView(R.layout.moment_gallery_drawer_layout);
        appContext = getApplicationContext();

        fragmentManager = getSupportFragmentManager();

        // The gallery shown first is MomentGalleryFragment2, while the single-user screen uses
        // MomentGalleryFragment.
        galleryFragment = new MomentGalleryFragment2();
        mineFragment = new MomentMineFragment();
        messageFragment = new MessageFragment();
        praiseFragment = new MomentPraiseFragment();
        hotspotFragment = new MomentGalleryFragment();

        // Callbacks are registered before any fragment is shown, so every fragment event reaches
        // onAction from the start.
        galleryFragment.setActionCallback(this);
        messageFragment.setActionCallback(this);
        mineFragment.setActionCallback(this);
        praiseFragment.setActionCallback(this);
        hotspotFragment.setActionCallback(this);

        // Must run after the fragments exist, because it adds galleryFragment and asks it to load
        // data.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is refreshed each time the screen returns, so a login finished on another
        // screen updates the avatar here.
        UserSessionHelper.refreshSession(appContext);
        if (isLoggedIn(appContext)) {
            // The portrait URL is shown with the default head picture as the placeholder; when
            // logged out the avatar is left as it is.
            String url = UserManager.getInstance().getUserInfo(appContext).portrait;
            ImageLoader.getInstance(appContext).display(url, avatarView, R.drawable.home_mine_default_head_portrait);
        }
    }

    /**
     * Looks up every view, sends all clicks to this activity's onClick, shows the gallery as the
     * first screen, and shows the first-visit cover when needed.
     */
    private void initViews() {

        drawerLayout = findViewById(R.id.moment_gallery_drawer);
        leftDrawer = findViewById(R.id.left_drawer);

        menuButton = findViewById(R.id.moment_gallery_drawer_menu);
        createButton = findViewById(R.id.moment_gallery_drawer_create);
        avatarView = findViewById(R.id.drawer_protrait);
        hotspotIcon = findViewById(R.id.drawer_hotspot);
        mineIcon = findViewById(R.id.drawer_mine);
        praiseIcon = findViewById(R.id.drawer_praise);
        messageIcon = findViewById(R.id.drawer_message);
        exitIcon = findViewById(R.id.drawer_exit);

        firstCover = findViewById(R.id.moment_first_cover);

        hotspotText = findViewById(R.id.drawer_hotspot_tv);
        mineText = findViewById(R.id.drawer_mine_tv);
        praiseText =findViewById(R.id.drawer_praise_tv);
        messageText = findViewById(R.id.drawer_message_tv);

        hotspotContainer = findViewById(R.id.drawer_hotspot_container);
        mineContainer = findViewById(R.id.drawer_mine_container);
        praiseContainer = findViewById(R.id.drawer_praise_container);
        messageContainer = findViewById(R.id.drawer_message_container);
        exitContainer = findViewById(R.id.drawer_exit_container);

        // All listeners point to this activity, so onClick tells them apart by comparing the
        // clicked view with these fields.
        menuButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        firstCover.setOnClickListener(this);

        hotspotContainer.setOnClickListener(this);
        mineContainer.setOnClickListener(this);
        praiseContainer.setOnClickListener(this);
        messageContainer.setOnClickListener(this);
        exitContainer.setOnClickListener(this);

        // A local transaction is used here; add rather than replace is used because the container
        // starts empty.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.moment_gallery_fragment_container, galleryFragment, FRAGMENT_TAG_GALLERY);
        transaction.commitAllowingStateLoss();
        // The first load uses the application context, while later navigation passes the activity.
        galleryFragment.loadData(appContext);
        if (isLoggedIn(appContext)) {
            String url = UserManager.getInstance().getUserInfo(appContext).portrait;
            ImageLoader.getInstance(appContext).display(url, avatarView, R.drawable.home_mine_default_head_portrait);
        }
        if (isFirstVisit()) {
            firstCover.setVisibility(View.VISIBLE);
            // Brought to the front so the create button stays above the first-visit cover and can
            // still be tapped.
            createButton.bringToFront();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(menuButton)) {
            // In back mode the visible fragment decides where to go: from the mine screen (opened
            // from a message) back to messages, and from a single user's moments back to the
            // gallery. If neither is visible, only the back mode ends and the create button is
            // shown.
            if (isBackMode) {
                setBackMode(false);
                setCreateButtonVisible(true);
                if (mineFragment != null && mineFragment.isVisible()) {
                    setCreateButtonVisible(false);
                    if (messageFragment == null) {
                        messageFragment = new MessageFragment();
                        messageFragment.setActionCallback(this);
                    }
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.moment_gallery_fragment_container, messageFragment, FRAGMENT_TAG_MESSAGE);
                    transaction.commitAllowingStateLoss();
                    messageFragment.loadData(this);
                    drawerLayout.closeDrawers();
                    highlightTab(messageContainer);
                } else if (hotspotFragment != null && hotspotFragment.isVisible()) {
                    setCreateButtonVisible(true);
                    if (galleryFragment == null) {
                        galleryFragment = new MomentGalleryFragment2();
                        galleryFragment.setActionCallback(this);
                    }
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.moment_gallery_fragment_container, galleryFragment, FRAGMENT_TAG_GALLERY);
                    transaction.commitAllowingStateLoss();
                    galleryFragment.loadData(this);
                    drawerLayout.closeDrawers();
                    highlightTab(hotspotContainer);
                }
            } else {
                // Outside back mode the menu button only opens the drawer.
                drawerLayout.openDrawer(leftDrawer);
                Analytics.logEvent(appContext, "moment_drawer_click");
            }
        } else if (view.equals(createButton)) {
            // Create opens the editor in modeNew; its result comes back under REQUEST_CREATE.
            Intent intent = new Intent(this, MomentEditOnlineActivity.class);
            intent.putExtra(MomentEditOnlineActivity.modeKey, MomentEditOnlineActivity.modeNew);
            startActivityForResult(intent, REQUEST_CREATE);
            Analytics.logEvent(appContext, "moment_hotspot_edit_click");
        } else if (view.equals(avatarView)) {
            // The login screen opens only for a logged-out user, but the tap is logged either way.
            if (!isLoggedIn(appContext)) {
                Intent intent = new Intent(appContext, ThirdPartyLoginActivity.class);
                intent.putExtra("moment", true);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
            Analytics.logEvent(appContext, "moment_drawer_protrait_click");
        } else if (view.equals(hotspotContainer)) {
            // Each tab follows the same order: set the create button, rebuild the fragment if
            // needed, replace the container, load data, close the drawer, and highlight the tab.
            setCreateButtonVisible(true);
            if (galleryFragment == null) {
                galleryFragment = new MomentGalleryFragment2();
                galleryFragment.setActionCallback(this);
            }
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.moment_gallery_fragment_container, galleryFragment, FRAGMENT_TAG_GALLERY);
            transaction.commitAllowingStateLoss();
            galleryFragment.loadData(this);
            drawerLayout.closeDrawers();
            highlightTab(view);
        } else if (view.equals(mineContainer)) {
            setCreateButtonVisible(true);
            if (mineFragment == null) {
                mineFragment = new MomentMineFragment();
                mineFragment.setActionCallback(this);
            }
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.moment_gallery_fragment_container, mineFragment, FRAGMENT_TAG_MINE);
            transaction.commitAllowingStateLoss();
            // The mode string is set before loadData so the load uses it.
            mineFragment.setMode("1");
            mineFragment.loadData(this);
            drawerLayout.closeDrawers();
            highlightTab(view);
        } else if (view.equals(praiseContainer)) {
            // Praise and messages need a login; without one the drawer closes and the login screen
            // opens, leaving the current fragment in place.
            if (!isLoggedIn(appContext)) {
                drawerLayout.closeDrawers();
                Intent intent = new Intent(appContext, ThirdPartyLoginActivity.class);
                intent.putExtra("moment", true);
                startActivityForResult(intent, REQUEST_LOGIN);
            } else {
                setCreateButtonVisible(true);
                if (praiseFragment == null) {
                    praiseFragment = new MomentPraiseFragment();
                    praiseFragment.setActionCallback(this);
                }
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.moment_gallery_fragment_container, praiseFragment, FRAGMENT_TAG_PRAISE);
                transaction.commitAllowingStateLoss();
                praiseFragment.loadData(this);
                drawerLayout.closeDrawers();
                highlightTab(view);
            }
        } else if (view.equals(messageContainer)) {
            if (!isLoggedIn(appContext)) {
                drawerLayout.closeDrawers();
                Intent intent = new Intent(appContext, ThirdPartyLoginActivity.class);
                intent.putExtra("moment", true);
                startActivityForResult(intent, REQUEST_LOGIN);
            } else {
                // The message screen is the only tab that hides the create button.
                setCreateButtonVisible(false);
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    messageFragment.setActionCallback(this);
                }
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.moment_gallery_fragment_container, messageFragment, FRAGMENT_TAG_MESSAGE);
                transaction.commitAllowingStateLoss();
                messageFragment.loadData(this);
                drawerLayout.closeDrawers();
                highlightTab(view);
            }
        } else if (view.equals(exitContainer)) {
            Analytics.logEvent(appContext, "moment_drawer_exit_click");
            // Exit is handled like the system back key.
            onBackPressed();
        } else if (view.equals(firstCover)) {
            firstCover.setVisibility(View.GONE);
            // Writing the flag makes isFirstVisit return false from now on, so the cover stays
            // hidden on later visits.
            markFirstVisitDone();
        }
    }

    /**
     * Resets all four labels to gray, then colors the chosen tab's label and sets its selected
     * icon while giving the other three their normal icons. A view that is none of the four
     * containers, such as the exit row, leaves every label gray and the icons unchanged.
     */
    private void highlightTab(View view) {
        hotspotText.setTextColor(getResources().getColor(R.color.gray_e1e1e1));
        mineText.setTextColor(getResources().getColor(R.color.gray_e1e1e1));
        praiseText.setTextColor(getResources().getColor(R.color.gray_e1e1e1));
        messageText.setTextColor(getResources().getColor(R.color.gray_e1e1e1));
        if (view.equals(hotspotContainer)) {
            hotspotIcon.setImageResource(R.drawable.button_moment_drawer_hotspot_selector_selected);
            hotspotText.setTextColor(getResources().getColor(R.color.moment_author_title_color));
            mineIcon.setImageResource(R.drawable.button_moment_drawer_mine_selector);
            praiseIcon.setImageResource(R.drawable.button_moment_drawer_praise_selector);
            messageIcon.setImageResource(R.drawable.button_moment_drawer_message_selector);
        } else if (view.equals(mineContainer)) {
            mineIcon.setImageResource(R.drawable.button_moment_drawer_mine_selector_selected);
            mineText.setTextColor(getResources().getColor(R.color.moment_author_title_color));
            hotspotIcon.setImageResource(R.drawable.button_moment_drawer_hotspot_selector);
            praiseIcon.setImageResource(R.drawable.button_moment_drawer_praise_selector);
            messageIcon.setImageResource(R.drawable.button_moment_drawer_message_selector);
        } else if (view.equals(praiseContainer)) {
            praiseIcon.setImageResource(R.drawable.button_moment_drawer_praise_selector_selected);
            praiseText.setTextColor(getResources().getColor(R.color.moment_author_title_color));
            hotspotIcon.setImageResource(R.drawable.button_moment_drawer_hotspot_selector);
            mineIcon.setImageResource(R.drawable.button_moment_drawer_mine_selector);
            messageIcon.setImageResource(R.drawable.button_moment_drawer_message_selector);
        } else if (view.equals(messageContainer)) {
            messageIcon.setImageResource(R.drawable.button_moment_drawer_message_selector_selected);
            messageText.setTextColor(getResources().getColor(R.color.moment_author_title_color));
            hotspotIcon.setImageResource(R.drawable.button_moment_drawer_hotspot_selector);
            mineIcon.setImageResource(R.drawable.button_moment_drawer_mine_selector);
            praiseIcon.setImageResource(R.drawable.button_moment_drawer_praise_selector);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CREATE:
            case REQUEST_EDIT:
                // A null result Intent, for example when the editor is left without setting a
                // result, leaves the screen and lastResultType unchanged.
                if (data != null) {
                    // -1 is the fallback when the result Intent has no "mode" extra.
                    lastResultType = data.getIntExtra(MomentEditOnlineActivity.modeKey, -1);
                    if (mineFragment == null) {
                        mineFragment = new MomentMineFragment();
                        mineFragment.setActionCallback(this);
                    }
                    if (lastResultType == MomentEditOnlineActivity.statusPrivate) {
                        Analytics.logEvent(appContext, "moment_edit_online_private_success");
                    } else if (lastResultType == MomentEditOnlineActivity.statusPublic) {
                        Analytics.logEvent(appContext, "moment_edit_online_public_success");
                    }
                    // After any create or edit result the mine screen replaces the current one so
                    // the saved moment can be seen.
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.moment_gallery_fragment_container, mineFragment, FRAGMENT_TAG_MINE);
                    transaction.commitAllowingStateLoss();

                    mineFragment.loadData(this);
                    // Read later when the mine fragment fires EVENT_PUBLISH_CALLBACK with the view
                    // to share.
                    pendingPublishPrompt = true;

                }
                break;
            case REQUEST_LOGIN:
                // A cancelled login only shows a prompt; any other result code refreshes the
                // avatar if a user is now logged in.
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(appContext, R.string.moment_login_prompt, Toast.LENGTH_SHORT).show();
                } else {
                    if (isLoggedIn(appContext)) {
                        String url = UserManager.getInstance().getUserInfo(appContext).portrait;
                        ImageLoader.getInstance(appContext).display(url, avatarView, R.drawable.home_mine_default_head_portrait);
                    }
                }
                break;
        }
    }

    /**
     * The payload's type depends on the event: a MomentCard for showing details and editing, a
     * View for both share events and the publish callback, and a String for a message item. A
     * payload of the wrong type fails at the cast.
     */
    @Override
    public void onAction(int event, Object data) {
        switch (event) {
            case EVENT_SHOW_DETAIL:
                // Back mode is set before the switch so that the menu button later finds
                // hotspotFragment visible and returns to the gallery.
                setBackMode(true);
                setCreateButtonVisible(false);
                if (hotspotFragment == null) {
                    hotspotFragment = new MomentGalleryFragment();
                    hotspotFragment.setActionCallback(this);
                }
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.moment_gallery_fragment_container, hotspotFragment, FRAGMENT_TAG_PRAISE);
                transaction.commitAllowingStateLoss();
                String userId = ((MomentCard) data).getUserId();
                // The user id is set before loadData so the fragment loads that user's moments.
                hotspotFragment.setUserId(userId);
                hotspotFragment.loadData(this);
                break;
            case EVENT_SHARE_IMAGE:
                // The type and praise overlays are hidden before capture so they do not appear in
                // the image.
                View view = hideOverlays((View) data);
                view.setDrawingCacheEnabled(true);
                // createBitmap copies the drawing cache, so the saved image does not depend on the
                // view's cache afterward.
                Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
                // drawWatermark recycles the copied bitmap and returns a new one, which the task
                // then owns and recycles.
                SaveImageTask task = new SaveImageTask(drawWatermark(bmp, null, getResources().getString(R.string.app_mark_name)));
                // The thread-pool executor lets saving run alongside other AsyncTasks instead of
                // waiting on the serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case EVENT_MESSAGE_ITEM:
                setCreateButtonVisible(false);
                if (mineFragment == null) {
                    mineFragment = new MomentMineFragment();
                    mineFragment.setActionCallback(this);
                }
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.moment_gallery_fragment_container, mineFragment, FRAGMENT_TAG_MINE);
                transaction.commitAllowingStateLoss();
                // The string payload is handed to the mine fragment, and back mode then lets the
                // menu button return to the message screen.
                mineFragment.onEvent(this, (String) data);

                setBackMode(true);
                setCreateButtonVisible(false);
                Analytics.logEvent(appContext, "moment_message_item_resume");
                break;
            case EVENT_SHARE_RESULT:
                View shareTarget = hideOverlays((View) data);
                shareView(shareTarget);
                Analytics.logEvent(appContext, "moment_edit_online_success_share_click");
                break;
            case EVENT_PUBLISH_CALLBACK:
                // The flag ties the dialog to a recent editor result; other publish callbacks are
                // ignored.
                if (pendingPublishPrompt) {
                    View publishedView = (View) data;
                    showCreateSuccessDialog(publishedView);
                    pendingPublishPrompt = false;
                }
                break;
            case EVENT_LOGIN:
                Intent intent = new Intent(appContext, ThirdPartyLoginActivity.class);
                intent.putExtra("moment", true);
                startActivityForResult(intent, REQUEST_LOGIN);
                break;
            // The edit action opens the editor in modeEdit with the card converted to a
            // MomentEditModel. The result comes back through REQUEST_EDIT and is handled exactly like
            // a create.
            case MomentBaseFragment.ACTION_EDIT: // edit a moment
                MomentCard card = (MomentCard) data;
                Intent editIntent = new Intent(appContext, MomentEditOnlineActivity.class);
                editIntent.putExtra(MomentEditOnlineActivity.modeKey, MomentEditOnlineActivity.modeEdit);
                // The card's type is sent as "type" along with modeEdit.
                editIntent.putExtra("type", card.getType());
                // lastResultType keeps its field default of 0 until a create or edit result arrives, and
                // becomes -1 only when a returned Intent has no "mode" extra. So the card id is
                // sent only in that -1 case; every other value sends the word id instead.
                if (lastResultType == -1) {
                    editIntent.putExtra("id", card.getId());
                } else {
                    editIntent.putExtra("wid", card.getWordId());
                }
                Bundle bundle = new Bundle();
                // The converted model travels as a Serializable extra under "model".
                bundle.putSerializable("model", toEditModel(card));
                editIntent.putExtras(bundle);
                startActivityForResult(editIntent, REQUEST_EDIT);
                break;
        }
    }

    /**
     * INVISIBLE hides the button but keeps its space in the layout, so the other views do not
     * shift.
     */
    private void setCreateButtonVisible(boolean visible) {
        if (visible) createButton.setVisibility(View.VISIBLE);
        else createButton.setVisibility(View.INVISIBLE);
    }

    /**
     * A user counts as logged in when the stored openId is non-empty; TextUtils.isEmpty treats
     * null as empty too.
     */
    protected boolean isLoggedIn(Context context) {
        String userId = UserManager.getInstance().getUserInfo(context).openId;
        return !TextUtils.isEmpty(userId);
    }

    /**
     * When offline it shows a toast and no dialog. Otherwise WeChat moments, WeChat and QQ share
     * the file at fileName, while Sina and QZone only show a failure toast and share nothing.
     */
    private void showShareDialog(final String fileName) {
        shareHelper = new ShareHelper(this);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
        } else {
            if (shareHelper == null) {
                shareHelper = new ShareHelper(this);
            }
            InviteFriendsDialog dialog = new InviteFriendsDialog(this, R.string.share_invite_friends);
            dialog.setListener(new InviteFriendsDialog.ShareListener() {
                @Override
                public void onShareSelected(ShareHelper.SharePlatform platform) {
                    if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                        shareHelper.share(ShareHelper.SharePlatform.WEIXIN_CIRCLE, fileName);
                    } else if (platform == ShareHelper.SharePlatform.WEIXIN) {
                        shareHelper.share(ShareHelper.SharePlatform.WEIXIN, fileName);
                    } else if (platform == ShareHelper.SharePlatform.SINA) {
                        Toast.makeText(MomentGalleryDrawerActivity.this, R.string.share_faild_sina_weibo, Toast.LENGTH_SHORT).show();
                    } else if (platform == ShareHelper.SharePlatform.QZONE) {
                        Toast.makeText(MomentGalleryDrawerActivity.this, R.string.moment_share_qq_failed, Toast.LENGTH_SHORT).show();
                    } else if (platform == ShareHelper.SharePlatform.QQ) {
                        shareHelper.share(ShareHelper.SharePlatform.QQ, fileName);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * A null view is ignored, and when offline nothing is captured. Otherwise the view is
     * captured, its drawing cache is turned off again, the copy is marked, and ShareImageTask
     * writes it before opening the share dialog.
     */
    private void shareView(View view) {
        if (view != null) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.moment_share_without_network, Toast.LENGTH_SHORT).show();
            } else {
                view.setDrawingCacheEnabled(true);
                Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
                view.setDrawingCacheEnabled(false);
                ShareImageTask task = new ShareImageTask(drawWatermark(bmp, null, getResources().getString(R.string.app_mark_name)));
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Draws src onto a new ARGB_8888 bitmap of the same size, then adds an optional picture 300 by
     * 85 pixels in from the bottom-right corner and optional gray text. For density 2.0 on a 720
     * by 1280 image the text is 20 px tall and starts at x 560 and baseline y 1240. src is
     * recycled, so callers must use only the returned bitmap; a null src returns null.
     */
    private Bitmap drawWatermark(Bitmap src, Bitmap watermark, String text) {
        if (src != null) {
            Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            Paint paint = new Paint();
            if (watermark != null) {
                canvas.drawBitmap(watermark, src.getWidth() - 300, src.getHeight() - 85, paint);
            }
            if (text != null) {
                TextPaint tPaint = new TextPaint();
                tPaint.setAlpha(125);
                tPaint.setColor(0xff888888);
                tPaint.setTextSize(10 * AppUtils.getDensity(this));
                canvas.drawText(text, src.getWidth()-80*AppUtils.getDensity(this), src.getHeight() - 20 * AppUtils.getDensity(this), tPaint);
            }
            canvas.save();
            canvas.restore();
            src.recycle();
            return bitmap;
        }
        return null;
    }

    /**
     * Writes its bitmap as a quality-100 JPEG under the storage image folder, shows a toast on
     * success, and asks the media scanner to index the path. The task owns the bitmap and recycles
     * it when the work ends.
     */
    private class SaveImageTask extends AsyncTask<Context, Void, Object> {

        private String filePath;
        private boolean saved;
        private Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
            // The file name is the current time in milliseconds followed by ".jpg", fixed when the
            // task is built.
            filePath = AppConstants.getStorageDir() + "image/"
                    + String.valueOf(System.currentTimeMillis() + ".jpg");
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, so the success toast is shown from there and
            // only when the write finished.
            if (saved) {
                Toast.makeText(
                        MomentGalleryDrawerActivity.this,
                        MomentGalleryDrawerActivity.this.getResources().getString(
                                R.string.moment_save_success), Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Context... arg0) {
            FileOutputStream fOut;
            try {
                File file = new File(AppConstants.getStorageDir() + "image/");
                // The folder is created if it is missing; if it cannot be made, the method returns
                // early, the finally block still recycles the bitmap, and the scan below is
                // skipped.
                if (!file.exists() && !file.mkdirs()) {
                    Toast.makeText(MomentGalleryDrawerActivity.this, R.string.create_file_failed, Toast.LENGTH_SHORT).show();
                    return null;
                }
                fOut = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                saved = true;
            } catch (IOException e) {
                // IOExceptions are reported with this location; any other exception is only turned
                // into saved = false.
                StackTraceElement [] stackTraceElements = new Throwable().getStackTrace();
                StackTraceElement stackTraceElement = stackTraceElements[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                        e.toString(), "error_report_other", "error_report_other_view");
                saved = false;
            } catch (Exception ex) {
                saved = false;
            } finally {
                // Recycling in finally frees the bitmap on every path, including the early return
                // and both catches.
                bitmap.recycle();
            }

            // Reached after a write attempt whether or not it succeeded; the scan result is only
            // logged.
            MediaScannerConnection.scanFile(MomentGalleryDrawerActivity.this, new String[] { filePath },
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d(TAG, "Scanned completed with path : " + path);
                        }
                    });
            return null;
        }
    }

    /**
     * Writes the bitmap the same way as SaveImageTask but shows no toast and runs no media scan.
     * Once the background work ends, it opens the share dialog with the planned file path,
     * whatever the outcome of the write.
     */
    private class ShareImageTask extends AsyncTask<Context, Void, Object> {

        private String filePath;
        private boolean saved;
        private Bitmap bitmap;

        public ShareImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
            filePath = AppConstants.getStorageDir() + "image/"
                    + String.valueOf(System.currentTimeMillis() + ".jpg");
        }

        @Override
        protected void onPostExecute(Object result) {
            showShareDialog(filePath);
        }

        @Override
        protected Object doInBackground(Context... arg0) {
            FileOutputStream fOut;
            try {
                File file = new File(AppConstants.getStorageDir() + "image/");
                // Unlike SaveImageTask, a folder that cannot be created returns silently.
                if (!file.exists() && !file.mkdirs()) {
                    return null;
                }
                fOut = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                saved = true;
            } catch (IOException e) {
                StackTraceElement [] stackTraceElements = new Throwable().getStackTrace();
                StackTraceElement stackTraceElement = stackTraceElements[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                        e.toString(), "error_report_other", "error_report_other_view");
                saved = false;
            } catch (Exception ex) {
                saved = false;
            } finally {
                bitmap.recycle();
            }
            return null;
        }
    }

    /**
     * A missing key counts as a first visit, so the cover shows until markFirstVisitDone runs.
     */
    private boolean isFirstVisit() {
        SharedPreferences sp = appContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean first = sp.getBoolean(KEY_FIRST_VISIT, true);
        return first;
    }

    /**
     * apply writes in the background; the in-memory preferences are updated at once, so a later
     * isFirstVisit already sees false.
     */
    private void markFirstVisitDone() {
        SharedPreferences sp = appContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_FIRST_VISIT, false);
        editor.apply();
    }

    /**
     * Preference file and key shared by isFirstVisit and markFirstVisitDone; both must use the
     * same pair.
     */
    private static final String PREFS_NAME = "moment_2";
    private static final String KEY_FIRST_VISIT = "first";

    private void showCreateSuccessDialog(final View view) {
        final CustomAlertDialog dialog = new CustomAlertDialog(this, getResources().getString(R.string.moment_create_success_title));
        // Public and private each have their own message. Any other value, including -1 from a
        // result with no "mode" extra, gets the draft message.
        if (lastResultType == MomentEditOnlineActivity.statusPublic) {
            dialog.setMessageRes(R.string.moment_create_success_public);
        } else if (lastResultType == MomentEditOnlineActivity.statusPrivate) {
            dialog.setMessageRes(R.string.moment_create_success_private);
        } else {
            dialog.setMessageRes(R.string.moment_create_success_draft);
        }
        // The dialog has a single share button; pressing it logs the tap, closes the dialog, and
        // shares the view that came with the publish callback.
        dialog.setShowCancel(false);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(MomentGalleryDrawerActivity.this, "moments_gallery_publish_click");
                dialog.dismiss();
                shareView(view);
            }
        });
        dialog.setOkTextRes(R.string.detail_header_share);
        dialog.show();
    }

    private void setBackMode(boolean isBack) {
        // The menu button's picture switches between back and drawer, and the flag is updated even
        // if the button has not been looked up yet.
        if (menuButton != null) {
            if (isBack) {
                menuButton.setBackgroundResource(R.drawable.button_moment_back);
            } else {
                menuButton.setBackgroundResource(R.drawable.button_moment_drawer);
            }
        }
        isBackMode = isBack;
    }

    /**
     * Hides the type and praise containers inside the given view and returns the same view. If the
     * view lacks either id, the exception is swallowed and the view is returned with whatever was
     * hidden before the failure.
     */
    private View hideOverlays(View view) {
        try {
            view.findViewById(R.id.moment_gallery_type_container).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.moment_gallery_praise_container).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Splits the card content into comment and sign. "#&#&" wins whenever it occurs, otherwise
     * "----" is used; neither contains regex metacharacters, so split matches them literally.
     * Example: "hao#&#&hǎo" gives comment "hao" and sign "hǎo". Content with no delimiter sets only
     * the comment. The word and its pinyin are the card's own.
     */
    private MomentEditModel toEditModel(MomentCard card) {
        MomentEditModel model = new MomentEditModel();
        model.setTime(card.getTime());
        model.setWord(card.getWord());
        // The card's title fills the model's pinyin field.
        model.setPinyin(card.getTitle());
        String delimiter = "----";
        if (card.getContent().contains("#&#&")) {
            delimiter = "#&#&";
        }
        // split drops trailing empty strings, so "abc----" gives only "abc" and no sign. For
        // "a----b----c" only "a" and "b" are used.
        String[] arr = card.getContent().split(delimiter);
        model.setComment(arr[0]);
        if (arr.length > 1) {
            model.setSign(arr[1]);
        }
        model.setStatus(card.getStatus());
        model.setType(card.getType());
        return model;
    }
}
