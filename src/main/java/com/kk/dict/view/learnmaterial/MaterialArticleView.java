/*
 * Shows a material's resources as a vertical list of numbered text rows, each grey with a
 * "learned" icon when its resource id is in the study-check list. The caller sets the ids and
 * check list first, then passes the resource list, which triggers the render. Each row carries an
 * ArticleTag that links it back to its material and position. While attached, the view listens on
 * the RxBus for study-check events and restyles the matching row. A tap opens the article list
 * screen at that row's index, with the full list handed over through ParamStore.
 */
package com.kk.dict.view.learnmaterial;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.dict.R;
import com.kk.dict.activity.LearningMaterialArticleListActivity2;
import com.kk.dict.bean.LearningMaterialStudyCheckEvent;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.provider.StudyCheckProvider;
import com.kk.dict.utils.ParamStore;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.kk.dict.stats.EventTracker;

public class MaterialArticleView extends LinearLayout {
    private LinearLayout container;
    private Context context;
    /**
     * Copied into each row's ArticleTag when rows are rendered, so it must be set before
     * setMaterialResList for updateCheckState to match rows; the click handler reads this field
     * directly.
     */
    private int materialId;
    private int materialPlanId;
    private ArrayList<MaterialBean.MaterialResBean> materialResList;
    /**
     * Read only during rendering, so it must be set before setMaterialResList or the first render
     * marks no row as learned; later bus events restyle rows without touching this list.
     */
    private List<StudyCheckProvider.StudyCheckItem> studyCheckList;
    /**
     * Holds the bus subscription made on attach so it can be disposed on detach.
     */
    private Disposable resultDisposable;

    public MaterialArticleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MaterialArticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater service = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and can be found by id right away.
        service.inflate(R.layout.view_material_article, this, true);
        container = findViewById(R.id.article_multi_layout);
    }

    /**
     * Setting the list is what draws the rows, so the other setters must run first.
     */
    public void setMaterialResList(ArrayList<MaterialBean.MaterialResBean> materialResList) {
        this.materialResList = materialResList;
        refreshItems();
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setMaterialPlanId(int materialPlanId) {
        this.materialPlanId = materialPlanId;
    }

    public void setMaterialStudyCheckList(List<StudyCheckProvider.StudyCheckItem> studyCheckList) {
        this.studyCheckList = studyCheckList;
    }

    /**
     * Linear scan that stops at the first check item with the same resource id; a null check list
     * means nothing is learned.
     */
    private boolean isLearned(int materialResId) {
        boolean learned = false;
        List<StudyCheckProvider.StudyCheckItem> studyCheckList = this.studyCheckList;
        if (studyCheckList != null) {
            for (StudyCheckProvider.StudyCheckItem checkItem : studyCheckList) {
                if (checkItem.getMaterialResId() == materialResId) {
                    learned = true;
                    break;
                }
            }
        }

        return learned;
    }

    /**
     * Every child of container is cast to TextView, since renderItems adds only TextViews; only
     * the first row whose tag matches both materialId and resource id is restyled, then the loop
     * stops.
     */
    private void updateCheckState(int materialId, int materialResId, boolean check) {
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                TextView textView = (TextView) container.getChildAt(i);
                ArticleTag articleTag = (ArticleTag)textView.getTag();
                if (articleTag != null
                        && ArticleTag.getMaterialId(articleTag) == materialId
                        && articleTag.getBean().getMaterialResId() == materialResId) {
                    if (check) {
                        textView.setTextColor(getResources().getColor(R.color.text_gray_666666));
                        // Relative drawables put the learned icon at the end side of the text,
                        // after it in left-to-right layouts.
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.ic_kewen_learned, 0);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.text_color_onclick));
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, 0, 0);
                    }
                    break;
                }
            }
        }
    }

    private void renderItems(List<MaterialBean.MaterialResBean> resList) {
        // Clears earlier rows so a second call does not append a duplicate list.
        container.removeAllViews();
        // Converts 5dp to pixels once; it is used for all four paddings and the top margin of each
        // row.
        int padding = (int)AppUtils.dipToPixels(context, 5f);
        for (int i = 0; i < resList.size(); i++) {
            MaterialBean.MaterialResBean resBean = resList.get(i);
            TextView textView = new TextView(context);
            if (isLearned(resBean.getMaterialResId())) {
                textView.setTextColor(getResources().getColor(R.color.text_gray_666666));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.ic_kewen_learned, 0);
            } else {
                textView.setTextColor((getResources().getColor(R.color.text_color_onclick)));
            }
            // Numbering is one-based: the item at index 0 with title "Intro" shows as "1. Intro".
            textView.setText((i+1) + ". " + resBean.getTitle());
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15sp));
            // The index stored here is the row's position in the full list, which the click
            // handler passes on as the start index.
            textView.setTag(new ArticleTag(materialId, resBean, i));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(padding,padding,padding,padding);
            textView.setMaxLines(2);
            textView.setOnClickListener(itemClickListener);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = padding;
            textView.setLayoutParams(params);
            container.addView(textView);
        }
    }

    /**
     * One shared listener for all rows; the tapped row's tag picks the index while the list, plan
     * id and material id come from this view's fields.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                ArticleTag articleTag = (ArticleTag) v.getTag();
                if (articleTag != null) {
                    Intent intent = new Intent(context, LearningMaterialArticleListActivity2.class);
                    // The list goes through ParamStore instead of the intent, so the receiving
                    // screen reads it under "param_article_list".
                    ParamStore.getInstance().put("param_article_list", materialResList);
                    intent.putExtra("param_article_index", articleTag.getIndex());
                    intent.putExtra("param_material_plan_id", materialPlanId);
                    intent.putExtra("param_material_id", materialId);
                    context.startActivity(intent);
                    EventTracker.onEvent(context, "main_learning_material_start_learning");
                }
            }
        }
    };

    /**
     * A null or empty list does not clear existing rows; the previously rendered rows remain.
     */
    private void refreshItems() {
        if (materialResList != null && !materialResList.isEmpty()) {
            renderItems(materialResList);
        }
    }

    /**
     * Row tag linking a TextView back to its material id, resource bean and position.
     */
    private static class ArticleTag {
        private int materialId;
        private MaterialBean.MaterialResBean bean;
        private int index;

        public ArticleTag(int materialId, MaterialBean.MaterialResBean resBean, int index) {
            this.materialId = materialId;
            this.bean = resBean;
            this.index = index;
        }

        static int getMaterialId(ArticleTag articleTag) {
            return articleTag.materialId;
        }

        public MaterialBean.MaterialResBean getBean() {
            return bean;
        }

        public int getIndex() {
            return index;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates a new subscription; observeOn moves event handling to the main
        // thread, since updateCheckState changes views.
        resultDisposable = RxBus.getDefault().toObservable(LearningMaterialStudyCheckEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LearningMaterialStudyCheckEvent>() {
                    @Override
                    public void accept(LearningMaterialStudyCheckEvent checkEvent) throws Exception {
                        updateCheckState(checkEvent.getMaterialId(), checkEvent.getMaterialResId(), checkEvent.isCheck());
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null only if the view is detached without ever being attached.
        if (resultDisposable != null) {
            resultDisposable.dispose();
        }
    }
}
