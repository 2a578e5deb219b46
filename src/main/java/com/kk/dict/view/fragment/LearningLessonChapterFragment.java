/*
 * Shows a lesson's chapters in a list and sends a tap to playback, to login or to a purchase
 * prompt. All data comes from a LearningLessonDetailViewModel scoped to the host activity. Three
 * LiveData streams write the shared fields lesson, chapters, payStatus and currentCourseId, and
 * each then calls notifyDataSetChanged so ChapterAdapter redraws from those fields. The lesson id
 * must arrive through newInstance arguments, and initView must create the adapter before
 * observeViewModel registers the observers that call it.
 */
package com.kk.dict.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.R;
import com.kk.dict.activity.ThirdPartyLoginActivity;
import com.kk.dict.activity.VodActivity;
import com.kk.dict.bean.LessonStatusEvent;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.FragmentLearningLessonChapterBinding;
import com.kk.dict.mvvm.model.LearningLessonDetailViewModel;
import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.user.account.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class LearningLessonChapterFragment extends BaseViewBindingFragment<FragmentLearningLessonChapterBinding> {
    private static final String ARG_LESSON_ID = "lesson_id";

    /**
     * Fetched from the activity's ViewModelProvider, so any fragment of the same activity that
     * asks for this class shares the instance and its LiveData.
     */
    private LearningLessonDetailViewModel viewModel;
    private int lessonId;
    /**
     * A value of 1 means the lesson is purchased. Both row binding and the click handler read it,
     * so an update must be followed by notifyDataSetChanged.
     */
    private int payStatus;

    public View loadingView;
    public View errorView;
    private LessonInfo lesson;
    public RecyclerView chapterList;
    private ChapterAdapter adapter;
    /**
     * Filled in place rather than replaced, because the adapter reads this same list object for
     * size and rows.
     */
    private List<LessonInfo.LessonChapterBean> chapters = new ArrayList<>();
    /**
     * Course id that gets the "continue" label. It stays 0 until a play mark for this lesson
     * arrives.
     */
    private int currentCourseId;

    /**
     * Stays null unless the host activity implements ChapterListener.
     */
    private ChapterListener listener;

    public static LearningLessonChapterFragment newInstance(int lessonId) {
        LearningLessonChapterFragment f = new LearningLessonChapterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LESSON_ID, lessonId);
        f.setArguments(args);
        return f;
    }

    private void observeViewModel() {
        viewModel.getLessonDetailLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<LessonInfo>>() {
            @Override
            public void onChanged(Resource<LessonInfo> lessonInfoResource) {
                if (lessonInfoResource.status == Status.LOADING) {
                    loadingView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                } else if (lessonInfoResource.status == Status.SUCCESS) {
                    loadingView.setVisibility(View.GONE);
                    // A SUCCESS status still needs code 200; any other code falls through to the
                    // error view.
                    if(lessonInfoResource.code == 200) {
                        //刷新列表
                        lesson = lessonInfoResource.getData();
                        payStatus = lessonInfoResource.getData().getPayStatus();
                        chapters.clear();
                        // Clearing first makes a reload replace the rows instead of appending
                        // duplicates.
                        chapters.addAll(lessonInfoResource.getData().getCourses());
                        adapter.notifyDataSetChanged();
                        if (payStatus == 1) { //已购买课程
                            // Only purchased lessons ask for the last watched course; the answer
                            // comes back through getLastPlayMarkLiveData below.
                            viewModel.loadLastLessonCourse(lessonId);
                        }
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                } else if (lessonInfoResource.status == Status.FAILED) {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });

        viewModel.getLessonStatusLiveData().observe(getViewLifecycleOwner(), new Observer<LessonStatusEvent>() {
            @Override
            public void onChanged(LessonStatusEvent lessonStatusEvent) {
                // The ViewModel is shared across the activity, so events for other lesson ids are
                // ignored.
                if (lessonStatusEvent.getLessonId() == lessonId) {
                    payStatus = lessonStatusEvent.getLessonPayStatus();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        viewModel.getLastPlayMarkLiveData().observe(getViewLifecycleOwner(), new Observer<LessonCoursePlayMark>() {
            @Override
            public void onChanged(LessonCoursePlayMark lessonCoursePlayMark) {
                if (lessonCoursePlayMark.getLessonId() == lessonId) {
                    currentCourseId = lessonCoursePlayMark.getCourseId();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is stored only when the activity implements the interface.
        if (activity instanceof ChapterListener) {
            listener = (ChapterListener) activity;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the id stays 0.
            lessonId = args.getInt(ARG_LESSON_ID, 0);
        }
        chapterList = binding.chapterRecyclerView;
        loadingView = binding.loadingLayout;
        errorView = binding.failView;
        viewModel = new ViewModelProvider(getActivity()).get(LearningLessonDetailViewModel.class);
        chapterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChapterAdapter();
        chapterList.setAdapter(adapter);
        // Registered after the adapter exists, because every observer calls
        // adapter.notifyDataSetChanged.
        observeViewModel();
        // Tapping the error view asks for the detail again; the result returns through the same
        // lesson-detail observer.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.loadLessonDetail(lessonId);
            }
        });
    }

    private class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ChapterViewHolder holder, final int position) {
            final LessonInfo.LessonChapterBean chapter = chapters.get(position);
            holder.chapterNameView.setText(chapter.getName());
            // Example: with currentCourseId 7, only the row whose course id is 7 shows "continue".
            if (chapter.getCourseId() == currentCourseId) {
                holder.continueTextView.setVisibility(View.VISIBLE);
            } else {
                holder.continueTextView.setVisibility(View.GONE);
            }
            // The free tag shows only for an unpurchased lesson and a chapter whose getFree() is
            // 1. With payStatus 0 and free 1 it is visible; with payStatus 1 it is hidden whatever
            // the free flag is.
            if (payStatus == 1 || chapter.getFree() != 1) {
                holder.freeTextView.setVisibility(View.GONE);
            } else { //未购买课程的免费章节
                holder.freeTextView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read again at tap time, since the bound position can be
                    // stale after the list changes. NO_POSITION means the row is being removed.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    LessonInfo.LessonChapterBean item = chapters.get(holder.getAdapterPosition());
                    // Trace: payStatus 1 plays any chapter. payStatus 0 with a free chapter checks
                    // login first. payStatus 0 with a paid chapter goes to the host's purchase
                    // callback.
                    if (payStatus == 1 || item.getFree() == 1) {//已购买或免费章节
                        if (payStatus == 1) {
                            //打开课程
                            startVodActivity(item.getCourseId());
                        } else {
                            //需要登录
                            if (!AccountUtil.isLogin(getActivity())) { //未登录
                                Intent intent = new Intent(getActivity(), ThirdPartyLoginActivity.class);
                                startActivity(intent);
                            } else {
                                //打开课程
                                startVodActivity(item.getCourseId());
                            }
                        }
                    } else { //未购买章节
                        listener.onPurchaseRequired();
                    }
                }
            });
        }

        @NonNull
        @Override
        public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates into the parent without attaching, which RecyclerView requires.
            View view = getLayoutInflater().inflate(R.layout.item_lesson_chapter, parent, false);
            return new ChapterViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }

    }

    private class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView chapterNameView;
        TextView continueTextView;
        TextView freeTextView;
        public ChapterViewHolder(@NonNull View view) {
            super(view);
            chapterNameView = view.findViewById(R.id.chapter_name);
            continueTextView = view.findViewById(R.id.chapter_continue_text);
            freeTextView = view.findViewById(R.id.lesson_res_free_text);
        }
    }

    /**
     * Sends the whole lesson plus the chosen course id. Rows exist only after a successful load,
     * and that load also sets lesson, so a tap always finds it filled.
     */
    private void startVodActivity(int courseId) {
        Intent intent = new Intent(getActivity(), VodActivity.class);
        intent.putExtra("param_lesson", lesson);
        intent.putExtra("param_lesson_course", courseId);
        startActivity(intent);
    }

    /**
     * Implemented by the host activity to react when a locked chapter is tapped.
     */
    public interface ChapterListener {
        void onPurchaseRequired();
    }
}
