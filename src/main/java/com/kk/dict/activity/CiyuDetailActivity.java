/*
 * Shows the detail page for a word of one of two kinds, chosen by the intent's type extra, and
 * finishes at once unless both the text and a known type are given. It asks DictQueryManager for
 * the record and passes a request code; onDataLoaded uses that code to tell which kind of result
 * arrived. fillViews then copies the pinyin, synonyms and antonyms into their rows, hiding each
 * row whose field is empty, and loads the detail content from a base URL plus the record's path.
 * The font size read at creation is checked again on each resume, and a change reloads the detail
 * content.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.db.DbCallbacks.DataLoadListener;
import com.kk.dict.data.DictQueryManager;
import com.kk.dict.data.ResourceUrls;
import com.kk.dict.data.model.chengyu.ChengyuDetailData;
import com.kk.dict.data.model.cizu.CizuDetailData;
import com.kk.dict.stats.StatsTracker;
import com.kk.dict.util.ErrorHandler;
import com.kk.dict.provider.SettingsStore;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.DetailContentView;
import com.kk.dict.view.DetailContentView.ContentListener;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.HeaderView.HeaderListener;

/**
 * 显示（词族、成语）的详细信息
 */
public class CiyuDetailActivity extends Activity implements DataLoadListener,ContentListener,HeaderListener {
    /**
     * Intent extra keys: the word to show and one of the TYPE_ constants below.
     */
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_TYPE = "type";
    /**
     * Default used when the type extra is absent; onCreate then finishes without binding any
     * views.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CIZU = 1;
    public static final int TYPE_CHENGYU = 2;
    
    private String word;
    private int wordType;
    
    
    private CizuHeaderView cizuHeader; 
    private LinearLayout pinyinLayout;
    private LinearLayout synonymLayout;
    private LinearLayout antonymLayout;
    private TextView pinyinText;
    private TextView synonymText;
    private TextView antonymText;
    private DetailContentView detailContent;

    /**
     * Only the field matching wordType is ever set, and only once onDataLoaded receives it.
     */
    private CizuDetailData cizuResult;
    private ChengyuDetailData chengyuResult;
    /**
     * Font size last applied to the content, compared against the stored setting in onResume.
     */
    private int fontSize;
    private HeaderView header;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cizu);
        StatsTracker.onActivityCreate(this);
        word = getIntent().getStringExtra(EXTRA_TEXT);
        wordType =  getIntent().getIntExtra(EXTRA_TYPE,TYPE_UNKNOWN);
        // An empty or missing word, or a missing or unknown type, closes the activity at once.
        if (TextUtils.isEmpty(word) || wordType == TYPE_UNKNOWN){
            finish();
        }else{
            header = findViewById(R.id.cizu_detail_header_id);
            cizuHeader = findViewById(R.id.header_view);
            pinyinLayout = findViewById(R.id.linear_pinyin);
            synonymLayout = findViewById(R.id.linear_tongyici);
            antonymLayout = findViewById(R.id.linear_fanyici);
            pinyinText = findViewById(R.id.text_pinyin);
            synonymText = findViewById(R.id.text_tongyici);
            antonymText = findViewById(R.id.text_fanyici);
            detailContent = findViewById(R.id.detail_content);
            
            detailContent.setContentListener(this );
            header.setHeaderListener(this );
            cizuHeader.setWord(word);
            if (wordType == TYPE_CIZU){
                header.setTitle(R.string.ciyu_detail);
                // The request code 3001 (3005 for chengyu below) is what onDataLoaded switches on
                // to cast and store the result.
                DictQueryManager.getInstance(this).queryCizuDetail(3001, word, 120L,this);
            }else if(wordType == TYPE_CHENGYU){
                header.setTitle(R.string.chengyu_detail);
                DictQueryManager.getInstance(this).queryChengyuDetail(3005, word, 120L,this);
            }
            fontSize = SettingsStore.getFontSize(this );
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        StatsTracker.onActivityResume(this);
        // Both branches do the same font check and differ only in the event name; a type outside
        // the two constants skips both.
        if (wordType == TYPE_CIZU){
            int newSize =  SettingsStore.getFontSize(this );
            if (fontSize != newSize){
                onFontSizeChanged(newSize);
            }
            StatsTracker.onEvent(this, "cizu_detail_resume");
        }else if(wordType == TYPE_CHENGYU){
            int newSize =  SettingsStore.getFontSize(this );
            if (fontSize != newSize){
                onFontSizeChanged(newSize);
            }
            StatsTracker.onEvent(this, "chengyu_detail_resume");
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        StatsTracker.onActivityPause(this);
    }
    
    @Override
    public void onDataLoaded(int method, Object result) {
        // Codes here must match those passed to the query calls in onCreate; any other code is
        // passed to ErrorHandler instead of being cast.
        switch (method) {
        case 3001:
            cizuResult = (CizuDetailData) result;
            fillViews();
            break;
        case 3005:
            chengyuResult = (ChengyuDetailData) result;
            fillViews();
            break;
        default:
            ErrorHandler.handle(method);
            break;
        }
    }

    
    @Override
    public boolean hasContent(DetailContentView view){
        // The view counts as having content once it reports loaded or has been laid out with a
        // non-zero height.
        return view.isLoaded() || view.getHeight() != 0 ;
    }
    
    
    private void fillViews(){
        // The else branch stands for chengyu, since an unknown type finishes in onCreate and never
        // queries.
        if (wordType == TYPE_CIZU){
            if (TextUtils.isEmpty(cizuResult.pinyin)){
                pinyinLayout.setVisibility(View.GONE);
            }else{
                // Every '#' in the stored value becomes a space, so "ni#hao" is shown as "[ ni hao
                // ]"; synonyms and antonyms get the same replacement without brackets.
                String pinyin = cizuResult.pinyin.replace("#", " ");
                pinyinText.setText("[ " + pinyin + " ]");
                pinyinLayout.setVisibility(View.VISIBLE);
            }
            
            if (TextUtils.isEmpty(cizuResult.synonyms)){
                synonymLayout.setVisibility(View.GONE);
            }else{
                String synonym  = cizuResult.synonyms.replace("#", " ");
                synonymText.setText(synonym);
                synonymLayout.setVisibility(View.VISIBLE);
            }
            
            if (TextUtils.isEmpty(cizuResult.antonyms)){
                antonymLayout.setVisibility(View.GONE);
            }else{
                String antonym = cizuResult.antonyms.replace("#", " ");
                antonymText.setText(antonym);
                antonymLayout.setVisibility(View.VISIBLE);
            }
            
            // An empty path hides the content view; the load branch does not set visibility, so
            // the view keeps its layout default.
            if (TextUtils.isEmpty(cizuResult.detailPath)){
                detailContent.setVisibility(View.GONE);
            }else{
                String url = ResourceUrls.getDetailBaseUrl(this ) + cizuResult.detailPath;
                detailContent.loadContent(url);
            }
        }else{
            if (TextUtils.isEmpty(chengyuResult.pinyin)){
                pinyinLayout.setVisibility(View.GONE);
            }else{
                String pinyin = chengyuResult.pinyin.replace("#", " ");
                pinyinText.setText("[ " + pinyin + " ]");
                pinyinLayout.setVisibility(View.VISIBLE);
            }
            
            if (TextUtils.isEmpty(chengyuResult.synonyms)){
                synonymLayout.setVisibility(View.GONE);
            }else{
                String synonym  = chengyuResult.synonyms.replace("#", " ");
                synonymText.setText(synonym);
                synonymLayout.setVisibility(View.VISIBLE);
            }
            
            if (TextUtils.isEmpty(chengyuResult.antonyms)){
                antonymLayout.setVisibility(View.GONE);
            }else{
                String antonym = chengyuResult.antonyms.replace("#", " ");
                antonymText.setText(antonym);
                antonymLayout.setVisibility(View.VISIBLE);
            }
            
            if (TextUtils.isEmpty(chengyuResult.detailPath)){
                detailContent.setVisibility(View.GONE);
            }else{
                String url = ResourceUrls.getDetailBaseUrl(this ) + chengyuResult.detailPath;
                detailContent.loadContent(url);
            }
            
            
        }
    }


    @Override
    public void onClose() {
       finish();
    }


    @Override
    public void onFontSizeChanged(int fontSize) {
        if (wordType == TYPE_CIZU){
            if (cizuResult != null && !TextUtils.isEmpty(cizuResult.detailPath)){
                String url = ResourceUrls.getDetailBaseUrl(this ) + cizuResult.detailPath;
                detailContent.reloadContent(url);
            }
        }else{
            if (chengyuResult != null && !TextUtils.isEmpty(chengyuResult.detailPath)){
                String url = ResourceUrls.getDetailBaseUrl(this ) + chengyuResult.detailPath;
                detailContent.reloadContent(url);
            }
        }
        this.fontSize = fontSize;
    }
    

}
