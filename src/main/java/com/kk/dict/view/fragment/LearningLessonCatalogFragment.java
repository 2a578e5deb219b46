package com.kk.dict.view.fragment;

/**
 * The second page of a lesson of type 4 in LearningLessonDetailActivity: its catalog, listed as the
 * chapter page lists chapters (same arguments, same list and play/lock rules).
 */
public class LearningLessonCatalogFragment extends LearningLessonChapterFragment {

    public static LearningLessonCatalogFragment newInstance(int lessonId) {
        LearningLessonCatalogFragment f = new LearningLessonCatalogFragment();
        f.setArguments(LearningLessonChapterFragment.newInstance(lessonId).getArguments());
        return f;
    }
}
