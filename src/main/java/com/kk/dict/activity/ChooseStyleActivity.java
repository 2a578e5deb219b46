/*
 * Lets the user browse, choose, make, delete and share dictionary skins across two pages of a
 * ViewPager: page 0 lists the user's own image skins and page 1 lists the built-in and
 * downloadable skins. onCreate loads both lists from SkinStore before StylePagerAdapter builds the
 * pages, and each page is a grid backed by a StyleAdapter that wraps the live list, so edits to
 * the lists show up once the pager is told. Choosing a skin starts HomeActivity in preview mode
 * and finishes this screen. Sharing a user skin first uploads its image; onUploadResult then
 * builds the share link. Share results come back through a ShareCallback or a local broadcast.
 */
package com.kk.dict.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.SkinStore;
import com.kk.dict.provider.SkinStore.BuiltinStyle;
import com.kk.dict.provider.SkinStore.ColorSkinConfig;
import com.kk.dict.provider.SkinStore.ImageSkinConfig;
import com.kk.dict.provider.SkinStore.SkinConfig;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.AsyncShareAgent;
import com.kk.dict.user.UploadCallbacks;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.BitmapLoader;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.ShareHelper.SharePlatform;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.share.ShareCallback;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.InviteFriendsDialog;
import com.kk.dict.view.LoadingDialog;
import com.kk.dict.view.PopupMenu;
import com.kk.dict.wxapi.WBEntryActivity;
import com.kk.dict.wxapi.WXEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 切换皮肤的界面
 *
 */
public class ChooseStyleActivity extends BaseActivity implements OnClickListener, UploadCallbacks.ResultListener {
    private static final String TAG = "ChooseStyleActivity";
    /**
     * Boolean intent extra. When it is true, initViews restores the last tab from sSelectedTab and
     * onBackPressed opens HomeActivity before finishing.
     */
    public static final String EXTRA_FROM_PREVIEW = "from_preview";

    private Button backButton;
    private ViewPager viewPager;
    private TextView previewText, mimeText;
    private ImageView mimeImage, previewImage;
    private StylePagerAdapter pagerAdapter;
    /**
     * Built-in (type 0) and downloadable image (type 1) skins shown on page 1, in the order set by
     * sortStyles; grid positions on that page index this list.
     */
    private List<SkinConfig> styleList;
    /**
     * The user's own skins (type 2) that have an image path; grid positions on page 0 and the
     * position passed to showItemMenu index this list.
     */
    private List<SkinConfig> myStyles;
    /**
     * Maps a page index (0 or 1) to the view that instantiateItem last built for it, so
     * destroyItem can remove that view from the pager.
     */
    private HashMap<Integer, View> pageViews;
    /**
     * Tracks which page is showing (0 or 1), so StyleItemClickListener knows whether a grid
     * position refers to myStyles or styleList. It stays 0 until a page is selected or restored
     * from the preview.
     */
    private int currentTab;
    /**
     * Page opened after a successful share; resetEventUrl sets it empty, and openEventPage starts
     * nothing while it is empty.
     */
    private String eventUrl;
    /**
     * Static so it outlives this activity instance. When the page is reopened from the preview,
     * initViews restores the same tab from it.
     */
    private static int sSelectedTab;
    /**
     * Decoded previews of user skins, keyed by image path, so grid rebinding does not decode the
     * same file again; onDestroy recycles every entry.
     */
    private HashMap<String, Bitmap> bitmapCache;
    private LoadingDialog loadingDialog;
    /**
     * Set when the user cancels the upload dialog; onUploadResult then skips sharing a successful
     * upload. Cleared again at the start of each share.
     */
    private boolean uploadCancelled;
    /**
     * Name and local image path of the skin being shared, set in onShare and read when the upload
     * result arrives.
     */
    private String skinName, skinImagePath;
    private ShareResultReceiver shareReceiver;
    /**
     * Thumbnail attached to a skin share; at most one is held, since shareSkin recycles the
     * previous one before decoding the next.
     */
    private Bitmap shareBitmap;
    private boolean fromPreview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_style);
        // Must be read before initViews, which uses it to restore the tab, and before
        // onBackPressed can run.
        fromPreview = getIntent().getBooleanExtra(EXTRA_FROM_PREVIEW, false);
        // Must exist before initViews attaches it to the pager. loadStyles
        // fills the lists that the pages read.
        pagerAdapter = new StylePagerAdapter();
        loadStyles();
        initViews();
        registerShareReceiver();	//注册分享回调广播
        resetEventUrl();
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
    }

    /**
     * Builds fresh containers, fills myStyles with type 2 skins and styleList with type 0 and type
     * 1 skins, then orders styleList. It runs before initViews because the pager pages read these
     * lists.
     */
    private void loadStyles() {
        pageViews = new HashMap<Integer, View>();
        bitmapCache = new HashMap<String, Bitmap>();
        myStyles = new LinkedList<SkinConfig>();
        // Type 2 entries hold a ColorSkinConfig, so the cast is valid for every skin of this type.
        List<SkinConfig> userStyles = SkinStore.getSkins(this, 2);
        for(SkinConfig config : userStyles) {
            String path = ((ColorSkinConfig)config.content).imagePath;
            // A user skin with no image path is removed from the store rather than shown. This
            // covers a skin created by MakeSkinClickListener that was never given an image, and
            // one whose path getView cleared after a failed decode.
            if(TextUtils.isEmpty(path)) {
                SkinStore.deleteSkin(ChooseStyleActivity.this, config.id);
            } else {
                myStyles.add(config);
            }
        }
        List<SkinConfig> buildins = SkinStore.getSkins(this, 0);
        List<SkinConfig> images = SkinStore.getSkins(this, 1);
        styleList = new LinkedList<SkinConfig>();
        // Built-ins first, then image skins, before sortStyles reorders them.
        styleList.addAll(buildins);
        styleList.addAll(images);
        sortStyles(styleList);
    }

    /**
     * Reorders the skins into three groups: built-ins named skin_iamge9 and skin_iamge10 first, in
     * list order, then every other skin in its order, then the skin_classic_iamge built-in last.
     * For example [classic, a, skin_iamge10, b] becomes [skin_iamge10, a, b, classic]. The result
     * replaces the styleList field rather than the argument.
     */
    private void sortStyles(List<SkinConfig> styles) {
        List<SkinConfig> items = new ArrayList<SkinConfig>();
        SkinConfig classicStyleItem = null;
        for(SkinConfig item : styles) {
            if(item.type == 0) {
                BuiltinStyle style = (BuiltinStyle)item.content;
                if("skin_iamge9".equals(style.name) || "skin_iamge10".equals(style.name)) {
                    items.add(item);
                }
            }
        }
        // Second pass: copies the remaining skins, holding back the classic one and skipping the
        // two already placed by the first pass.
        for(SkinConfig item : styles) {
            boolean add = true;
            if(item.type == 0) {
                BuiltinStyle style = (BuiltinStyle)item.content;
                if("skin_classic_iamge".equals(style.name)) {
                    classicStyleItem = item;
                    add = false;
                } else if("skin_iamge9".equals(style.name) || "skin_iamge10".equals(style.name)) {
                    add = false;
                }
            }
            if(add) {
                items.add(item);
            }
        }
        // When no classic skin exists, null is appended; getView and StyleItemClickListener both
        // check for a null entry.
        items.add(classicStyleItem);
        styleList = items;
    }

    /**
     * Binds the header views, attaches the pager adapter and keeps the tab header in step with the
     * pager. The red image and text mark the selected tab and gray marks the other.
     */
    private void initViews() {
        final int redColor = getResources().getColor(R.color.red_ff3b30);
        final int grayColor = getResources().getColor(R.color.text_gray_999999);
        backButton = findViewById(R.id.back_btn);
        viewPager = findViewById(R.id.style_viewpage);
        mimeImage = findViewById(R.id.image_mime);
        previewImage = findViewById(R.id.image_preview);
        mimeText = findViewById(R.id.text_mime);
        previewText = findViewById(R.id.text_preview);
        TextView title = findViewById(R.id.choose_style_title);
        TypefaceUtils.applyTypeface(this, title, mimeText, previewText);

        backButton.setOnClickListener(this);
        mimeText.setOnClickListener(this);
        previewText.setOnClickListener(this);
        viewPager.setAdapter(pagerAdapter);

        // Only a return from the preview restores the tab; otherwise the pager opens on page 0 and
        // currentTab keeps its default of 0.
        if(fromPreview) {
            viewPager.setCurrentItem(sSelectedTab);
            if(sSelectedTab == 0) {
                mimeImage.setVisibility(View.VISIBLE);
                mimeText.setTextColor(redColor);
                previewText.setTextColor(grayColor);
                previewImage.setVisibility(View.INVISIBLE);
                currentTab = 0;
            } else if(sSelectedTab == 1) {
                mimeImage.setVisibility(View.INVISIBLE);
                previewImage.setVisibility(View.VISIBLE);
                mimeText.setTextColor(grayColor);
                previewText.setTextColor(redColor);
                currentTab = 1;
            }
        }

        // Each page change records the tab both in the static sSelectedTab, for the next open from
        // the preview, and in currentTab, which the grid click handling reads.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    sSelectedTab = 0;
                    mimeImage.setVisibility(View.VISIBLE);
                    mimeText.setTextColor(redColor);
                    previewText.setTextColor(grayColor);
                    previewImage.setVisibility(View.INVISIBLE);
                    currentTab = 0;
                } else if(position == 1) {
                    sSelectedTab = 1;
                    mimeImage.setVisibility(View.INVISIBLE);
                    previewImage.setVisibility(View.VISIBLE);
                    mimeText.setTextColor(grayColor);
                    previewText.setTextColor(redColor);
                    currentTab = 1;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * 清理样式列表中的图片对象
     */
    @Override
    protected void onDestroy() {
        // Recycles every cached grid preview and the share thumbnail before the activity goes, and
        // unregisters the share receiver so no broadcast reaches a destroyed activity.
        for(Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if(bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        if(shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        unregisterShareReceiver();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The two tab labels move the pager; the page change listener then updates the header
        // colors.
        if(view.equals(backButton)) {
            onBackPressed();
        } else if(view.equals(mimeText)) {
            viewPager.setCurrentItem(0);
        } else if(view.equals(previewText)) {
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    public void onUploadResult(int what, Object object) {
        switch (what) {
            // Request code passed to putSkinToServer in onShare, so this branch handles that skin
            // upload.
            case 10011:
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The uploaded image URL; skinImagePath holds the local image path set in
                // showItemMenu. An empty result shows the failure toast even if the user
                // cancelled; a cancel only suppresses sharing on success.
                String imageUrl = (String) object;
                if(TextUtils.isEmpty(imageUrl)) {
                    Toast.makeText(this, R.string.upload_skin_faild, Toast.LENGTH_SHORT).show();
                } else if(!uploadCancelled) {
                    shareSkin(imageUrl, skinImagePath, skinName);
                }
                break;
            default:
                Logger.logUnexpected(what);
                break;
        }
    }

    /**
     * 返回首页
     * @param makeStyle	跳转之后是否是进入制作字典风格
     * @param previewStyle 跳转之后是否是预览查词效果
     * @param styleId 跳转之后选择的风格是哪个
     */
    private void startHome(boolean makeStyle, boolean previewStyle, int styleId) {
        // Returns to HomeActivity with three extras that say what it should do next: enter
        // skin-making mode, preview a skin, and which skin id. A skin id of 0 is passed when
        // neither mode is wanted.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("make_style", makeStyle);
        intent.putExtra("preview_style", previewStyle);
        intent.putExtra("skin_id", styleId);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity in the task is brought forward
        // and the activities above it are cleared, instead of a second home being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 非WiFi网络下确认是否下载皮肤
     */
    private void confirmDownload(final int styleId) {
        // Shown before a skin download over a mobile network. Yes opens the preview for styleId,
        // which goes through startHome and finishes this screen; No only closes the dialog and
        // leaves the user on this page.
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitleRes(R.string.skin_download_no_wifi);
        dialog.setCancelTextRes(R.string.no);
        dialog.setOkTextRes(R.string.yes);
        dialog.setCancelListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startHome(false, true, styleId);
                ChooseStyleActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // After coming from the preview, home is started with no make or preview mode and skin id
        // 0 before the normal back handling finishes this activity.
        if(fromPreview) {
            startHome(false, false, 0);
        }
        super.onBackPressed();
    }

    /**
     * 皮肤条目的删除、分享菜单
     */
    private void showItemMenu(View anchor, final int position) {
        // Pops up the delete/share menu beside a user skin's more button. position indexes
        // myStyles, because the more button is visible only on type 2 items and those appear only
        // on page 0.
        final PopupMenu menu = new PopupMenu(this);
        menu.setItemActionListener(new PopupMenu.ItemActionListener() {
            @Override
            public void onDelete() {
                menu.dismiss();
                SkinConfig config = myStyles.get(position);
                // The skin currently in use cannot be deleted; only a toast is shown.
                if(SettingsProvider.getSkinId(ChooseStyleActivity.this) == config.id) {
                    Toast.makeText(ChooseStyleActivity.this, R.string.style_cannt_delete, Toast.LENGTH_SHORT).show();
                    return;
                }
                SkinStore.deleteSkin(ChooseStyleActivity.this, config.id);
                // Store, list and pager are updated together; because getItemPosition returns
                // POSITION_NONE, the pager rebuilds page 0, which switches to the make prompt once
                // the list is empty.
                myStyles.remove(position);
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onShare() {
                menu.dismiss();
                if(!NetworkUtils.isNetworkAvailable(ChooseStyleActivity.this)) {
                    Toast.makeText(ChooseStyleActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                    return;
                }
                SkinConfig skin = myStyles.get(position);
                ColorSkinConfig colorSkin = (ColorSkinConfig) skin.content;
                // These fields carry the skin's name and local path to onUploadResult, which needs
                // them after the asynchronous upload returns.
                skinName = colorSkin.name;
                skinImagePath = colorSkin.imagePath;
                uploadCancelled = false;
                // A new random id for each upload is passed to putSkinToServer with request code
                // 10011, and the listener is this activity.
                String uuid = UUID.randomUUID().toString();
                AsyncShareAgent.getInstance(ChooseStyleActivity.this)
                .putSkinToServer(10011, uuid, colorSkin.imagePath, ChooseStyleActivity.this);
                showUploadProgress();
            }});

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = AppUtils.getScreenHeight(this);
        float density = AppUtils.getDensity(this);
        // Sizes are given at a density of 2 and scaled by density / 2. At density 2 the menu
        // height is 222 px, the anchor allowance 20 px, the align margin 40 px and the horizontal
        // offset -140 px.
        int menuHeight = (int)(222 * density / 2);
        int anchorSize = (int)(20 * density / 2);
        int alignMargin = (int)(40 * density / 2);
        Float fMargin = -70 * 2f * density / 2;
        int margin = fMargin.intValue();
        // location[1] becomes the y at which the menu's bottom would sit if dropped below the
        // anchor.
        location[1] = location[1] + menuHeight + anchorSize;
        // 菜单超出屏幕底部时向上弹出
        if(location[1] + anchorSize > screenHeight) {
            // Example at density 2 with a 1920 px screen and the anchor at y 1700: location[1] is
            // 1942, 1962 exceeds 1920, so the y offset is 1920 - 1942 - 40 = -62 and the menu
            // opens higher. Otherwise the offset is -20.
            menu.showAsDropDown(anchor, margin, screenHeight - location[1] - alignMargin);
        } else {
            menu.showAsDropDown(anchor, margin, -anchorSize);
        }
    }

    /**
     * 显示上传皮肤图片到服务器进度组件
     */
    private void showUploadProgress() {
        // Each upload gets a new dialog; the user can cancel it, which only sets uploadCancelled,
        // checked later in onUploadResult.
        loadingDialog = new LoadingDialog(ChooseStyleActivity.this);
        loadingDialog.setMessage(getString(R.string.style_uplaoding));
        loadingDialog.setCancelable(true);
        loadingDialog.setListener(new com.kk.dict.view.LoadingDialog.CancelListener() {
            @Override
            public void onCancelled() {
                uploadCancelled = true;
            }});
        loadingDialog.show();
    }

    /**
     * 分享词典皮肤
     * @param imageUrl 上传到服务器的皮肤图片地址
     * @param localImagePath 本地皮肤图片地址
     * @param skinName 皮肤名字
     */
    private void shareSkin(String imageUrl, String localImagePath, String skinName) {
        // Builds a share link from the uploaded image URL and the URL-encoded skin name, decodes a
        // thumbnail from the local image, and opens the platform picker. The chosen platform's
        // call goes through a ShareHelper that reports to shareCallback.
        if(!NetworkUtils.isNetworkAvailable(ChooseStyleActivity.this)) {
            Toast.makeText(ChooseStyleActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        final String shareTitle, shareDescription, shareLink;
        // An empty skin name falls back to the app's name string, so the link's title parameter is
        // never empty.
        if(TextUtils.isEmpty(skinName)) {
            skinName = getString(R.string.app_internal_name);
        }
        String encodedName = null;
        try {
            // The name goes into a query parameter, so it is encoded as UTF-8, which every Java
            // platform supports.
            encodedName = URLEncoder.encode(skinName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String assistantId = "YOUR_SHARE_ID";
        shareLink = "http://webdict.example/share.do?id=" + assistantId + "&image=" + imageUrl + "&title=" + encodedName;
        // The previous thumbnail is recycled before being replaced, so repeated shares hold at
        // most one bitmap.
        if(shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = BitmapLoader.decodeBitmap(localImagePath, 32768, Bitmap.Config.RGB_565);
        final ShareHelper shareHelper = new ShareHelper(ChooseStyleActivity.this, shareCallback);
        shareTitle = this.getString(R.string.app_internal_name);
        shareDescription = this.getString(R.string.share_skin_des);

        InviteFriendsDialog dialog = new InviteFriendsDialog(ChooseStyleActivity.this, R.string.share_skin);
        dialog.setListener(new InviteFriendsDialog.ShareListener() {
            @Override
            public void onShareSelected(SharePlatform platform) {
                // The WeChat platforms set WXEntryActivity's sharing flag and Sina sets
                // WBEntryActivity's before the share call. The circle call passes the description
                // before the title, the reverse of the WeChat call's order.
                switch(platform) {
                    case WEIXIN_CIRCLE:
                        WXEntryActivity.setSharing(true);
                        shareHelper.shareWithBitmap(platform, shareDescription, shareTitle, shareBitmap, shareLink);
                        break;
                    case WEIXIN:
                        WXEntryActivity.setSharing(true);
                        shareHelper.shareWithBitmap(platform, shareTitle, shareDescription, shareBitmap, shareLink);
                        break;
                    case SINA:
                        WBEntryActivity.setSharing(true);
                        // Sina gets an empty title and link; the link is appended to the text
                        // instead.
                        shareHelper.shareWithBitmap(platform, "", shareDescription + shareLink, shareBitmap, "");
                        break;
                    case QZONE:
                    // QQ and QZone share the same call, with title, description, thumbnail and
                    // link.
                    case QQ:
                        shareHelper.shareWithBitmap(platform, shareTitle, shareDescription, shareBitmap, shareLink);
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Results reported through ShareHelper: only completion has an effect, opening the event page;
     * cancel and error are only logged.
     */
    private ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onCancel() {
            Log.i(TAG, "share cancel ");
        }

        @Override
        public void onComplete() {
            openEventPage();
            Log.i(TAG, "share complete ");
        }

        @Override
        public void onError() {
            Log.i(TAG, "share error ");
        }
    };

    /**
     * 注册分享回调广播
     */
    private void registerShareReceiver() {
        // Listens only on the app's local broadcast manager for the share-result action; the
        // registration is undone in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_share_result");
        shareReceiver = new ShareResultReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);
    }

    /**
     * Opens EventActivity with eventUrl, but only while the URL is non-empty.
     */
    private void openEventPage() {
        if(!TextUtils.isEmpty(eventUrl)) {
            Intent intent = new Intent(ChooseStyleActivity.this,EventActivity.class);
            intent.putExtra("url", eventUrl);
            startActivity(intent);
        }
    }

    private class ShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Result codes in the broadcast: 1 success, which opens the event page; 2 cancel; 3
            // error. A missing extra gives 0, which is logged as unexpected.
            if(action.equals("com.kk.dict.action.broadcast_share_result")) {
                int result = intent.getIntExtra("share_result", 0);
                switch(result) {
                    case 1:
                        openEventPage();
                        break;
                    case 2:
                        Log.i(TAG, "share cancel ");
                        break;
                    case 3:
                        Log.i(TAG, "share error ");
                        break;
                    default:
                        Logger.logUnexpected(result);
                        break;
                }
            }
        }
    }

    private void unregisterShareReceiver() {
        // The receiver is null only if onDestroy runs before registerShareReceiver has set it.
        if(shareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
        }
    }

    private void resetEventUrl() {
        // Called once in onCreate, which leaves the event page disabled until eventUrl holds a
        // URL.
        eventUrl = "";
    }

    /**
     * Grid adapter over one of the two skin lists. It holds the list itself, not a copy, so
     * removals from myStyles or styleList show after notifyDataSetChanged. Even positions use
     * style_item and odd ones style_item_right.
     */
    private class StyleAdapter extends BaseAdapter {
        private List<SkinConfig> styles;
        public StyleAdapter(List<SkinConfig> styles) {
            this.styles = styles;
        }

        @Override
        public int getCount() {
            return styles.size();
        }
        @Override
        public Object getItem(int position) {
            return styles.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The two view types match the two layouts chosen by parity in getView, so a recycled
            // view always has the layout its position needs.
            return position % 2 == 0 ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view already has the right layout for this parity, so only a new view is
            // inflated.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if(position % 2 == 0) {
                    convertView = inflater.inflate(R.layout.style_item,null,false);
                } else {
                    convertView = inflater.inflate(R.layout.style_item_right,null,false);
                }
            }
            ImageView bookCover = convertView.findViewById(R.id.book_cover);
            ImageView bookCoverChoose = convertView.findViewById(R.id.book_cover_choose);
            final ImageView moreButton = convertView.findViewById(R.id.more_btn);
            // The listener is set again on every bind so it captures this call's position rather
            // than the one the recycled view last showed.
            moreButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemMenu(moreButton, position);
                }
            });

            SkinConfig config = styles.get(position);
            // Built-in skins take their cover from the drawable named by the skin's name; if no
            // drawable has that name, getIdentifier returns 0 and the background is cleared. The
            // check mark shows only for the skin id in use, and these skins have no menu.
            if(config != null && config.type == 0) {
                BuiltinStyle style = (BuiltinStyle)config.content;
                int id = getResources().getIdentifier(style.name, "drawable", getPackageName());
                bookCover.setBackgroundResource(id);
                if(SettingsProvider.getSkinId(ChooseStyleActivity.this) == config.id) {
                    bookCoverChoose.setVisibility(View.VISIBLE);
                } else {
                    bookCoverChoose.setVisibility(View.INVISIBLE);
                }
                moreButton.setVisibility(View.INVISIBLE);
            } else if(config != null && config.type == 1) {
                ImageSkinConfig style = (ImageSkinConfig)config.content;
                int id = getResources().getIdentifier(style.coverName, "drawable", getPackageName());
                bookCover.setBackgroundResource(id);
                if(SettingsProvider.getSkinId(ChooseStyleActivity.this) == config.id) {
                    bookCoverChoose.setVisibility(View.VISIBLE);
                } else {
                    bookCoverChoose.setVisibility(View.INVISIBLE);
                }
                moreButton.setVisibility(View.INVISIBLE);
            } else if(config != null && config.type == 2) {
                ColorSkinConfig style = (ColorSkinConfig) config.content;
                final String path = style.imagePath;
                Bitmap bitmap;
                // The cache is keyed by path, so two records with the same image share one decoded
                // bitmap.
                if(bitmapCache.containsKey(path)) {
                    bitmap = bitmapCache.get(path);
                } else {
                    bitmap = BitmapLoader.decodeScaledBitmap(path, 360, 640, Bitmap.Config.RGB_565);
                    if(bitmap != null) {
                        bitmapCache.put(path, bitmap);
                    } else {
                        // A failed decode drops the entry from the backing list and clears its
                        // stored path. The next open then deletes the record in
                        // loadStyles. If this was the skin in use, the selected id
                        // falls back to 2 first. The null bitmap then clears the cover below.
                        // The entry goes, and the grid is told, once this layout pass is done.
                        parent.post(new Runnable() {
                            @Override
                            public void run() {
                                styles.remove(config);
                                notifyDataSetChanged();
                            }
                        });
                        if(SettingsProvider.getSkinId(ChooseStyleActivity.this) == config.id) {
                            SettingsProvider.setSkinId(ChooseStyleActivity.this, 2);
                        }
                        SkinStore.setSkinPath(ChooseStyleActivity.this, config.id, "");
                    }
                }
                // The id is read again after a failed decode may have changed it, so the check
                // mark reflects the fallback.
                if(SettingsProvider.getSkinId(ChooseStyleActivity.this) == config.id) {
                    bookCoverChoose.setVisibility(View.VISIBLE);
                } else {
                    bookCoverChoose.setVisibility(View.INVISIBLE);
                }
                moreButton.setVisibility(View.VISIBLE);
                // Only user skins set the image; built-in and image skins show their cover as the
                // background instead.
                bookCover.setImageBitmap(bitmap);
            }
            return convertView;
        }

    }

    /**
     * 皮肤条目点击事件，对每个条目分类进行不同处理
     */
    private class StyleItemClickListener implements OnItemClickListener {
        /**
         * Handles a tap on a grid item, choosing the list by currentTab. Most choices open the
         * preview in HomeActivity and finish this screen; an image skin that is not yet downloaded
         * first checks the network.
         */
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            if(currentTab == 0) {
                // The size guard keeps a position that no longer fits myStyles, for example just
                // after a delete, from reaching get.
                if(myStyles.size() > position) {
                    int styleId = myStyles.get(position).id;
                    startHome(false, true, styleId);
                    ChooseStyleActivity.this.finish();
                }
            } else if(currentTab == 1) {
                SkinConfig config = styleList.get(position);
                if(config != null) {
                    int styleId = config.id;
                    // styleList holds only type 0 and type 1 skins after loadStyles, so a type 2
                    // entry is logged as unreachable and the screen just closes.
                    if(config.type == 2) {
                        Logger.logUnreachable();
                        ChooseStyleActivity.this.finish();
                    } else if(config.type == 0) {
                        //内置的样式，进入预览界面
                        startHome(false, true, styleId);
                        ChooseStyleActivity.this.finish();
                    } else if(config.type == 1) {
                        ImageSkinConfig imageConfig = (ImageSkinConfig)config.content;
                        // An empty local path means the skin has not been downloaded yet, so the
                        // network is checked before the preview.
                        if(TextUtils.isEmpty(imageConfig.localPath)) {
                            //远程拉去的皮肤样式，未下载的
                            if(!NetworkUtils.isNetworkAvailable(ChooseStyleActivity.this)) {
                                Toast.makeText(ChooseStyleActivity.this, R.string.skin_download_no_network, Toast.LENGTH_SHORT).show();
                                return;
                            } else if(NetworkUtils.isMobileNetwork(ChooseStyleActivity.this)) {
                                confirmDownload(styleId);
                            } else {
                                startHome(false, true, styleId);
                                ChooseStyleActivity.this.finish();
                            }
                        } else {
                            //远程拉取的皮肤样式，已下载的
                            startHome(false, true, styleId);
                            ChooseStyleActivity.this.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * 制作字典皮肤的图标
     */
    private class MakeSkinClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Creates an empty user skin record to get an id for HomeActivity's make mode. If the
            // user never gives it an image, the empty path makes loadStyles delete it on the next
            // open.
            ColorSkinConfig config = new ColorSkinConfig();
            config.name = "";
            config.imagePath = "";
            int styleId = SkinStore.addSkin(ChooseStyleActivity.this, 2, config);
            // Only a positive id from addSkin leads to make mode; the analytics event is logged
            // either way.
            if(styleId > 0) {
                startHome(true, false, styleId);
            }
            Analytics.logEvent(ChooseStyleActivity.this, "skin_make_click");
        }

    }

    /**
     * 邀请好友点击事件
     */
    private class InviteClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Like the skin share, the invite dialog opens only with a network connection; the
            // ShareHelper here is built without a result callback.
            if(!NetworkUtils.isNetworkAvailable(ChooseStyleActivity.this)) {
                Toast.makeText(ChooseStyleActivity.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }

            final ShareHelper shareHelper = new ShareHelper(ChooseStyleActivity.this);
            InviteFriendsDialog dialog = new InviteFriendsDialog(ChooseStyleActivity.this, R.string.share_invite_friends);
            dialog.setListener(new InviteFriendsDialog.ShareListener() {
                @Override
                public void onShareSelected(SharePlatform platform) {
                    // Every platform shares the same invite link with a drawable picture. Sina
                    // again carries the link inside the text, and QQ uses its own image,
                    // share_image_qq.
                    if(platform == SharePlatform.WEIXIN_CIRCLE) {
                        String shareTitle = getString(R.string.style_invite_share);
                        String shareDescription = getString(R.string.style_invite_share);
                        final String shareLink = "http://zidian.example/client/autodownload";
                        shareHelper.shareWithDrawable(platform, shareTitle, shareDescription, R.drawable.share_image, shareLink);
                    } else if(platform == SharePlatform.WEIXIN) {
                        String shareTitle = getString(R.string.app_internal_name);
                        String shareDescription = getString(R.string.style_invite_share);
                        final String shareLink = "http://zidian.example/client/autodownload";
                        shareHelper.shareWithDrawable(platform, shareTitle, shareDescription, R.drawable.share_image, shareLink);
                    } else if(platform == SharePlatform.SINA) {
                        String shareDescription = getString(R.string.style_invite_share);
                        final String shareLink = "http://zidian.example/client/autodownload";
                        shareHelper.shareWithDrawable(platform, "", shareDescription + shareLink, R.drawable.share_image, "");
                    } else if(platform == SharePlatform.QZONE) {
                        String shareTitle = getString(R.string.app_internal_name);
                        String shareDescription = getString(R.string.style_invite_share);
                        final String shareLink = "http://zidian.example/client/autodownload";
                        shareHelper.shareWithDrawable(platform, shareTitle, shareDescription, R.drawable.share_image, shareLink);
                    } else if(platform == SharePlatform.QQ) {
                        String shareTitle = getString(R.string.app_internal_name);
                        String shareDescription = getString(R.string.style_invite_share);
                        final String shareLink = "http://zidian.example/client/autodownload";
                        shareHelper.shareWithDrawable(platform, shareTitle, shareDescription, R.drawable.share_image_qq, shareLink);
                    }
                }
            });
            dialog.show();
        }

    }


    /**
     * Supplies the two pages, each inflated from style_grid_item and set up by position. Page 0
     * shows the user's skins or a make prompt, plus the make and invite buttons; page 1 shows all
     * other skins. The grid adapters are created once and reused when pages are rebuilt.
     */
    private class StylePagerAdapter extends PagerAdapter{
        private StyleAdapter allStylesAdapter, myStylesAdapter;
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
        @Override
        public int getCount() {
            return 2;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view stored for this position in pageViews, which instantiateItem
            // updates each time it builds a page.
            container.removeView(pageViews.get(position));
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so page 0
            // can switch between the grid and the make prompt after a delete.
            return POSITION_NONE;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.style_grid_item, null, false);
            final LinearLayout makeLayout = view.findViewById(R.id.linear_make);
            final RelativeLayout makeSkin = view.findViewById(R.id.relative_make_skin);
            final RelativeLayout invite = view.findViewById(R.id.relative_invite);
            final LinearLayout makePromptLayout = view.findViewById(R.id.linear_make_prompt);
            TextView makeSkinText = view.findViewById(R.id.relative_make_skin_text);
            TextView inviteText = view.findViewById(R.id.style_invite_text);
            TypefaceUtils.applyTypeface(ChooseStyleActivity.this, makeSkinText, inviteText);
            final View viewSpace = view.findViewById(R.id.view_space);
            final GridView gridView = view.findViewById(R.id.style_grid);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setOnItemClickListener(new StyleItemClickListener());
            // Page 0: an empty myStyles hides the grid and shows the make prompt instead; the make
            // and invite buttons show in both cases.
            if(position == 0){
                if(myStyles.size() > 0){
                    makePromptLayout.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    if(myStylesAdapter == null) {
                        myStylesAdapter = new StyleAdapter(myStyles);
                    }
                    gridView.setAdapter(myStylesAdapter);
                } else {
                    makePromptLayout.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
                makeLayout.setVisibility(View.VISIBLE);
                makeSkin.setVisibility(View.VISIBLE);
                invite.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.GONE);
                makeSkin.setOnClickListener(new MakeSkinClickListener());
                invite.setOnClickListener(new InviteClickListener());
            } else if(position == 1){
                // Page 1 reuses one adapter over styleList and hides the make controls, showing
                // the spacer in their place.
                if(allStylesAdapter == null) {
                    allStylesAdapter = new StyleAdapter(styleList);
                }
                gridView.setAdapter(allStylesAdapter);
                makePromptLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                makeLayout.setVisibility(View.GONE);
                makeSkin.setVisibility(View.GONE);
                invite.setVisibility(View.GONE);
                viewSpace.setVisibility(View.VISIBLE);
            }
            // The view is recorded before it is added, so destroyItem can find it later by
            // position.
            pageViews.put(position, view);
            container.addView(view);
            return view;
        }
    }

}
