/*
 * Builds the dictionary home screen by inflating a chosen layout into this RelativeLayout and
 * sending every button click through one onClick chain to activities, the header popup, the share
 * dialog and analytics events. loadLayout must run before any other public method: it inflates the
 * layout, records whether it is home_dict, and calls initViews, which looks up the views, builds
 * the header popup and moment entrance, and wires the listeners. refreshViews then sets visibility
 * from settings and device support. For layouts other than home_dict, it ties the scroll position
 * to a hidden copy of the search bar through scrollThreshold and scrollListener. A floating-unlock
 * hint can also be pinned next to the settings button, depending on shared preferences.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.activity.BihuashuActivity;
import com.kk.dict.activity.BushouActivity;
import com.kk.dict.activity.CameraActivity;
import com.kk.dict.activity.ChooseStyleActivity;
import com.kk.dict.activity.FavoriteActivity;
import com.kk.dict.activity.LeyuanActivity;
import com.kk.dict.activity.MomentSplashActivity;
import com.kk.dict.activity.PinyinActivity;
import com.kk.dict.activity.SearchActivity;
import com.kk.dict.activity.SettingActivity;
import com.kk.dict.activity.VocabularyActivity;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AdConfigUtils;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ShareHelper;
import com.kk.dict.utils.SkinStyleUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.utils.app.AppInstallChecker;
import com.kk.dict.utils.app.AppLauncher;

/**
 * Acts as the click listener for every button it wires, including those inside the header popup
 * and the floating-unlock hint. As the card list's listener it is told when cards change.
 */
public class HomeDictView extends RelativeLayout implements View.OnClickListener, HomeCardListView.CardListener {
    private static final float SMALL_TITLE_SIZE = 10f;
    private static final float LARGE_TITLE_SIZE = 25f;

    private Context context;
    private View pinyinButton;
    private View bushouButton;
    private View bihuaButton;
    private View leyuanButton;
    private View vocabularyButton;

    private TextView appNameView;
    private Button settingButton;
    private View dividerLine;
    private Button searchButton;
    private Button skinButton;
    private Button wxAccountButton;
    private Button yuwenButton;
    private PopupWindow headerPopup;

    private TextView skinPromptText;
    private View skinPromptLayout;
    private Button skinPromptButton;

    private Button hwrButton;
    private Button ocrButton;
    private TextView mainLine;
    
    /**
     * Becomes true only when loadLayout is given R.layout.home_dict. When false, the hidden
     * duplicate buttons, the hidden line and the card list are wired and updated.
     */
    private boolean isHomeLayout;
    private View redDot;
    private View classicDictNameView;
    private FrameLayout momentEntranceLayout;
    private View momentEntranceContainer;
    private ScrollView scrollContainer;
    private LinearLayout hiddenContainer;
    private LinearLayout searchContainer;
    private HomeCardListView cardContainer;
    private TextView hiddenMainLine;
    private ImageView momentEntranceAnim;
    private LinearLayout homeDictContainer;
    private ShareHelper shareHelper;

    public HomeDictView(Context context) {
        super(context);
        this.context = context;
    }

    public HomeDictView(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
    }


    public void reset(){



    }

    /**
     * Every view field stays null until this runs, so the setters, refreshViews and onClick depend
     * on it having been called. isHomeLayout is set before initViews because initViews reads it to
     * decide whether to wire the hidden buttons.
     */
    public void loadLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls in initViews search them.
        inflater.inflate(layoutId,this);
        if(layoutId==R.layout.home_dict){
            isHomeLayout=true;
        }
        initViews();
    }

    /**
     * Needs loadLayout first, since redDot is null until initViews has looked it up. GONE also
     * frees the dot's space.
     */
    public void setRedDotVisible(boolean visible) {
        if (visible) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null name shows the logo drawable with small, empty text. Any other name is
     * drawn as large text with the app typeface, and the background is cleared. getSkinName
     * depends on this: empty text there means the logo is showing.
     */
    public void setMainTitleName(String mainTitleName) {
        if (appNameView != null) {
            if (TextUtils.isEmpty(mainTitleName)) {
                appNameView.setText("");
                appNameView.setTextSize(SMALL_TITLE_SIZE);
                appNameView.setBackgroundResource(R.drawable.home_dict_logo_word);
            } else {
                appNameView.setText(mainTitleName);
                TypefaceUtils.applyTypeface(context,appNameView);
                appNameView.setTextSize(LARGE_TITLE_SIZE);
                appNameView.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the header keeps its layout and the views beside it do
     * not shift. classicDictNameView is checked for null because it is looked up by id and is not
     * required to exist in the inflated layout.
     */
    public void setSkinSettingVisible(boolean visible) {
        if (visible) {
            skinButton.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.VISIBLE);
            if (classicDictNameView != null) {
                classicDictNameView.setVisibility(View.VISIBLE);
            }
        } else {
            skinButton.setVisibility(View.INVISIBLE);
            dividerLine.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            if (classicDictNameView != null) {
                classicDictNameView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the title that setMainTitleName shows. When the title text is empty, for example
     * because the logo variant is showing, it falls back to the app_internal_name string.
     */
    public String getSkinName() {
        String skinName = appNameView.getText().toString();
        if (TextUtils.isEmpty(skinName)) {
            skinName = context.getString(R.string.app_internal_name);
        }
        return skinName;
    }

    /**
     * Looks up every view by id, then builds the header popup and wires listeners. The final
     * ShareHelper construction casts context to Activity, so this view must be created with an
     * Activity context or that cast throws.
     */
    private void initViews() {
        appNameView = findViewById(R.id.app_name);
        pinyinButton = findViewById(R.id.button_pinyin);
        bushouButton = findViewById(R.id.button_bushou);
        bihuaButton = findViewById(R.id.button_bihua);
        leyuanButton = findViewById(R.id.main_leyuanbtn_btn);
        vocabularyButton = findViewById(R.id.main_vocabulary_btn);
        settingButton = findViewById(R.id.main_setting_btn_id);
        dividerLine = findViewById(R.id.line_id);
        searchButton = findViewById(R.id.main_search_btn_id);
        skinButton = findViewById(R.id.main_skin_button_id);
        wxAccountButton = findViewById(R.id.main_wxaccount_button_id);
        yuwenButton = findViewById(R.id.main_yuwen_button_id);
        skinPromptText = findViewById(R.id.main_skin_button_first_prompt_tv_id);
        skinPromptLayout = findViewById(R.id.main_skin_button_first_prompt_id);
        skinPromptButton = findViewById(R.id.main_skin_button_first_prompt_btn_id);

        hwrButton = findViewById(R.id.main_hwr_button);
        ocrButton = findViewById(R.id.main_ocr_button);
        mainLine = findViewById(R.id.main_line);
        redDot = findViewById(R.id.red_dot);
        classicDictNameView = findViewById(R.id.classic_dict_name);
        homeDictContainer = findViewById(R.id.home_dict_container);
        
        // The hidden buttons copy the main row for the sticky search bar shown after scrolling.
        // For home_dict they are looked up but never wired or shown.
        hiddenPinyinButton = findViewById(R.id.button_hidden_pinyin);
        hiddenBushouButton = findViewById(R.id.button_hidden_bushou);
        hiddenBihuaButton = findViewById(R.id.button_hidden_bihua);
        hiddenLeyuanButton = findViewById(R.id.main_hidden_leyuanbtn_btn);
        hiddenSearchButton= findViewById(R.id.main_hidden_search_btn_id);
        hiddenHwrButton = findViewById(R.id.main_hidden_hwr_button);
        hiddenOcrButton=findViewById(R.id.main_hidden_ocr_button);

        scrollContainer = findViewById(R.id.home_scroll_container);
        hiddenContainer = findViewById(R.id.home_dict_hidden_container);
        searchContainer=findViewById(R.id.main_search_container);
        cardContainer = findViewById(R.id.card_container);
        hiddenMainLine= findViewById(R.id.main_hidden_line);
        
        // Runs before the listener block. It adds the moment entrance as a child of this view, and
        // refreshViews later reads momentEntranceLayout.
        initMomentEntrance();
        
        // init header popup
        View contentView = LayoutInflater.from(context).inflate(R.layout.header_popup_home, null);
        contentView.findViewById(R.id.header_skin_button_id).setOnClickListener(this);
        contentView.findViewById(R.id.header_setting_button_id).setOnClickListener(this);
         contentView.findViewById(R.id.header_share_button_id).setOnClickListener(this);
        // The popup is inflated without a parent and measured with WRAP_CONTENT. onClick
        // identifies its three buttons by id rather than by field, because only contentView holds
        // references to them.
        headerPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        // The background drawable together with focusability lets a touch outside the popup, or
        // the back key, dismiss it.
        headerPopup.setBackgroundDrawable(new BitmapDrawable());
        headerPopup.setFocusable(true);

        // set click listeners
        ocrButton.setOnClickListener(this);
        hwrButton.setOnClickListener(this);
        pinyinButton.setOnClickListener(this);
        bushouButton.setOnClickListener(this);
        bihuaButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        skinButton.setOnClickListener(this);
        wxAccountButton.setOnClickListener(this);
        yuwenButton.setOnClickListener(this);
        leyuanButton.setOnClickListener(this);
        vocabularyButton.setOnClickListener(this);
        skinPromptText.setOnClickListener(this);
        skinPromptLayout.setOnClickListener(this);
        skinPromptButton.setOnClickListener(this);
        
        // The card list reports changes through onCardChanged only in this branch. In home_dict it
        // has no listener.
        if(!isHomeLayout){
            hiddenLeyuanButton.setOnClickListener(this);
            hiddenSearchButton.setOnClickListener(this);
            hiddenBihuaButton.setOnClickListener(this);
            hiddenBushouButton.setOnClickListener(this);
            hiddenPinyinButton.setOnClickListener(this);
            hiddenHwrButton.setOnClickListener(this);
            hiddenOcrButton.setOnClickListener(this);
            cardContainer.setListener(this);
        }

        // initialize ad buttons
        if (AdConfigUtils.isWxAccountEnabled(context)) {
            wxAccountButton.setVisibility(View.VISIBLE);
        }

        if (AdConfigUtils.isYuwenEnabled(context)) {
            yuwenButton.setVisibility(View.VISIBLE);
        }
        
        shareHelper = new ShareHelper((Activity) context);
    }

    /**
     * Inflates the entrance without a parent, then anchors it bottom-right of this RelativeLayout.
     * Its bottom margin is the home_card_remove_popup_height dimension, so it sits above that
     * area.
     */
    private void initMomentEntrance() {
        momentEntranceLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.moment_main_entrance,null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0,0,0,getResources().getDimensionPixelOffset(R.dimen.home_card_remove_popup_height));
        momentEntranceLayout.setLayoutParams(layoutParams);
        
        addView(momentEntranceLayout);
        
        // This lookup works only after addView, because findViewById searches this view's own
        // children and the entrance becomes one of them only then.
        momentEntranceContainer = findViewById(R.id.moment_entrance_container);
        momentEntranceAnim = findViewById(R.id.moment_entrance_anim);
        
        momentEntranceContainer.setOnClickListener(this);
    }

    /**
     * Safe to call repeatedly, for example from onCardChanged. The scroll listener is removed
     * before being added again, so it is never registered twice.
     */
    public void refreshViews() {
        // Handwriting needs both device support and the user setting. OCR needs only device
        // support.
        boolean canShowHwr = AppUtils.isHwrSupported(context) && SettingsProvider.isHwrEnabled(context);
        boolean canShowOcr = AppUtils.isOcrSupported(context);
        boolean isMomentEnabled = SettingsProvider.isMomentEnabled(context);
        boolean isCardEnabled=SettingsProvider.isInfoCardEnabled(context);
        // The divider line shows only when both handwriting and OCR are available.
        if (canShowHwr&&canShowOcr) {
            mainLine.setVisibility(View.VISIBLE);
            if(!isHomeLayout){
                hiddenMainLine.setVisibility(View.VISIBLE);
            }
        } else {
            mainLine.setVisibility(View.GONE);
            if(!isHomeLayout){
                hiddenMainLine.setVisibility(View.GONE);
            }
        }
        
        
        if (canShowHwr) {
            hwrButton.setVisibility(View.VISIBLE);
            if(!isHomeLayout){
                hiddenHwrButton.setVisibility(View.VISIBLE);
            }
        } else {
            hwrButton.setVisibility(View.GONE);
            if(!isHomeLayout){
                hiddenHwrButton.setVisibility(View.GONE);
            }
        }
        
        if (canShowOcr) {
            ocrButton.setVisibility(View.VISIBLE);
            if(!isHomeLayout){
                hiddenOcrButton.setVisibility(View.VISIBLE);
            }
        } else {
            // OCR uses INVISIBLE rather than GONE, so its slot keeps its space while the
            // handwriting button collapses with GONE.
            ocrButton.setVisibility(View.INVISIBLE);
            if(!isHomeLayout){
                hiddenOcrButton.setVisibility(View.INVISIBLE);
            }
        }
        
        // The bottom-right moment entrance is used only in home_dict. Other layouts hide it and
        // show moments inside the card list instead.
        if(isHomeLayout){
            if(!isMomentEnabled){
                momentEntranceLayout.setVisibility(GONE);
            }else{
                momentEntranceLayout.setVisibility(VISIBLE);
            }
        }
        
        if(!isHomeLayout){
            momentEntranceLayout.setVisibility(GONE);
            if(isMomentEnabled){
                cardContainer.setMomentDisplay(true);
                cardContainer.loadMomentCard();
            }else{
                cardContainer.setMomentDisplay(false);
            }
            if(isCardEnabled){
                cardContainer.setInfoDisplay(true);
            }else{
                cardContainer.setInfoDisplay(false);
            }
            
            
            // Returning true consumes every touch, so the scroll view cannot be dragged while info
            // cards are disabled. With cards on, touches pass through and scroll normally.
            scrollContainer.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(isCardEnabled){
                        return false;
                    }
                    return true;
                }
            });
        }
        
        if(!isHomeLayout){
            // A threshold of zero or below snaps the content to the top before it is measured.
            // This keeps the main and hidden search buttons at their initial positions while their
            // offset is taken.
            if(scrollThreshold < 0||scrollThreshold==0){
                scrollContainer.scrollTo(0, 0);
            }
            if(scrollThreshold==0){
                Rect searchRect=new Rect();
                searchButton.getGlobalVisibleRect(searchRect);
                
                Rect hiddenSearchRect=new Rect();
                hiddenSearchButton.getGlobalVisibleRect(hiddenSearchRect);
                
                // Example: if the main search button's top is 420px on screen and the hidden one's
                // is 120px, the threshold is 300. Once measured as non-zero it is not measured
                // again.
                scrollThreshold=searchRect.top-hiddenSearchRect.top;
            }
            scrollContainer.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollContainer.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        
        // With the floating search locked, any unlock hint already added is hidden and the
        // settings button gets its normal selector back. With it unlocked, the search button gets
        // the styled typeface and the entrance animation starts.
        if(!getIfFloatingSearchUnLocked()){
            if(homeDictContainer!=null){
                if(homeDictContainer.findViewById(R.id.floating_unlock_container)!=null){
                    homeDictContainer.findViewById(R.id.floating_unlock_container).setVisibility(View.GONE);
                    settingButton.setBackgroundResource(R.drawable.main_settingbutton_selector);
                }
            }
        }else{
            TypefaceUtils.applyTypefaceStyle(context,searchButton);
            ((AnimationDrawable)momentEntranceAnim.getDrawable()).start();
        }
        
    }

    /**
     * Zero means the offset has not been measured yet. A positive value is the scroll distance at
     * which the sticky search bar appears. Any result of zero or below makes every scroll snap
     * back to the top.
     */
    private int scrollThreshold=0;
    
    /**
     * Repeats the measurement from refreshViews because the first measurement can yield zero if
     * the views have not yet been laid out. Each scroll event then retries it.
     */
    ViewTreeObserver.OnScrollChangedListener scrollListener=new ViewTreeObserver.OnScrollChangedListener() {
        
        @Override
        public void onScrollChanged() {
            if(scrollThreshold < 0||scrollThreshold==0){
                scrollContainer.scrollTo(0, 0);
            }
            if(scrollThreshold==0){
                Rect searchRect=new Rect();
                searchButton.getGlobalVisibleRect(searchRect);
                
                Rect hiddenSearchRect=new Rect();
                hiddenSearchButton.getGlobalVisibleRect(hiddenSearchRect);
                
                scrollThreshold=searchRect.top-hiddenSearchRect.top;
            }
            
            // Example, with a threshold of 300: a scrollY of 301 shows the hidden bar, brings it
            // in front of the scroll content and hides the in-page search row; a scrollY of 300 or
            // less shows the in-page row again. Using INVISIBLE keeps the row's space, so the
            // content does not jump.
            if(scrollContainer.getScrollY()>scrollThreshold){
                hiddenContainer.setVisibility(VISIBLE);
                hiddenContainer.bringToFront();
                searchContainer.setVisibility(INVISIBLE);
                
            }else{
                hiddenContainer.setVisibility(INVISIBLE);
                searchContainer.setVisibility(VISIBLE);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Branches are tested in order and the first match wins. Main buttons are matched by
        // reference to their fields, while header popup buttons and the unlock hint are matched by
        // id. Each main button and its hidden copy open the same screen.
        if (view.equals(pinyinButton) ||view.equals(hiddenPinyinButton) ) {
            Intent intent = new Intent(context, PinyinActivity.class);
            context.startActivity(intent);
            Analytics.onEvent(context,"main_pinyin_click");
        } else if (view.equals(bushouButton)||view.equals(hiddenBushouButton) ) {
            Intent intent = new Intent(context, BushouActivity.class);
            context.startActivity(intent);
            Analytics.onEvent(context,"main_bushou_click");
        } else if (view.equals(bihuaButton)||view.equals(hiddenBihuaButton) ) {
            Analytics.onEvent(context,"main_bihua_click");
            Intent intent = new Intent(context, BihuashuActivity.class);
            context.startActivity(intent);
        } else if (view.equals(settingButton)||view.getId() == R.id.floating_unlock_container) {
              headerPopup.showAsDropDown(settingButton);
        } else if (view.equals(searchButton)||view.equals(hiddenSearchButton)) {
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(intent);
            Analytics.onEvent(context,"main_search_click");
        } else if (view.equals(skinButton)) {
            Intent intent = new Intent(context, FavoriteActivity.class);
            context.startActivity(intent);
            Analytics.onEvent(context,"main_favorite_click");
        } else if (view.equals(wxAccountButton)) {
            new WeixinGuideDialog(context).showGuide();
            Analytics.onEvent(context, "wx_account_report", "wx_account_channel", AppUtils.getChannel(context));
        } else if (view.equals(yuwenButton)) {
            if (AppInstallChecker.isInstalled(context, "com.lorvalin.yuwen")) {
                AppLauncher.launch(context, "com.lorvalin.yuwen");
            } else {
                AppUtils.openUrl(context, "http://static.example/yuwen/mobile/index.html");
            }
            Analytics.onEvent(context, "download_yuwen_main");
        }else if (view.equals(leyuanButton)||view.equals(hiddenLeyuanButton)) {
            Intent intent = new Intent(context, LeyuanActivity.class);
            context.startActivity(intent);
            Analytics.onEvent(context,"main_leyuan_click");
        }
         else if (view.equals(vocabularyButton)) {
            Intent intent = new Intent(context, VocabularyActivity.class);
            context.startActivity(intent);
            Analytics.onEvent(context,"main_vocabulary_click");
        } else if (view.equals(skinPromptText)) {
            SettingsProvider.setSkinPromptEnabled(context, false);
            skinPromptLayout.setVisibility(View.GONE);
        } else if (view.equals(skinPromptLayout)) {
            SettingsProvider.setSkinPromptEnabled(context, false);
            skinPromptLayout.setVisibility(View.GONE);
        } else if (view.equals(skinPromptButton)) {
            SettingsProvider.setSkinPromptEnabled(context, false);
            skinPromptLayout.setVisibility(View.GONE);
        } else if (view.equals(hwrButton)||view.equals(hiddenHwrButton)) {
            Intent intent = new Intent(context, SearchActivity.class);
            // An input_mode extra of 1 opens the search screen in handwriting mode instead of the
            // default. Without the extra, the search button and this button would open the same
            // screen.
            intent.putExtra("input_mode", 1);
            context.startActivity(intent);
            Analytics.onEvent(context,"main_search_hwr_click");
        } else if (view.equals(ocrButton)||view.equals(hiddenOcrButton)) {
            // A hosting activity that implements ActivityGate and lacks the camera permission asks
            // for it, and this click opens no camera. The next click then goes through.
            if(context instanceof ActivityGate){
                ActivityGate gate=(ActivityGate) context;
                if(!gate.hasCameraPermission()){
                    gate.requestCameraPermission();
                    return ;
                }
            }
            // OCR 拍照搜索
            Intent intent = new Intent(context, CameraActivity.class);
            context.startActivity(intent);
            Analytics.onEvent(context,"main_ocr_click");
        } else if (view.equals(momentEntranceContainer)) {//点击动态事件
            Intent intent = new Intent(context, MomentSplashActivity.class);
            context.startActivity(intent);
            Analytics.onEvent(context,"moments_entrance_click");
        } else if (view.getId() == R.id.header_skin_button_id) {
            // Skin
            Intent intent = new Intent(context, ChooseStyleActivity.class);
            intent.putExtra("from_preview", false);
            context.startActivity(intent);
            // Opening the skin picker marks skins as viewed and hides the red dot, so the dot
            // stays cleared once the picker has been visited.
            SkinStyleUtils.markSkinViewed(context);
            setRedDotVisible(false);
            headerPopup.dismiss();
            Analytics.onEvent(context,"main_skin_click");
        } else if (view.getId() == R.id.header_setting_button_id) {
            // Setting
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
            headerPopup.dismiss();
            Analytics.onEvent(context,"main_setting_click");
        } else if (view.getId() == R.id.header_share_button_id) {
            // The popup is dismissed before the share dialog opens, so the two are never shown
            // together.
            headerPopup.dismiss();
            showShareDialog();
            Analytics.onEvent(context,"main_share_click");
        }
    }

    /**
     * Scrolls back to the top first, so the refreshViews that follows re-applies visibility with
     * the page at its start.
     */
    @Override
    public void onCardChanged() {
        this.scrollContainer.smoothScrollTo(0,0);
        refreshViews();
    }
    
    /** Unlocked only when card_first is off, share_floating is on and the provider allows floating search. */
    private boolean getIfFloatingSearchUnLocked(){
        // Both preference keys default to true. With fresh preferences card_first reads true, so
        // the result is locked until card_first is stored as false.
        boolean unLocked=!context.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("card_first",true);
        unLocked=!context.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("share_floating",true)?false:unLocked;
        unLocked=SettingsProvider.isFloatingSearchEnabled(context)?unLocked:false;
        return unLocked;
    }
    
    /**
     * Each layout change of the settings button adds the hint again. showFloatingUnlockButton's id
     * check makes repeats add nothing while a hint is already present.
     */
    private void  watchSettingButtonLayout(){
        settingButton.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,int left,int top,int right,int bottom,int oldLeft,int oldTop,int oldRight,int oldBottom){
                showFloatingUnlockButton();
                Analytics.onEvent(context, "floating_unlock_btn_shown");
            }
        });
    }
    
    /**
     * Posting with a zero delay runs the work on a later pass of the UI loop, after pending
     * layout, so the settings button's bounds can be read. Nothing is posted when share_floating
     * is stored as false.
     */
    public void scheduleFloatingUnlock(){
       boolean scheduleEnabled=context.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("share_floating",true);
       if(!scheduleEnabled){
           return;
       }
       settingButton.postDelayed(new Runnable() {
        
        @Override
        public void run() {
            showFloatingUnlockButton();
            Analytics.onEvent(context, "floating_unlock_btn_shown");
        }
    },0);
    }
    
    private void showFloatingUnlockButton(){
       Rect settingButtonRect= new Rect();
       settingButton.getGlobalVisibleRect(settingButtonRect);
       // The right margin is in screen pixels divided by the rounded density, an integer division.
       // Example: a width of 1080 and a settings-button centre of 1000 give 1080-1000-30 = 50, and
       // at density 3 this becomes 16.
       int factor=Math.round(AppUtils.getDensity((Activity)context));
       int containerWidth=AppUtils.getScreenWidth((Activity)context);
       int settingButtonCenterX=settingButtonRect.centerX();
       int marginRight=containerWidth-settingButtonCenterX-30;
       marginRight=marginRight/factor;
       // The top margin is the settings button's height minus 34, so a button 144px tall gives a
       // top of 110.
       int top=settingButton.getHeight()-34;
       // The hint is inflated without a parent, aligned top-right, and clicking it goes to
       // onClick. onClick matches it by id against floating_unlock_container.
       FrameLayout unLockHint= (FrameLayout) LayoutInflater.from(context).inflate(R.layout.floating_unlock_toast,null);
       LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
       layoutParams.setMargins(0,top,marginRight,0);
       unLockHint.setLayoutParams(layoutParams);
       unLockHint.setOnClickListener(this);
      // Nothing is added when homeDictContainer is null or already contains a view with id
      // floating_unlock_container. Only when the hint is added does the settings button switch to
      // the unlock icon, and refreshViews later swaps it back while the search is locked.
      if(homeDictContainer!=null){
          if(homeDictContainer.findViewById(R.id.floating_unlock_container)==null){
              homeDictContainer.addView(unLockHint);
              unLockHint.bringToFront();
              settingButton.setBackgroundResource(R.drawable.floating_unlock_icon);
          }
      }
    }
    
    private View hiddenPinyinButton;
    private View hiddenBushouButton;
    private View hiddenBihuaButton;
    private View hiddenLeyuanButton;
    private Button hiddenSearchButton;
    private Button hiddenHwrButton;
    private Button hiddenOcrButton;
    
    private void showShareDialog() {
        // Without a network connection only a toast is shown and the dialog never opens.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        InviteFriendsDialog shareDialog=new InviteFriendsDialog(context, R.string.share_invite_friends);
        // Each platform gets its own title, text and image. Sina receives the download link inside
        // the text, with an empty title and link. Any platform not listed here shares nothing.
        shareDialog.setListener(new InviteFriendsDialog.ShareListener() {
            @Override
            public void onShareSelected(ShareHelper.SharePlatform platform) {
                // change share content for different platform
                if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    String title = context.getString(R.string.share_weixin_circle_title);
                    String content = context.getString(R.string.share_content_other);
                    shareHelper.share(platform, title, content, R.drawable.share_image, "http://share.example/client/autodownload");
                } else if (platform == ShareHelper.SharePlatform.WEIXIN) {
                    String title = context.getString(R.string.app_internal_name);
                    String content = context.getString(R.string.share_content_friends);
                    shareHelper.share(platform, title, content, R.drawable.share_image, "http://share.example/client/autodownload");
                } else if (platform == ShareHelper.SharePlatform.SINA) {
                    String content = context.getString(R.string.share_content_other) + "http://share.example/client/autodownload";
                    shareHelper.share(platform, "", content, R.drawable.share_image, "");
                } else if (platform == ShareHelper.SharePlatform.QZONE) {
                    String title = context.getString(R.string.app_internal_name);
                    String content = context.getString(R.string.share_content_other);
                    shareHelper.share(platform, title, content, R.drawable.share_image, "http://share.example/client/autodownload");
                } else if (platform == ShareHelper.SharePlatform.QQ) {
                    String title = context.getString(R.string.app_internal_name);
                    String content = context.getString(R.string.share_content_friends);
                    // QQ is the only platform that uses the share_image_qq drawable instead of
                    // share_image.
                    shareHelper.share(platform, title, content, R.drawable.share_image_qq, "http://share.example/client/autodownload");
                }
            }
        });
        shareDialog.show();
    }
    
    /**
     * Implemented by the hosting activity to gate opening the camera on the camera permission.
     */
    public interface ActivityGate {
        boolean hasCameraPermission();
        void requestCameraPermission();
    }
    
}
