/*
 * Shows the word-study hub screen. onCreate inflates the view binding, fills the title and entry
 * texts from string resources and sends clicks on the title button, both new-word entries and the
 * study entry to onClick. A title click closes the screen, the study entry opens
 * StudyPlanActivity, and any other registered view opens MyNewWordActivity with the new-word
 * book's label id.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kk.dict.R;
import com.kk.dict.databinding.VocabularyBinding;
import com.kk.dict.user.collection.WordLabel;

/**
 * The word-study hub: the new-word book and the study plans, each opened from its entry.
 */
public class VocabularyActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate before any listener is registered, so onClick can compare the clicked view
     * against its fields.
     */
    private VocabularyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VocabularyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.vocabularyTitleText.setText(R.string.vocabulary_title);
        binding.myNewWordTitleText.setText(R.string.lookup_with_my_new_word);
        binding.myNewWordDetailText.setText(R.string.vocabulary_new_word_detail);
        binding.studyTitleText.setText(R.string.vocabulary_study);
        binding.studyDetailText.setText(R.string.vocabulary_study_detail);
        binding.newWordButton.setText(R.string.lookup_with_my_new_word);
        binding.titleButton.setOnClickListener(this);
        binding.myNewWordView.setOnClickListener(this);
        binding.newWordButton.setOnClickListener(this);
        binding.studyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the bound views. The title button closes the screen without
        // starting anything.
        if (v == binding.titleButton) {
            finish();
            return;
        }
        Intent intent = new Intent();
        if (v == binding.studyView) {
            intent.setClass(this, StudyPlanActivity.class);
        } else {
            intent.setClass(this, MyNewWordActivity.class);
            intent.putExtra(MyNewWordActivity.EXTRA_LABEL_ID, WordLabel.NEW_WORD_BOOK_ID);
        }
        startActivity(intent);
    }
}
