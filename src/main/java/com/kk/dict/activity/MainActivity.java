/*
 * Shows the dictionary's home screen and sends each button tap to its feature screen, tagging most
 * launches with "from" = 1 and logging a tracker event. onCreate picks one of three skin layouts,
 * wires the buttons, builds the sliding side menu and, if the intent asks, fetches a banner event
 * list in the background. BannerLoadTask sends a signed GET request, parses the JSON on a worker
 * thread and then stores the result in the static eventList, which is shared with LeyuanActivity
 * and getEventList(). An Application-wide lifecycle watcher starts BackgroundService when the app
 * is paused and stopped, and stops it when any activity resumes.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kk.dict.R;
import com.kk.dict.stats.EventTracker;
import com.kk.dict.provider.PrefsHelper;
import com.kk.dict.service.BackgroundService;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Entity.EventInfo;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.ResultHolder;
import com.kk.dict.view.MenuFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends SlidingFragmentActivity
        implements View.OnClickListener, UmengDialogButtonListener, UmengUpdateListener {
    
    private static final String TAG = "MainActivity";

    /**
     * Boolean intent extra; when true, onCreate clears the shared event list and fetches it again
     * from the server.
     */
    public static final String EXTRA_REQUEST_EVENT = "is_request_event";

    private static final String BANNER_LIST_URL = "http://api.example/bannerActivity/list.do?";

    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * JSON keys read from the banner response: a top-level status and data array, then four string
     * fields per item.
     */
    private static final String KEY_STATUS = "status";
    private static final String KEY_DATA = "data";
    private static final String KEY_ACT_NAME = "actName";
    private static final String KEY_ACT_PHOTO = "actPhoto";
    private static final String KEY_ACT_DESC = "actDesc";
    private static final String KEY_ACT_URL = "actUrl";

    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_TOKEN = "token";

    /**
     * Compared against both the HTTP result of AppUtils.httpGet and the "status" field inside the
     * JSON body.
     */
    private static final int STATUS_OK = 200;

    /**
     * Static, so it outlives this activity and is reused by later instances that were not asked to
     * refetch; BannerLoadTask swaps in a new list rather than filling this one.
     */
    private static ArrayList<EventInfo> eventList = new ArrayList<EventInfo>();

    private ImageView eventImage;
    private View pinyinButton;
    private View bushouButton;
    private View leyuanButton;
    private View vocabularyButton;
    private Button menuToggleButton;
    private Button settingButton;
    private Button skinButton;
    private Button searchButton;

    private View skinPromptView;
    private Button skinPromptButton;
    private TextView skinPromptText;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;

    /**
     * Set by ActivityLifecycleWatcher: true after any activity pauses and false after any resumes,
     * so a stop only starts the service if it follows a pause.
     */
    private boolean paused;

    private ActivityLifecycleWatcher lifecycleWatcher;

    /**
     * Stored skin: 1, 2 or 3 selects a layout, and 0 means none has been stored yet.
     */
    private int skinType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinType = PrefsHelper.getSkinType(this);
        // On first start the skin comes from the channel: for example, a channel "neibu_test"
        // gives 2, and any other channel gives 3. The value is saved so later starts keep it.
        if (skinType == 0) {
            skinType = detectSkinType();// first start
            PrefsHelper.setSkinType(this, skinType);
        }
        // Only 1, 2 and 3 have layouts, and every findViewById below depends on one of them being
        // set.
        if (skinType == 1) {
            setContentView(R.layout.main);
        } else if (skinType == 2) {
            setContentView(R.layout.main_hero);
        } else if (skinType == 3) {
            setContentView(R.layout.main_spring);
        }
        setupUmengUpdate();

        pinyinButton = findViewById(R.id.button_pinyin);
        bushouButton = findViewById(R.id.button_bushou);
        leyuanButton = findViewById(R.id.main_leyuanbtn_btn);
        vocabularyButton = findViewById(R.id.main_vocabulary_btn);
        menuToggleButton = findViewById(R.id.main_title_btn_id);
        settingButton = findViewById(R.id.main_setting_btn_id);
        searchButton = findViewById(R.id.main_search_btn_id);
        skinButton = findViewById(R.id.main_skin_button_id);
        eventImage = findViewById(R.id.relative_event);
        skinPromptText = findViewById(R.id.main_skin_button_first_prompt_tv_id);
        skinPromptView = findViewById(R.id.main_skin_button_first_prompt_id);
        skinPromptButton = findViewById(R.id.main_skin_button_first_prompt_btn_id);

        pinyinButton.setOnClickListener(this);
        bushouButton.setOnClickListener(this);
        menuToggleButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        skinButton.setOnClickListener(this);
        leyuanButton.setOnClickListener(this);
        vocabularyButton.setOnClickListener(this);
        eventImage.setOnClickListener(this);
        skinPromptText.setOnClickListener(this);
        skinPromptView.setOnClickListener(this);
        skinPromptButton.setOnClickListener(this);

        // The watcher is registered before the menu and event setup. On older platforms the
        // background service is started directly instead.
        registerLifecycleCallbacks();
        setupSlidingMenu();

        // fresh events
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_REQUEST_EVENT, false)) {
            // Clearing first means the event image stays hidden until BannerLoadTask returns a
            // non-empty list.
            eventList.clear();
            requestEvents();
        }

        // apply events
        if (eventList.size() > 0) {
            eventImage.setVisibility(View.VISIBLE);
        } else {
            eventImage.setVisibility(View.GONE);
        }
        
        // The skin hint stays visible until one of its three views is tapped, and that tap turns
        // the preference off.
        if (PrefsHelper.isSkinPromptEnabled(this)) {
            skinPromptView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AnimationDrawable) eventImage.getDrawable()).start();
        EventTracker.onResume(this);
        EventTracker.onEvent(this, "main_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleWatcher != null) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleWatcher);
            lifecycleWatcher = null;
        }
    }

    /**
     * Matches the tapped view against the stored fields in order; a view that matches none of them
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(pinyinButton)) {
            Intent pinyinIntent = new Intent(this, PinyinActivity.class);
            pinyinIntent.putExtra("from", 1);
            startActivity(pinyinIntent);
            EventTracker.onEvent(this, "main_pinyin_click");
        } else if(view.equals(bushouButton)) {
            Intent buShouIntent = new Intent(this, BushouActivity.class);
            buShouIntent.putExtra("from", 1);
            startActivity(buShouIntent);
            EventTracker.onEvent(this, "main_bushou_click");
        } else if (view.equals(settingButton)) {
            Intent settingIntent = new Intent(this, SettingActivity.class);
            settingIntent.putExtra("from", 1);
            startActivity(settingIntent);
            EventTracker.onEvent(this, "main_setting_click");
        } else if (view.equals(searchButton)) {
            Intent searchIntent = new Intent(this, SearchActivity.class);
            searchIntent.putExtra("from", 1);
            startActivity(searchIntent);
            EventTracker.onEvent(this, "main_search_click");
        } else if (view.equals(skinButton)) {
            Intent skinIntent = new Intent(this, SkinActivity.class);
            skinIntent.putExtra("param_main_skin_type", skinType);
            startActivity(skinIntent);
            EventTracker.onEvent(this, "main_skin_click");
        } else if (view.equals(leyuanButton)) {
            Intent leyuanIntent = new Intent(this, LeyuanActivity.class);
            // Sends the current shared list, which may still be empty if the banner request has
            // not finished.
            leyuanIntent.putParcelableArrayListExtra("event_list", eventList);
            leyuanIntent.putExtra("from", 1);
            startActivity(leyuanIntent);
            EventTracker.onEvent(this, "main_leyuan_click");
        } else if (view.equals(eventImage)) {
            // The event image only opens the events screen when a network is available; otherwise
            // it shows a toast, and the click is tracked in both cases.
            if (NetworkUtils.isNetworkAvailable(this)) {
                openLeyuan();
            } else {
                Toast.makeText(this, R.string.lottery_without_network, Toast.LENGTH_SHORT).show();
            }
            EventTracker.onEvent(this, "main_event_click");
        } else if (view.equals(menuToggleButton)) {
            toggle();
            EventTracker.onEvent(this, "main_sliding_click");
        } else if (view.equals(vocabularyButton)) {
            Intent vocabularyIntent = new Intent(this, VocabularyActivity.class);
            startActivity(vocabularyIntent);
            EventTracker.onEvent(this, "main_vocabulary_click");
        } else if (view.equals(skinPromptText)) {
            PrefsHelper.setSkinPromptEnabled(this, false);
            skinPromptView.setVisibility(View.GONE);
        } else if (view.equals(skinPromptView)) {
            PrefsHelper.setSkinPromptEnabled(this, false);
            skinPromptView.setVisibility(View.GONE);
        } else if (view.equals(skinPromptButton)) {
            PrefsHelper.setSkinPromptEnabled(this, false);
            skinPromptView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses no more than 2000 ms apart: a press at 10000 ms shows the hint,
        // and one at 11500 ms (1500 ms later) closes the activity, while one at 12500 ms would
        // show the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.main_back_key_up_hint_text, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(MainActivity.this, updateInfo);
                EventTracker.onEvent(MainActivity.this, "update_dialog_resume");
                Log.i(TAG, "UpdateStatus: has update");
                break;
            case 1:
                Log.i(TAG, "UpdateStatus: has no update");
                break;
            case 2:
                Log.i(TAG, "UpdateStatus: none wifi");
                break;
            case 3:
                Log.i(TAG, "UpdateStatus: time out");
                break;
        }
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case 5:
                EventTracker.onEvent(MainActivity.this, "update_dialog_confirm");
                Log.i(TAG, "UpdateChoose: User chooses update");
                break;
            case 6:
                Log.i(TAG, "UpdateChoose: User chooses cancel");
                break;
            case 7:
                Log.i(TAG, "UpdateChoose: User chooses ignore");
                break;
        }
    }

    private void setupUmengUpdate() {
        // Update checks run only when the online config parameter "open_umeng_upgrade" is exactly
        // "on". Feedback sync below runs every time.
        if ("on".equals(MobclickAgent.getConfigParams(this, "open_umeng_upgrade"))) {
             UmengUpdateAgent.silentUpdate(this);
             UmengUpdateAgent.setUpdateListener(this);
             UmengUpdateAgent.setDialogListener(this);
             UmengUpdateAgent.update(this);
        }
        FeedbackAgent agent = new FeedbackAgent(this);
        agent.sync();
    }

    private int detectSkinType() {
        String[] neibuArr = {"neibu"};
        String channel = AppUtils.getChannel(this);
        int type = 3;
        // A prefix match, so any channel that begins with "neibu" gets skin 2.
        for (final String neibu : neibuArr) {
            if (channel.startsWith(neibu)) {
                type = 2;
                break;
            }
        }
        return type;
    }

    private void openLeyuan() {
        Intent leyuanIntent = new Intent(this, LeyuanActivity.class);
        leyuanIntent.putParcelableArrayListExtra("event_list", eventList);
        // Same as the events-screen button, except it also passes item_index 1.
        leyuanIntent.putExtra("item_index", 1);
        leyuanIntent.putExtra("from", 1);
        startActivity(leyuanIntent);
    }

    private void registerLifecycleCallbacks() {
        // Application lifecycle callbacks need Ice Cream Sandwich or later. Because the watcher is
        // attached to the Application, it sees every activity in the app, not just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            lifecycleWatcher = new ActivityLifecycleWatcher();
            getApplication().registerActivityLifecycleCallbacks(lifecycleWatcher);
        } else {
            BackgroundService.start(this);
        }
    }

    private void setupSlidingMenu() {
        // The menu layout must be set before the fragment transaction, which puts MenuFragment
        // into its menu_frame container.
        setBehindContentView(R.layout.menu_frame);
        MenuFragment menuFragment = new MenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, menuFragment)
                .commit();

        SlidingMenu menu = getSlidingMenu();
        menu.setMode(SlidingMenu.LEFT);
        // Margin touch mode opens the menu only by dragging from the screen edge, so swipes on the
        // main content don't open it.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setBehindOffsetRes(R.dimen.sliding_menu_margin_left);
        menu.setFadeDegree(0.35f);
    }

    private void requestEvents() {
        String channel = AppUtils.getChannel(this);
        // No request is sent when the channel is empty, so the event image stays hidden.
        if (!TextUtils.isEmpty(channel)) {
            StringBuilder builder = new StringBuilder();
            // The token is the hash of the app id, channel and signing secret joined in that
            // order, and it is sent with the app id and channel as query parameters.
            builder.append(APP_ID).append(channel).append(SIGN_SECRET);
            String token = AppUtils.hash(builder.toString().getBytes());
            builder = new StringBuilder();
            builder.append(BANNER_LIST_URL);
            builder.append(KEY_APP_ID).append("=").append(APP_ID);
            builder.append("&").append(KEY_CHANNEL).append("=").append(channel);
            builder.append("&").append(KEY_TOKEN).append("=").append(token);
            String requestUrl = builder.toString();
            BannerLoadTask bannerLoadTask = new BannerLoadTask();

            // On newer platforms the task runs on the shared thread pool, so it does not wait
            // behind other AsyncTasks in the serial queue.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                bannerLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestUrl);
            } else {
                bannerLoadTask.execute(requestUrl);
            }
        }
    }

    /**
     * Returns the shared list itself, not a copy, so it reflects whatever BannerLoadTask last
     * stored.
     */
    public static ArrayList<EventInfo> getEventList() {
        return eventList;
    }

    /**
     * Raw AsyncTask: the URL arrives as params[0] and the parsed list travels as an Object to
     * onPostExecute, which casts it back.
     */
    private class BannerLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return parseEvents(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyEvents((ArrayList<EventInfo>) o);
        }

        protected ArrayList<EventInfo> parseEvents(Object[] params) {
            String requestUrl = (String) params[0];
            ResultHolder<String> resultHolder = new ResultHolder<String>(null);
            int status = AppUtils.httpGet(requestUrl, resultHolder);
            ArrayList<EventInfo> eventList = new ArrayList<EventInfo>();

            // Parsing runs when the HTTP status is 200 or when the response body is non-empty.
            if (status == STATUS_OK || !TextUtils.isEmpty(resultHolder.value)) {
                try {
                    JSONObject dataObj = new JSONObject(resultHolder.value);
                    int resultStatus = dataObj.getInt(KEY_STATUS);
                    // Items are read only when the JSON "status" is 200; otherwise the list is
                    // returned empty.
                    if (resultStatus == STATUS_OK) {
                        JSONArray dataArray = dataObj.getJSONArray(KEY_DATA);
                        int len = dataArray.length();
                        for (int i = 0; i < len; i++) {
                            EventInfo eventInfo = new EventInfo();
                            JSONObject itemObj = (JSONObject) dataArray.get(i);
                            // Each item needs all four string fields; one missing field throws and
                            // drops the whole list in the catch below.
                            eventInfo.name = itemObj.getString(KEY_ACT_NAME);
                            eventInfo.desc = itemObj.getString(KEY_ACT_DESC);
                            eventInfo.photo = itemObj.getString(KEY_ACT_PHOTO);
                            eventInfo.url = itemObj.getString(KEY_ACT_URL);
                            eventList.add(eventInfo);
                        }
                    }
                } catch (Exception e) {
                    // Element 0 of a fresh Throwable is this method's own frame, so the error tag
                    // is this file and line, followed by the exception message.
                    StackTraceElement[] trace = new Throwable().getStackTrace();
                    StackTraceElement stackTraceElement = trace[0];
                    String trackerTag =
                            new StringBuilder().append(stackTraceElement.getFileName())
                                    .append(":").append(stackTraceElement.getLineNumber())
                                    .toString();
                    EventTracker.reportError(trackerTag, e.getMessage());
                    eventList.clear();
                }
            }

            return eventList;
        }

        /**
         * Runs on the UI thread after parsing. It replaces the shared list, even with an empty
         * one, and shows the event image only when there are events.
         */
        protected void applyEvents(ArrayList<EventInfo> eventList) {
            super.onPostExecute(eventList);

            MainActivity.eventList = eventList;

            // apply events
            if (MainActivity.eventList.size() > 0) {
                eventImage.setVisibility(View.VISIBLE);
            } else {
                eventImage.setVisibility(View.GONE);
            }
        }
    }

    private class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            BackgroundService.stop();
            paused = false;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Starts the service only if the user has enabled it and this stop followed a pause,
            // meaning no activity has resumed since then.
            if (PrefsHelper.isBackgroundServiceEnabled(MainActivity.this) && paused) {
                BackgroundService.start(MainActivity.this);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused = true;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
