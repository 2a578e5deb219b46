/*
 * Loads recommendation data once and lays it out as swipeable tabs, each tab an expandable list of
 * groups whose items open other activities. onCreate sends the request with code 4000. onResult
 * then builds one tab button, one page view and one list adapter per tab, and only afterwards
 * gives the ViewPager its adapter, so the pager sees the full set of pages. The pager, the tab
 * buttons and the sliding thumb are kept in step by index: PageChangeListener moves the thumb and
 * recolors the buttons, and SummaryClickListener moves the pager. expandedGroups is shared by the
 * GroupClickListener of every page and lets each page keep at most one group open.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.DataRequester.ResultListener;
import com.kk.dict.data.recommend.RecommendGroups.RecommendGroup;
import com.kk.dict.data.recommend.RecommendItems.RecommendItem;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.Entity;
import com.kk.dict.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: RecommendActivity
 * 
 */
public class RecommendActivity extends Activity implements OnClickListener,ResultListener {

    public static final String SHOW_SLIDING_VIEW_KEY = "SHOW_SLIDINGVIEW";
    private Button titleButton;
    private ViewPager viewPager;
    private LinearLayout summaryLayout;    
    /**
     * One entry per tab, in tab order, so index i here matches page i in pageViews and tab i in
     * data.tabs.
     */
    private List<TextView> summaryViews;  
    /**
     * Maps a page index to the position of that page's open group, or -1 when none is open. Each
     * page starts at -1 when it is built in onResult.
     */
    Map<Integer, Integer> expandedGroups;
    /**
     * Its width is set to one tab's share of the screen in setupThumbWidth. After that it moves
     * only through the animations started by PageChangeListener.
     */
    private View thumb;
    //返回结果
    private Entity.RecommendData data;
    //布局加载者
    private LayoutInflater inflater;
    /**
     * page的View
     */
    private LinkedList<View> pageViews;
    private Resources resources;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.recommend);
        summaryViews = new ArrayList<TextView>();
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        resources = getResources();
        titleButton = findViewById(R.id.button_title);
        titleButton.setOnClickListener(this);
        viewPager = findViewById(R.id.recommend_viewpager_id);        
        summaryLayout = findViewById(R.id.recommend_summary_Buuton_line_id);  
        thumb = findViewById(R.id.recommend_thumb_id);   
        // Every page view is created up front in onResult and kept here. The pager adapter adds
        // and removes these same instances instead of inflating new ones.
        pageViews = new LinkedList<View>();        
        //请求所有精彩推荐的数据
        DataRequester.getInstance(this).requestData(4000, 3L, 3L, 79L, this);        
        // Page changes, whether from swipes or tab taps, drive the thumb position and the tab text
        // colors.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        expandedGroups = new HashMap<Integer, Integer>();
    }

    @Override
    public void onResult(int dataType, Object data) {
        switch (dataType) {
        case 4000:
            this.data = (Entity.RecommendData)data;           
            // tabs sets the page count. data.groups and data.children are read at the same index,
            // so each must hold at least as many entries as tabs.
            int pageSize =  this.data.tabs.size();
            // With no tabs nothing is built and the pager gets no adapter. The check also keeps
            // setupThumbWidth from dividing by zero.
            if (pageSize>0) {
                //显示推荐页中的概览部分
                showSummaryButtons(pageSize);  
                //设置精彩推荐滑动块的宽度
                setupThumbWidth(pageSize);

                for (int i = 0; i < pageSize; i++) {
                    View pageView = getLayoutInflater().inflate(R.layout.recommend_summary, null);                 
                    ExpandableListView listView = pageView.findViewById(R.id.recommend_expandablelistview_id);
                    listView.setOnChildClickListener(new ChildClickListener());
                    // The listener gets the page index i as its key into expandedGroups, and the
                    // list itself so it can expand and collapse that page's groups.
                    listView.setOnGroupClickListener(new GroupClickListener(listView,i));
                    //在listview底部加入水印图片
                    listView.addFooterView(getLayoutInflater().inflate(R.layout.watermark, null));
                    //设置adapter
                   listView.setAdapter(new SummaryExpandableAdapter(this.data.groups.get(i),this.data.children.get(i)));  
                   expandedGroups.put(i, -1);
                   pageViews.add(pageView);                
                } 
                // Set only after every page is in pageViews, because getCount reads that list's
                // size.
                viewPager.setAdapter(new SummaryPagerAdapter());  
            }
            break;

        default:
            break;
        }
    }

    

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "recommend_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    /**
     * 显示概览按钮
     *
     */
    private void showSummaryButtons(int size) {
        // getDimension returns pixels, which is why the text size is applied with COMPLEX_UNIT_PX
        // below, so it is not scaled a second time.
        float size16sp = resources.getDimension(R.dimen.text_size_16sp);
        int color = resources.getColor(R.drawable.recommend_summary_button_color_selector);                
        for (int i = 0; i < size; i++) {
            TextView button = new TextView(this);
            // Width 0 with weight 1 gives each tab an equal share of the row, whatever its text
            // length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1);
            params.setMargins(0, 0, 0, 0);
            button.setLayoutParams(params);

            String tabName = data.tabs.get(i).name;
            // A tab with an empty name still adds a blank, unclickable view. This keeps
            // summaryViews aligned with page indexes.
            if (!TextUtils.isEmpty(tabName)) {
                button.setTag(tabName);
                button.setText(tabName);   
                button.setTextColor(color);                
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size16sp);        
                button.setBackgroundResource(R.drawable.lookup_button_selector);
                button.setOnClickListener(new SummaryClickListener(i));
                button.setGravity(Gravity.CENTER);
            }
            summaryLayout.addView(button);            
            summaryViews.add(button);          
        }        
    }

    private void setupThumbWidth(int size) {
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams)thumb.getLayoutParams();
        // For example, a 1080 px screen with 3 tabs gives a 360 px thumb. The caller only calls
        // this when size is above 0.
        layout.width = ScreenUtils.getScreenWidth(this) / size;
        thumb.setLayoutParams(layout);
        thumb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(titleButton)) {
            finish();
        }

    }
    
    /**
     * viewpager的适配器
     *
     */
    private class SummaryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Pages come from the prebuilt pageViews list, so the count is fixed once onResult has
            // run.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // The same cached view is added and returned. destroyItem only detaches it, so a page
            // keeps its list state when it comes back.
            return pageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved. The pages are built again from the data request each time
            // the activity is created.
            return null;
        }

        @Override
        public void startUpdate(View view) {

        }

    }
    
    /**
     * 滑动监听器，内容选择器按钮选择的会随着改变
     *
     */
    private class PageChangeListener implements OnPageChangeListener{
     
        /**
         * Index of the selected page, starting at 0 to match the pager's first page. It is the
         * start point of the next thumb animation and the tab that is turned back to gray.
         */
        private int currentPage=0;
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            
            AnimationSet animationSet = new AnimationSet(true);
            // RELATIVE_TO_SELF x values are multiples of the thumb's own width, which is one tab
            // wide. Moving from page 0 to page 2 on a 1080 px screen with 3 tabs slides from 0 to
            // 720 px. The thumb's layout position never changes, which is why the start value is
            // currentPage and not 0.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, currentPage, Animation.RELATIVE_TO_SELF, position, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(100);
            animationSet.addAnimation(translateAnimation);
            // Keeps the thumb at its end position after the 100 ms animation, since the view
            // itself is never laid out again.
            animationSet.setFillAfter(true);
            thumb.startAnimation(animationSet);
            // The previous tab goes back to gray before the new one turns red. When both indexes
            // are equal, red wins because it is applied second.
            summaryViews.get(currentPage).setTextColor(resources.getColor(R.color.text_gray_333333));
            summaryViews.get(position).setTextColor(resources.getColor(R.color.text_red_ff3b30));
            currentPage = position;
        }
        
    }
    
    /**
     * 选择器按钮的监听类
     *
     */
    private class SummaryClickListener implements OnClickListener{

        private int position;
        
        public SummaryClickListener(int position) {
            this.position = position;
        }
        
        @Override
        public void onClick(View view) {
            // When the page actually changes, ViewPager calls onPageSelected, so the thumb and
            // colors follow taps as well as swipes.
            viewPager.setCurrentItem(position);                 
        }
        
    }
    
    /**
     * 推荐页每个page的适配器
     *
     */
    private class SummaryExpandableAdapter extends BaseExpandableListAdapter{

        /**
         * Groups and children of one page. children.get(g) lists the items of group g, so both
         * lists must be the same length.
         */
        private List<RecommendGroup> groups;
        private List<List<RecommendItem>> children;
               
        
        public SummaryExpandableAdapter(List<RecommendGroup> groups, List<List<RecommendItem>> children) {
            this.groups = groups;
            this.children = children;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are only positions and hasStableIds is false, so ids carry no identity across
            // data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if(convertView==null){
                // A row is inflated only when no recycled view is given. The name and the up or
                // down background are set on every call, because a recycled row may come from
                // another group or state.
                convertView = (LinearLayout)inflater.inflate(R.layout.recommend_listview_group_view,null);
            }
            TextView name = convertView.findViewById(R.id.recommend_Press_name_text);
            name.setText(groups.get(groupPosition).name);
            if (isExpanded) {
                name.setBackgroundResource(R.drawable.recommend_expandablelist_group_up);

            }else {
                name.setBackgroundResource(R.drawable.recommend_expandablelist_group_down);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = (LinearLayout)inflater.inflate(R.layout.recommend_listview_children_view,null);
            }   
            
            TextView vocabularyName = convertView.findViewById(R.id.recommend_vocabulary_name_text);
            TextView vocabularyDetail = convertView.findViewById(R.id.recommend_vocabulary_detail_text);
            RecommendItem item = children.get(groupPosition).get(childPosition);
            vocabularyName.setText(item.name);
            vocabularyDetail.setText(item.description);
            // The item is stored on the row so ChildClickListener can read it from the clicked
            // view without looking up positions.
            convertView.setTag(item);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
        
    }
    
    
    /**
     * 推荐列表中child项点击事件监听类
     *
     */
    private class ChildClickListener implements OnChildClickListener{

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            RecommendItem selectedItem = (RecommendItem) v.getTag();
            // GradeWordActivity finishes at once unless it gets a non-empty title and name, a
            // non-zero id and type 1, so all of these are copied from the item.
            if (selectedItem.type== 1) {                
                Intent intent = new Intent(RecommendActivity.this, GradeWordActivity.class);
                intent.putExtra(GradeWordActivity.EXTRA_ID, selectedItem.id);
                intent.putExtra(GradeWordActivity.EXTRA_TITLE, selectedItem.title);
                intent.putExtra(GradeWordActivity.EXTRA_NAME, selectedItem.name);
                intent.putExtra(GradeWordActivity.EXTRA_DESCRIPTION,selectedItem.description);
                intent.putExtra(GradeWordActivity.EXTRA_TYPE, selectedItem.type);
                
                startActivity(intent);
    
            }else{
                // Type 2 items open ExamGradedListActivity with plain string keys and a fixed type
                // of 1. Any other type opens nothing, but the click is still consumed.
                if (selectedItem.type == 2) {
                    Intent intent = new Intent(RecommendActivity.this, ExamGradedListActivity.class);
                    intent.putExtra("text_id", selectedItem.id);
                    intent.putExtra("title", selectedItem.title);
                    intent.putExtra("name", selectedItem.name);
                    intent.putExtra("type", 1);              
                    startActivity(intent);
                }               

            }
            return true;
        }
        
    }
    
    /**
     * Keeps at most one group open per page. The field groupPosition holds the page index given at
     * construction and keys expandedGroups. The onGroupClick parameter of the same name is the
     * group that was tapped.
     */
    private class GroupClickListener implements OnGroupClickListener{

        ExpandableListView listView;
        int groupPosition;
        
        public GroupClickListener(ExpandableListView listView,int _groupPosition) {
            this.listView = listView;
            groupPosition = _groupPosition;
        }
        
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            // For example, with group 2 open on page 0, tapping group 5 collapses 2, expands 5 and
            // stores 5. Tapping 5 again collapses it and stores -1.
            if (expandedGroups.get(this.groupPosition)==-1) {
                listView.expandGroup(groupPosition);
                // setSelectedGroup brings the newly expanded group into view.
                listView.setSelectedGroup(groupPosition);
                expandedGroups.put(this.groupPosition, groupPosition);
            }else 
                //如果点击的是同一个group,则合上explistview
                if (expandedGroups.get(this.groupPosition)==groupPosition) {
                    listView.collapseGroup(groupPosition);
                    expandedGroups.put(this.groupPosition, -1);
            }else {
                //合上之前展开的explistview
                listView.collapseGroup(expandedGroups.get(this.groupPosition));
                listView.expandGroup(groupPosition);
                listView.setSelectedGroup(groupPosition);
                expandedGroups.put(this.groupPosition, groupPosition);
            }

            // Returning true marks the click as handled, so the list does not also toggle the
            // group by itself.
            return true;
        }        
    }

  
}
