/*
 * Takes the text passed in EXTRA_INPUT, forwards it to the screen that can show it, and then
 * finishes. onCreate sends the user to SplashActivity, passing the input along, when both
 * DictionaryRegistry and DictManager are unavailable or on first launch. It simply closes on empty
 * input. Otherwise it picks one route: SearchActivity, DetailActivity for a single character, a
 * local phrase request through CizuRequester, or an online PhraseSearcher lookup. onResult and
 * LookupCallback turn those results into the next screen, or into failure and no-network lines
 * that the user can tap to retry. Each open method starts its target and calls finish(), so once a
 * target opens, this screen leaves the back stack.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.kk.dict.R;
import com.kk.dict.data.CizuRequester;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.data.cizu.model.CizuResult;
import com.kk.dict.data.sentence.SentenceDictManager;
import com.kk.dict.data.dict.DictManager;
import com.kk.dict.data.model.DictionaryRegistry;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.CjkCharUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.PhraseSearcher;

public class DistributeActivity extends BaseActivity implements OnClickListener, DataRequester.ResultListener {

    
    public static final String EXTRA_INPUT = "input";
    
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CIZU = 1;
    public static final int TYPE_ONLINE = 2;
    public static final int TYPE_SEARCH = 3;

    private Button backButton;
    private View loadingLine;
    private View networkLine;
    private View failureLine;
    private String inputText;
    /**
     * Static, so a single PhraseSearcher is shared by every instance of this activity.
     */
    private static PhraseSearcher lookupLoader = new PhraseSearcher();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DictionaryRegistry registry = DictionaryRegistry.getInstance();
        final DictManager dictManager = DictManager.getInstance();
        inputText = getIntent().getStringExtra(EXTRA_INPUT);
        // This branch needs both data sources to be missing; the input goes along as
        // "input_search" so the splash screen receives it.
        if (!registry.isAvailable() && !dictManager.isAvailable()) {
            final Intent it = new Intent(this, SplashActivity.class);
            it.putExtra("input_search", inputText);
            startActivity(it);
            finish();
        } else if(SplashActivity.isFirstLaunch(this)){
            final Intent it = new Intent(this,SplashActivity.class);
            it.putExtra("input_search", inputText);
            startActivity(it);
            finish();
        } else if(TextUtils.isEmpty(inputText))
        {
           // With nothing to look up, the activity closes without setting a layout.
           finish();
        } else {
            // init view
            setContentView(R.layout.distribute);
            backButton = findViewById(R.id.distribute_button_back);
            loadingLine = findViewById(R.id.distribute_loading_line_id);
            failureLine = findViewById(R.id.distribute_load_failure_line_id);
            networkLine = findViewById(R.id.distribute_network_line_id);

            // attach Listeners
            backButton.setOnClickListener(this);
            failureLine.setOnClickListener(this);
            networkLine.setOnClickListener(this);
            // The loading line starts visible; each route below either replaces the screen or
            // adjusts the three status lines.
            loadingLine.setVisibility(View.VISIBLE);
            
            // Routes are tried in order. Text for which containsNonCjk is true goes to search.
            // Text that countChars counts as one character goes to the character detail. Other
            // text goes to the local phrase data when it is ready, and otherwise to the online
            // lookup.
            if(CjkCharUtils.containsNonCjk(inputText)){
                openSearch(inputText);
            } else if (AppUtils.countChars(inputText) == 1) {
                openDetail(inputText);
            } else if(isCizuDataReady()) {
                // 3011 is the request ID that onResult switches on; the result comes back through
                // this activity's onResult.
                CizuRequester.getInstance().request(3011,inputText,486L,this);
            } else {
                // Without a connection the online lookup is skipped and only the network line is
                // shown, which the user can tap to retry.
                if (NetworkUtils.isConnected(this)) {
                    lookup(inputText);
                    failureLine.setVisibility(View.GONE);
                    networkLine.setVisibility(View.GONE);
                    loadingLine.setVisibility(View.VISIBLE);
                } else  {
                    loadingLine.setVisibility(View.GONE);
                    failureLine.setVisibility(View.GONE);
                    networkLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View view) {
        // Back closes the screen. Tapping the network line retries only if the device is now
        // connected. Tapping the failure line either retries or, if still offline, switches to the
        // network line.
        if(view.equals(backButton)){
            finish();
        } else if(view.equals(networkLine)){
            if (NetworkUtils.isConnected(this)) {
                lookup(inputText);
                loadingLine.setVisibility(View.VISIBLE);
            }
        } else if(view.equals(failureLine)){
            if (NetworkUtils.isConnected(this)) {
                lookup(inputText);
                loadingLine.setVisibility(View.VISIBLE);
            } else {
                loadingLine.setVisibility(View.GONE);
                failureLine.setVisibility(View.GONE);
                networkLine.setVisibility(View.VISIBLE);
            }
        }
    }
    
    private boolean isCizuDataReady() {
        // Local phrase data is used only if it exists and does not report that it needs an update.
        return CizuRequestConfig.getInstance().isAvailable()&&!CizuRequestConfig.getInstance().needsUpdate();
    }

    /**
     * Whether the sentence dictionary is available and needs no update.
     */
    private boolean isSentenceDictReady() {
        return  SentenceDictManager.getInstance().isAvailable() && !SentenceDictManager.getInstance().needsUpdate();
    }

	@Override
	public void onResult(int requestId, Object result) {
        switch (requestId) {
        case 3011:
            // The result is cast to CizuResult, which matches request ID 3011 sent from onCreate.
            final CizuResult cizuResult = (CizuResult) result;
            // Empty text means no local match, so the same online-or-offline fallback as in
            // onCreate runs.
            if (TextUtils.isEmpty(cizuResult.text)) {
                if (NetworkUtils.isConnected(this)) {
                    lookup(inputText);
                    failureLine.setVisibility(View.GONE);
                    networkLine.setVisibility(View.GONE);
                    loadingLine.setVisibility(View.VISIBLE);
                } else  {
                    loadingLine.setVisibility(View.GONE);
                    failureLine.setVisibility(View.GONE);
                    networkLine.setVisibility(View.VISIBLE);
                }
            } else {
                // A match without an explanation opens the local detail only when the sentence
                // dictionary is ready; otherwise the online detail screen gets just the text and
                // type. A match with an explanation always opens the local detail.
                if(TextUtils.isEmpty(cizuResult.explanation)){
                    if (isSentenceDictReady()) {
                        openCizuDetail(cizuResult);
                    } else { 
                        openOnlineCizuByText(cizuResult);
                    }
                }else {
                    openCizuDetail(cizuResult);
                }
            }
            break;
        default:
            // Unknown request IDs are only logged.
            Logger.log(requestId);
            break;
        }
	}
	
    private void  lookup(String input){
        // The number of results comes from the user's settings through SettingsProvider.
        int maxResults = SettingsProvider.getMaxResults(this);
        lookupLoader.search(this,input ,maxResults,new LookupCallback());
    }

    private class LookupCallback implements PhraseSearcher.PhraseListener {

        @Override
        public void onLookupResult(int requestId, PhraseSearcher.PhraseResult result) {
            // The loading line is hidden whatever the outcome.
            loadingLine.setVisibility(View.GONE);
            // Only request ID 200 counts. Code 200 opens the online phrase detail with its fields
            // and CSS, and code -200 opens the result list for inputText. Any other code or
            // request ID shows the tappable failure line.
            if(200 == requestId ){
                if(result.code == 200){
                    openOnlineCizuDetail(result);
                } else if(result.code == -200){
                    openCizuResults(inputText);
                }else{
                    failureLine.setVisibility(View.VISIBLE);
                    networkLine.setVisibility(View.GONE);
                }
            }else {
                failureLine.setVisibility(View.VISIBLE);
                networkLine.setVisibility(View.GONE);
            }
        }
        
    }
    
    private void openDetail(String text){
        final Intent it = new Intent(this,DetailActivity.class);
        // The character is passed as the ID produced by AppUtils.toCharId, together with
        // isadd_history set to true.
        it.putExtra("id", AppUtils.toCharId(text));
        it.putExtra("isadd_history", true);
        startActivity(it);
        finish();
    }
    
    private void openCizuDetail(CizuResult result){
        Intent it = new Intent(this, CizuDetailActivity.class);
        it.putExtra("text", result.text);
        it.putExtra("tongyici", result.synonyms);
        it.putExtra("fanyici", result.antonyms);
        it.putExtra("pinyin", result.pinyin);
        it.putExtra("zhujie", result.explanation);
        it.putExtra("cizu_type", result.type);
        it.putExtra("is_add_newword", true);
        startActivity(it);
        finish();
    }
    
    private void openOnlineCizuDetail(PhraseSearcher.PhraseResult result){
        final Intent it = new Intent(this, CizuOnlineDetailActivity.class);
        it.putExtra("text", result.text);
        // cizu_type is fixed at 1 here, unlike openCizuDetail, which passes the type from the
        // local result.
        it.putExtra("cizu_type", 1);
        it.putExtra("is_add_newword", true);
        it.putExtra("tongyici", result.synonyms);
        it.putExtra("fanyici", result.antonyms);
        it.putExtra("pinyin", result.pinyin);
        it.putExtra("zhujie", result.explanation);
        it.putExtra("css", result.css);
        startActivity(it);
        finish();
    }
    
    private void openOnlineCizuByText(CizuResult result){
        final Intent it = new Intent(this, CizuOnlineDetailActivity.class);
        it.putExtra("text", result.text);
        it.putExtra("cizu_type", result.type);
        it.putExtra("is_add_newword", true);
        startActivity(it);
        finish();
    }
    
    private void openCizuResults(String text){
        final Intent it = new Intent(this,CizuResultActivity.class);
        it.putExtra("input", text);
        it.putExtra("type", TYPE_SEARCH);
        startActivity(it);
        finish();
    }
    
    private void openSearch(String text){
        final Intent it = new Intent(this,SearchActivity.class);
        it.putExtra("default_input", text);
        startActivity(it);
        finish();
    }
}
