/*
 * Shows one character or word's dictionary details for a study plan's examine step: header fields,
 * up to eight tappable pinyin buttons that play a voice clip, and an HTML explanation shown in a
 * DetailContentView. initView reads the word from the fragment arguments, wires the buttons and
 * the retry view, then calls queryZici, which asks DbManager for query code 75. The result comes
 * back through onDataLoaded, which stores the entry, fills the header via bindEntry, and uses the
 * primary HTML when it is non-empty and the secondary HTML otherwise. The contentLoaded flag is
 * shared by both show methods, so HTML is loaded at most once per fragment instance. Tapping a
 * pinyin checks the voice package first and offers a download or upgrade instead of playing when
 * needed.
 */
package com.kk.dict.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.FragmentStudyZiciExamineBinding;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.db.DbCallbacks;
import com.kk.dict.db.DbManager;
import com.kk.dict.db.dict.DictEntryHolder.DictEntry;
import com.kk.dict.db.voice.VoiceDatabase;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.mvvm.model.StudyZiciDatabaseViewModel;
import com.kk.dict.utils.OnlineCizuUtil;
import com.kk.dict.utils.PinyinUtil;
import com.kk.dict.utils.PlaybackUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.DetailContentView;
import com.kk.dict.view.dialog.ConfirmDialog;

/**
 * Receives database results as a DataLoadListener, answers DetailContentView's readiness check as
 * its ContentListener, and handles taps on the retry view as an OnClickListener.
 */
public class StudyZiciExamineFragment extends BaseViewBindingFragment<FragmentStudyZiciExamineBinding> implements DbCallbacks.DataLoadListener,
        DetailContentView.ContentListener, View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in initView; both sides must use the same
     * constants.
     */
    private static final String ARG_PLAN_ID = "plan_id";
    private static final String ARG_PARAM_WORD = "param_word";
    private static final String ARG_PARAM_PY = "param_py";
    /**
     * Filled only from the arguments in initView; without arguments they keep 0 and null, and the
     * query then runs with a null word.
     */
    private int planId;
    private String word;
    private String pinyin;
    private StudyZiciDatabaseViewModel viewModel;
    /**
     * Eight buttons looked up in initView; bindEntry fills and shows the first one per pinyin of
     * the entry.
     */
    private Button[] pinyinButtons;
    private PinyinTouchListener touchListener;
    /**
     * Set in onDataLoaded and read by bindEntry and the show methods, so those must only run after
     * a result has arrived.
     */
    private DictEntry entry;
    /**
     * Set once either HTML body has been handed to the view; both show methods return early
     * afterwards, so the first body wins.
     */
    private boolean contentLoaded;
    private OnlineCizuUtil.CizuDetailResp cizuDetail;

    /**
     * 是否已经渲染：WebView 已加载完成，或高度不为 0
     */
    private boolean hasRenderedHeight(DetailContentView detailContentView) {
        boolean isLoaded = detailContentView.isLoadFinished();
        if (isLoaded) {
            return true;
        } else {
            // Before the load-finished signal arrives, a view that has already been laid out with
            // a non-zero height also counts as ready.
            int height = detailContentView.getHeight();
            return height != 0;
        }
    }

    /**
     * Called back by the DetailContentView that registers this fragment in setupPrimaryWeb or
     * setupSecondaryWeb.
     */
    @Override
    public boolean isContentReady(DetailContentView v) {
        return hasRenderedHeight(v);
    }

    /**
     * 创建带计划 id、字词和拼音参数的实例
     */
    public static StudyZiciExamineFragment newInstance(int planId, String word, String py) {
        StudyZiciExamineFragment fragment = new StudyZiciExamineFragment();
        // The values go into the arguments Bundle rather than fields, so the fragment can read
        // them again in initView after being recreated.
        Bundle args = new Bundle();
        args.putInt(ARG_PLAN_ID, planId);
        args.putString(ARG_PARAM_WORD, word);
        args.putString(ARG_PARAM_PY, py);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDataLoaded(int what, Object result) {
        // Only the result for code 75 is handled, the same code queryZici sends; results for any
        // other code are ignored.
        if (what == 75) {
            // The result arrives asynchronously, so the fragment may already be detached; in that
            // case getActivity() is null and nothing is bound.
            if (getActivity() == null) {
                return;
            }
            entry = (DictEntry) result;
            // An id of 0 is treated as "nothing found": a debug assertion fires and the header and
            // content stay unfilled.
            if (entry.id == 0) {
                // 逻辑上，不应该查询出来为空
                DebugUtil.assertFalse();
                return;
            }
            bindEntry();
            // The secondary HTML is only tried when the primary is empty; if both are empty,
            // setupSecondaryWeb shows the empty-content placeholder.
            if (!TextUtils.isEmpty(entry.primaryHtml)) {
                setupPrimaryWeb(entry);
            } else {
                setupSecondaryWeb(entry);
            }
        }
    }

    /**
     * Gives a pinyin button a pressed background while touched and, on release, either plays that
     * pinyin's voice clip or prompts for the voice package.
     */
    private class PinyinTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking drops the pointer-index bits, so the comparison works for multi-touch events
            // too.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundResource(R.color.gray_f6f6f6);
                    // Returning true on DOWN makes the view keep receiving the matching UP or
                    // CANCEL; every other event falls through to return false.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundResource(android.R.color.transparent);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setBackgroundResource(android.R.color.transparent);
                    // Download is checked before upgrade, so a missing package always gets the
                    // download prompt, never the upgrade prompt.
                    if (!VoiceDatabase.getInstance().isDownloaded()) {
                        promptVoiceDownload();
                    } else if (VoiceDatabase.getInstance().needsUpgrade()) {
                        promptVoiceUpgrade();
                    } else {
                        // The tag is the bare pinyin set by bindEntry; for pinyins "hǎo#hào", the
                        // second button has text "[hào]" and tag "hào", and only the tag is
                        // converted to a voice name.
                        String py = (String) v.getTag();
                        String voice = PinyinUtil.toVoiceName(py);
                        PlaybackUtil.play(voice);
                    }
            }
            return false;
        }
    }

    /**
     * Builds the page by putting ContentFormatter's header in front of the primary HTML body and
     * loading it into the content view; it does nothing once any content has been loaded or when
     * the body is empty.
     */
    private void showPrimaryWebContent() {
        if (contentLoaded) {
            return;
        }
        if (TextUtils.isEmpty(entry.primaryHtml)) {
            return;
        }
        // The flag is set before loading, so a repeated call, even from the secondary path,
        // becomes a no-op.
        contentLoaded = true;

        String html = ContentFormatter.buildHtmlHeader(getActivity(), entry.primaryHtml) + entry.primaryHtml;
        binding.textDescWebviewId.setWebContent(html);
        binding.textDescWebviewId.setShow(DetailContentView.SHOW_CONTENT);
    }

    /**
     * Mirrors showPrimaryWebContent for the secondary HTML; the two share contentLoaded, so
     * whichever runs first is the only one loaded.
     */
    private void showSecondaryWebContent() {
        if (contentLoaded) {
            return;
        }
        if (TextUtils.isEmpty(entry.secondaryHtml)) {
            return;
        }
        contentLoaded = true;

        String html = ContentFormatter.buildHtmlHeader(getActivity(), entry.secondaryHtml) + entry.secondaryHtml;
        binding.textDescWebviewId.setWebContent(html);
        binding.textDescWebviewId.setShow(DetailContentView.SHOW_CONTENT);
    }

    /**
     * Picks one of four outcomes in order: a toast if the voice package is already downloading, a
     * confirm dialog with mobile-data wording, a confirm dialog with Wi-Fi wording when some other
     * connection is up, or a no-network toast. Mobile data is tested before general connectivity,
     * so a mobile connection always gets the mobile-data message.
     */
    private void promptVoiceUpgrade() {
        int messageId = -1;
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(getActivity(), R.string.package_downloading_before_dialog,
                    Toast.LENGTH_SHORT).show();
        } else if (NetWorkUtil.isMobileDataConnected(getActivity())) {
            messageId = R.string.mobiledata_upgrade_voice_package;
            final ConfirmDialog upgradeDialog = new ConfirmDialog(getActivity());
            upgradeDialog.setMessage(messageId);
            upgradeDialog.setNegativeButton(R.string.no);
            upgradeDialog.setPositiveButton(R.string.yes);
            upgradeDialog.setOnNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeDialog.dismissDialog();
                }
            });
            upgradeDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download only starts when PriceFormatter.canStartDownload allows it; the
                    // dialog is dismissed whether or not it started.
                    if (PriceFormatter.canStartDownload(getActivity(), "voice")) {
                        DictPackageManager.startDownload(getActivity(), "voice", false);
                        Toast.makeText(getActivity(), R.string.package_download_start, Toast.LENGTH_SHORT).show();
                    }
                    upgradeDialog.dismissDialog();
                }
            });
            upgradeDialog.showDialog();
        } else if (NetWorkUtil.isInternetConnected(getActivity())) {
            messageId = R.string.wifi_upgrade_voice;
            final ConfirmDialog upgradeDialog = new ConfirmDialog(getActivity());
            upgradeDialog.setMessage(messageId);
            upgradeDialog.setNegativeButton(R.string.no);
            upgradeDialog.setPositiveButton(R.string.yes);
            upgradeDialog.setOnNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeDialog.dismissDialog();
                }
            });
            upgradeDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PriceFormatter.canStartDownload(getActivity(), "voice")) {
                        DictPackageManager.startDownload(getActivity(), "voice", false);
                        Toast.makeText(getActivity(), R.string.package_download_start, Toast.LENGTH_SHORT).show();
                    }
                    upgradeDialog.dismissDialog();
                }
            });
            upgradeDialog.showDialog();
        } else {
            Toast.makeText(getActivity(), R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same branch order and dialog handling as promptVoiceUpgrade, but with download wording; both
     * paths start the same "voice" package download.
     */
    private void promptVoiceDownload() {
        int messageId = -1;
        if (DictPackageManager.isDownloading("voice")) {
            Toast.makeText(getActivity(), R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
        } else if (NetWorkUtil.isMobileDataConnected(getActivity())) {
            messageId = R.string.mobiledata_download_voice_package;
            final ConfirmDialog alterDialog = new ConfirmDialog(getActivity());
            alterDialog.setMessage(messageId);
            alterDialog.setNegativeButton(R.string.no);
            alterDialog.setPositiveButton(R.string.yes);
            alterDialog.setOnNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alterDialog.dismissDialog();
                }
            });
            alterDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PriceFormatter.canStartDownload(getActivity(), "voice")) {
                        DictPackageManager.startDownload(getActivity(), "voice", false);
                        Toast.makeText(getActivity(), R.string.package_download_start, Toast.LENGTH_SHORT).show();
                    }
                    alterDialog.dismissDialog();
                }
            });
            alterDialog.showDialog();
        } else if (NetWorkUtil.isInternetConnected(getActivity())) {
            messageId = R.string.wifi_download_voice;
            final ConfirmDialog alterDialog = new ConfirmDialog(getActivity());
            alterDialog.setMessage(messageId);
            alterDialog.setNegativeButton(R.string.no);
            alterDialog.setPositiveButton(R.string.yes);
            alterDialog.setOnNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alterDialog.dismissDialog();
                }
            });
            alterDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PriceFormatter.canStartDownload(getActivity(), "voice")) {
                        DictPackageManager.startDownload(getActivity(), "voice", false);
                        Toast.makeText(getActivity(), R.string.package_download_start, Toast.LENGTH_SHORT).show();
                    }
                    alterDialog.dismissDialog();
                }
            });
            alterDialog.showDialog();
        } else {
            Toast.makeText(getActivity(), R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    private void bindEntry() {
        if (!TextUtils.isEmpty(entry.pinyins)) {
            // Pinyins are stored joined by '#'; piece i goes to button i, and buttons with no
            // matching piece are not made visible here.
            String[] pinyins = entry.pinyins.split("#");
            for (int i = 0; i < pinyins.length; i++) {
                String p = "[" + pinyins[i] + "]";
                pinyinButtons[i].setTag(pinyins[i]);
                pinyinButtons[i].setText(p);
                ViewStyleUtil.applyTextStyle(getActivity(), pinyinButtons[i]);
                pinyinButtons[i].setVisibility(View.VISIBLE);
            }
        }
        binding.textBushou.setText(entry.bushou);
        binding.textJiegou.setText(PriceFormatter.formatJiegou(getActivity(), entry.jiegou));
        binding.textWubi.setText(entry.wubi);
        // Radicals that PriceFormatter marks as special get a different text style from ordinary
        // ones.
        if (PriceFormatter.isSpecialBushou(entry.bushou)) {
            ViewStyleUtil.applySpecialTextStyle(getActivity(), binding.textBushou);
        } else {
            ViewStyleUtil.applyTextStyle(getActivity(), binding.textBushou);
        }
        ViewStyleUtil.applyTextStyle(getActivity(), binding.textJiegou, binding.textWubi);
        // INVISIBLE rather than GONE keeps the traditional-form row's space, so the layout does
        // not shift between entries.
        if (TextUtils.isEmpty(entry.fanti)) {
            binding.linearFanti.setVisibility(View.INVISIBLE);
        } else {
            binding.linearFanti.setVisibility(View.VISIBLE);
            binding.textFanti.setText(entry.fanti);
            ViewStyleUtil.applyTextStyle(getActivity(), binding.detailFantiText, binding.textFanti);
        }
        // A single format string from resources is used for both the total stroke count and the
        // strokes outside the radical.
        String bihua = getResources().getString(R.string.bihua);
        binding.textBihua.setText(String.format(bihua, entry.bihua));
        binding.textBuwai.setText(String.format(bihua, entry.buwai));
        ViewStyleUtil.applyTextStyle(getActivity(), binding.textBihua, binding.textBuwai);
    }

    /**
     * Registers this fragment as the content listener before showing anything. onDataLoaded only
     * calls this when primaryHtml is non-empty; the empty branch switches the view to state 1 and
     * shows the no-content placeholder.
     */
    private void setupPrimaryWeb(DictEntry entry) {
        binding.textDescWebviewId.setContentListener(this);
        if (TextUtils.isEmpty(entry.primaryHtml)) {
            binding.textDescWebviewId.setShow(1);
            binding.detailShiyiZhujieContentNull.setVisibility(View.VISIBLE);
        } else {
            binding.detailShiyiZhujieContentNull.setVisibility(View.GONE);
            showPrimaryWebContent();
        }
    }

    /**
     * Reached from onDataLoaded when primaryHtml is empty; if secondaryHtml is empty as well, the
     * no-content placeholder is shown.
     */
    private void setupSecondaryWeb(DictEntry entry) {
        binding.textDescWebviewId.setContentListener(this);
        if (TextUtils.isEmpty(entry.secondaryHtml)) {
            binding.textDescWebviewId.setShow(1);
            binding.detailShiyiZhujieContentNull.setVisibility(View.VISIBLE);
        } else {
            binding.detailShiyiZhujieContentNull.setVisibility(View.GONE);
            showSecondaryWebContent();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry view is handled: it hides itself and runs the same query again, and the
        // result comes back through onDataLoaded.
        if (v.equals(binding.failView)) {
            binding.failView.setVisibility(View.GONE);
            queryZici(word);
        }
    }

    private void queryZici(String word) {
        // Passes this fragment as the listener, so the entry arrives in onDataLoaded under the
        // same code 75.
        DbManager.getInstance().query(75, word, 32759L, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View root) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            planId = bundle.getInt(ARG_PLAN_ID);
            word = bundle.getString(ARG_PARAM_WORD);
            pinyin = bundle.getString(ARG_PARAM_PY);
        }
        binding.bigWordText.setText(word);
        // All eight buttons get the shared touch listener, including ones that bindEntry later
        // leaves hidden.
        pinyinButtons = new Button[8];
        pinyinButtons[0] = root.findViewById(R.id.button_pinyin_0);
        pinyinButtons[1] = root.findViewById(R.id.button_pinyin_1);
        pinyinButtons[2] = root.findViewById(R.id.button_pinyin_2);
        pinyinButtons[3] = root.findViewById(R.id.button_pinyin_3);
        pinyinButtons[4] = root.findViewById(R.id.button_pinyin_4);
        pinyinButtons[5] = root.findViewById(R.id.button_pinyin_5);
        pinyinButtons[6] = root.findViewById(R.id.button_pinyin_6);
        pinyinButtons[7] = root.findViewById(R.id.button_pinyin_7);
        touchListener = new PinyinTouchListener();
        for (Button btn : pinyinButtons) {
            btn.setOnTouchListener(touchListener);
        }
        // failView手动触发重新加载数据
        binding.failView.setOnClickListener(this);
        // 检索字典数据
        viewModel = new ViewModelProvider(this).get(StudyZiciDatabaseViewModel.class);
        queryZici(word);
    }
}
