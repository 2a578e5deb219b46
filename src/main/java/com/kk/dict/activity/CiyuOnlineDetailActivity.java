/*
 * Fetches a word's details from an online service and shows them in the same row layout, switching
 * a frame among three states: a loading text while waiting, a retry text after a failure, and the
 * content frame after a success. Each lookup, started on creation, on tapping the retry text or on
 * a font size change, passes the current font size and a new LookupCallback. The callback stores
 * the result and calls fillViews, which fills the rows and loads the detail content from the
 * result's own base URL and path. The menu key opens the header's menu.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.util.OnlineDictService;
import com.kk.dict.util.OnlineDictService.OnlineCallback;
import com.kk.dict.util.OnlineDictService.OnlineResult;
import com.kk.dict.utils.ScreenUtils;
import com.kk.dict.stats.StatsTracker;
import com.kk.dict.provider.SettingsStore;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.DetailContentView;
import com.kk.dict.view.DetailContentView.ContentListener;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.HeaderView.HeaderListener;

public class CiyuOnlineDetailActivity extends Activity implements OnClickListener,ContentListener,HeaderListener {
    public static final String EXTRA_TEXT = "text";
    
    /**
     * Static, so every instance of this activity shares one service object.
     */
    private static OnlineDictService dataLoader = new OnlineDictService();
    
    private String word;

    
    private CizuHeaderView cizuHeader;
    private LinearLayout pinyinLayout;
    private LinearLayout synonymLayout;
    private LinearLayout antonymLayout;
    private TextView pinyinText;
    private TextView synonymText;
    private TextView antonymText;
    private DetailContentView detailContent;
    private View loadingText;
    private View researchText;
    private View watermark;
    private View contentFrame;
    
    private int fontSize;
    private HeaderView header;
    /**
     * Last successful lookup result; null until the first success, and a later failed lookup
     * leaves it unchanged.
     */
    private OnlineResult result;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cizu_online_detail);
        word = getIntent().getStringExtra(EXTRA_TEXT);

        // A missing or empty word closes the activity before any view is bound or lookup started.
        if (TextUtils.isEmpty(word)) {
            finish();
        } else {
            header = findViewById(R.id.cizu_online_detail_header_id);
            cizuHeader = findViewById(R.id.cizu_online_detail_header_view);
            pinyinLayout = findViewById(R.id.cizu_online_detail_linear_pinyin);
            synonymLayout = findViewById(R.id.cizu_online_detail_linear_tongyici);
            antonymLayout = findViewById(R.id.cizu_online_detail_linear_fanyici);
            pinyinText = findViewById(R.id.cizu_online_detail_text_pinyin);
            synonymText = findViewById(R.id.cizu_online_detail_text_tongyici);
            antonymText = findViewById(R.id.cizu_online_detail_text_fanyici);
            watermark = findViewById(R.id.cizu_online_detail_watermark_id);
            loadingText = findViewById(R.id.cizu_online_detail_loading_text_id);
            researchText = findViewById(R.id.cizu_online_detail_research_text_id);
            detailContent = findViewById(R.id.cizu_online_detail_detail_content);
            contentFrame =  findViewById(R.id.cizu_online_detail_framelayout_id);
            
            detailContent.setContentListener(this);
            header.setHeaderListener(this);
            researchText.setOnClickListener(this);
            cizuHeader.setWord(word);
            
            fontSize = SettingsStore.getFontSize(this);
            header.setTitle(R.string.lookup_with_ciyu_detail_online);
            int size = SettingsStore.getFontSize(this);
            // The lookup starts before the loading state is shown; all three visibility changes
            // below run in onCreate itself.
            dataLoader.lookup(this,word, size, new LookupCallback());
            researchText.setVisibility(View.GONE);
            contentFrame.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
            
            // 设置提示的位置
            float density = ScreenUtils.getDensity(this);
            int screenHeight = ScreenUtils.getScreenHeight(this);
            // Number of 60dp cells per row after a 20dp margin. Example: a 1080px-wide screen at
            // density 3 gives (1080 - 60) / 60 / 3 = 5.67, truncated to 5.
            int cellsPerRow = (int) ((ScreenUtils.getScreenWidth(this)-20 * density) / 60.0F / density);
            // With 5 cells per row, a 4-character word has a remainder, so 4 / 5 + 2 = 2 rows; a
            // 5-character word divides evenly, so 5 / 5 + 1 = 2 rows.
            int rowCount = word.length() % cellsPerRow == 0 ? word.length() / cellsPerRow+1 : word.length()  / cellsPerRow+2;
            // Screen height minus rowCount rows of 60dp; with 2 rows at density 3 on a 1920px
            // screen this is 1920 - 360 = 1560px.
            int height = (int) (screenHeight - rowCount * (60 * density));
            // Both hint views get the same height so the loading and retry texts occupy the same
            // area.
            researchText.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, height));
            loadingText.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, height));
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        StatsTracker.onActivityResume(this);
        StatsTracker.onEvent(this, "ciyu_online_detail_resume");
        int size = SettingsStore.getFontSize(this);
        // onFontSizeChanged updates fontSize only when a result with a detail path exists, so
        // until then each resume compares against the old size again.
        if (fontSize != size){
            onFontSizeChanged(size);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        StatsTracker.onActivityPause(this);
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The menu key is consumed here and opens the header menu; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU){
            header.showMenu();
            result =  true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    
    @Override
    public boolean hasContent(DetailContentView view){
        return view.isLoaded() || view.getHeight() != 0 ;
    }

    private void fillViews(){
        // Nothing is filled while no lookup has succeeded.
        if (result != null){
            if (TextUtils.isEmpty(result.pinyin)) {
                pinyinLayout.setVisibility(View.GONE);
            } else {
                String pinyin = result.pinyin.replace("#", " ");
                pinyinText.setText("[ " + pinyin + " ]");
                pinyinLayout.setVisibility(View.VISIBLE);
            }
    
            if (TextUtils.isEmpty(result.synonyms)) {
                synonymLayout.setVisibility(View.GONE);
            } else {
                String synonym = result.synonyms.replace("#", " ");
                synonymText.setText(synonym);
                synonymLayout.setVisibility(View.VISIBLE);
            }
    
            if (TextUtils.isEmpty(result.antonyms)) {
                antonymLayout.setVisibility(View.GONE);
            } else {
                String antonym = result.antonyms.replace("#", " ");
                antonymText.setText(antonym);
                antonymLayout.setVisibility(View.VISIBLE);
            }
            
            if (TextUtils.isEmpty(result.detailPath)) {
                detailContent.setVisibility(View.GONE);
            } else {
                // Unlike the offline page, the base URL comes from the online result itself.
                String url = result.baseUrl+ result.detailPath;
                detailContent.loadContent(url);
                // Visibility is set explicitly because an earlier result without a path may have
                // hidden the view.
                detailContent.setVisibility(View.VISIBLE);
            }
        }
        
    }

    @Override
    public void onClose() {
        finish();
    }


    @Override
    public void onFontSizeChanged(int fontSize) {
        // Without a stored result or detail path, nothing happens and fontSize is left unchanged.
        if (result != null && !TextUtils.isEmpty(result.detailPath)){
            if (NetworkUtils.isNetworkAvailable(this)){
                // Clears the shown content and repeats the whole lookup with the new size,
                // returning the frame to the loading state.
                detailContent.clearContent();
                dataLoader.lookup(this, word, fontSize, new LookupCallback());
                researchText.setVisibility(View.GONE);
                contentFrame.setVisibility(View.GONE);
                loadingText.setVisibility(View.VISIBLE);
            }else{
                // Offline, the old content stays on screen but the new size is still recorded
                // below, so the next resume does not retry.
                Toast.makeText(this, R.string.ciyu_online_fontsize_changed_network_disabled, Toast.LENGTH_SHORT).show();
            }
            this.fontSize = fontSize;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the retry text registers this listener, so any other view is ignored.
        if (v.equals(researchText)){
            header.setTitle(R.string.lookup_with_ciyu_detail_online);
            int size = SettingsStore.getFontSize(this);
            dataLoader.lookup(this, word, size, new LookupCallback());
            loadingText.setVisibility(View.VISIBLE);
            researchText.setVisibility(View.GONE);
            contentFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Receives lookup outcomes on behalf of the outer activity and drives the loading, retry and
     * content states.
     */
    private class LookupCallback implements OnlineCallback{

        @Override
        public void onLookupResult(int errorCode, OnlineResult result) {
            loadingText.setVisibility(View.GONE);
            // Both the transport code and the service's own code must be 200; short-circuit
            // evaluation keeps result from being read when errorCode is not 200.
            if (errorCode == 200 && result.code == 200){
                CiyuOnlineDetailActivity.this.result = result;
                contentFrame.setVisibility(View.VISIBLE);
                watermark.setVisibility(View.VISIBLE);
                fillViews();
            }else{
                // A failure shows the retry text and hides the content frame but keeps any
                // previously stored result.
                researchText.setVisibility(View.VISIBLE);
                contentFrame.setVisibility(View.GONE);
            }  
        }
    }

    
}
