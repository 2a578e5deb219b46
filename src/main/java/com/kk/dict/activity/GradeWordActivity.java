/*
 * Shows the words of one graded unit and lets the user add the unit to favorites or remove it.
 * onCreate checks the intent, then starts two asynchronous requests. The word list comes back
 * through this activity's onResult under code 4001. The favorite state comes back through
 * ProviderListener under code 26. ProviderListener also gets the results of the add and cancel
 * requests sent from onClick (codes 28 and 27), and it switches which of the two favorite buttons
 * is visible. The collecting and cancelling flags are shared by onClick and ProviderListener, so a
 * repeat request is held back until a reply arrives.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.ExamDataManager;
import com.kk.dict.data.DataRequester.ResultListener;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.BaseProvider.ProviderCallback;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.utils.ErrorLogger;
import com.kk.dict.view.HanziListViewOfGrade;
import com.kk.dict.view.hanzi.WordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: GradeWordActivity
 * 分年级识字
 */
public class GradeWordActivity extends Activity implements OnClickListener,ResultListener{

    /**
     *  传入参数：标题名称
     */
    public static final String EXTRA_TITLE = "title";
    
    /**
     *  传入参数：名称
     */
    public static final String EXTRA_NAME = "name";
    
    /**
     *  传入参数：id
     */
    public static final String EXTRA_ID = "id";
    
    /**
     *  传入参数：类型
     */
    public static final String EXTRA_TYPE = "type";
   
    /**
     * 传入参数：描述
     */
    public static final String EXTRA_DESCRIPTION = "description";
    
    
    private Button titleButton;
    
    /**
     * 识字结果集
     */
    private HanziListViewOfGrade resultListView;
    
    /**
     * Receives the results of the favorite query, add and cancel requests. It is created in
     * onCreate before the query is sent, because the query is handed this listener.
     */
    private ProviderListener callback;
    
    private Button collectionButton;
    private Button cancelCollectionButton;
    /**
     * Set while a cancel request is outstanding and cleared in ProviderListener on code 27, so
     * repeated taps send only one request. collecting does the same for add requests, cleared on
     * code 28.
     */
    private boolean cancelling; 
    private boolean collecting;
    /**
     * Unit id taken from EXTRA_ID. onCreate finishes when it is 0, so every request sent later
     * carries a non-zero id.
     */
    private int wordId;
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grade_word);
        Intent intent = getIntent();       
        String title = intent.getStringExtra(EXTRA_TITLE);
        String name = intent.getStringExtra(EXTRA_NAME);
        wordId = intent.getIntExtra(EXTRA_ID, 0);
        type = intent.getIntExtra(EXTRA_TYPE, 0);
        // A missing title or name, a zero id, or a type other than 1 ends the activity before any
        // view is bound or request sent. The return keeps the rest of onCreate from running on a
        // finishing activity.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(name) || wordId ==0 ||type!=1) {
            finish();
            return;
        }
        titleButton = findViewById(R.id.grade_wrod_title_button_id);
        titleButton.setOnClickListener(this);
        resultListView = findViewById(R.id.grade_wrod_result_listview_id);        
        collectionButton = findViewById(R.id.grade_wrod_header_collection_button_id);
        cancelCollectionButton = findViewById(R.id.grade_wrod_header_cancel_collection_button_id);
        TextView titleText = findViewById(R.id.grade_wrod_title_text_id);       
        titleText.setText(title);
        resultListView.setName(name);
    
        cancelCollectionButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        callback = new ProviderListener();
        //获取当前单元所有汉字的名称
        ExamDataManager.getInstance(this) .requestItems(4001, 16L, wordId, this);
        // The stored favorite record decides which button shows first. ProviderListener case 26
        // treats a null result as not collected.
        DataProvider.getInstance(this) .queryFavorite(26,this,  wordId, 1,callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "grade_word_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResult(int dataType, Object data) {
        switch (dataType) {

        case 4001:            
            List<WordItem> list = (List<WordItem>) data;
            //设置识字结果集
            resultListView.setShowResult(true);
            resultListView.setWordItems(list);
            // Only items of type 1 get an index entry, and each entry keeps that item's position
            // in the full list under "listViewindex". For example, items typed 1, 2, 2, 1 yield
            // two entries with indexes 0 and 3.
            int size = list.size();
            ArrayList<HashMap<String, Object>> indexEntries = new ArrayList<HashMap<String, Object>>();
            for (int i = 0; i < size; i++) {
                if(list.get(i).type==1){
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("text", list.get(i).text);
                    map.put("listViewindex", i);
                    indexEntries.add(map);          
                }
            }
            resultListView.setIndexList(indexEntries);           
            break;

        default:
            // Any code other than 4001 is only logged.
            ErrorLogger.log(dataType);
            break;
        }

    }

    @Override
    public void onClick(View v) {
        if(v.equals(titleButton)){
            finish();
        }else if(v.equals(cancelCollectionButton)){            
            // A tap while a cancel is pending does nothing. ProviderListener clears the flag when
            // code 27 returns.
            if(!cancelling){                
                DataProvider.getInstance(this) .cancelFavorite(27, this, wordId,  callback);
                cancelling=true;
                return;
            }
        }else if(v.equals(collectionButton)){            
            if(!collecting){
                // The record holds the unit id, the same 1 that queryFavorite is given, and the
                // current time in milliseconds.
                FavoriteInfo.BookInfo bookInfo = new FavoriteInfo.BookInfo(wordId,1, System.currentTimeMillis());
                DataProvider.getInstance(this) .addFavorite(28, this, bookInfo, callback);
                collecting=true;
                return;
            }
        }
    }
    
    
    /**
     * Handles the three favorite callbacks by the codes passed in onCreate and onClick. Each case
     * leaves exactly one of the two favorite buttons visible.
     */
    private class ProviderListener implements ProviderCallback{

        @Override
        public void onResult(int dataType, Object data) {
            switch (dataType) {
            case 28:
                // data is a Boolean. True means the add succeeded, so the collect button hides,
                // the cancel button shows and a toast confirms; false leaves the collect button
                // showing.
                collecting=false;
                collectionButton.setVisibility((Boolean)data==true?View.GONE:View.VISIBLE);
                cancelCollectionButton.setVisibility((Boolean)data==true?View.VISIBLE:View.GONE);
                if (((Boolean)data)) {
                    Toast.makeText(GradeWordActivity.this, R.string.add_collection_recommend_toast_text, Toast.LENGTH_SHORT).show();
                }
                break;
            case 26:
                // The query yields the stored record or null, and null means the unit is not a
                // favorite, so only the collect button shows.
                FavoriteInfo.BookInfo bookInfo = (FavoriteInfo.BookInfo) data;
                collectionButton.setVisibility(bookInfo==null?View.VISIBLE:View.GONE);
                cancelCollectionButton.setVisibility(bookInfo==null?View.GONE:View.VISIBLE);         
                break;
            case 27:
                // On true the collect button returns and a toast confirms. On false the cancel
                // button stays, since the unit is still a favorite.
                cancelling = false;
                collectionButton.setVisibility((Boolean)data==true?View.VISIBLE:View.GONE);
                cancelCollectionButton.setVisibility((Boolean)data==true?View.GONE:View.VISIBLE);
                if (((Boolean)data)) {
                    Toast.makeText(GradeWordActivity.this, R.string.cancel_collection_recommend_toast_text, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                ErrorLogger.log(dataType);
                break;
            }
        }
        
    }
    

}
