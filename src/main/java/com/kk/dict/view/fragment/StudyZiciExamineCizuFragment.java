/*
 * Shows one study word's meaning and lets the user tell it apart from related words, using its
 * pinyin, synonyms, antonyms and an HTML description. initView reads the arguments, binds views
 * and view models, registers the detail observer and then calls requestDetail; a result with code
 * 200 is stored in detailResp and drawn by refreshDetail and refreshDesc. refreshDetail also
 * builds pinyinTokens and starts an async voice-existence query, whose answer arrives in
 * onDataLoaded and adds a speaker icon and touch handler. Tapping a synonym or antonym starts a
 * phrase search, and the shared searching flag blocks further taps until the helper's onFinished
 * clears it.
 */
package com.kk.dict.view.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.FragmentStudyZiciExamineCizuBinding;
import com.kk.dict.data.ContentFormatter;
import com.kk.dict.db.DbCallbacks;
import com.kk.dict.db.PinyinQueryManager;
import com.kk.dict.db.dict.DictEntryHolder;
import com.kk.dict.db.voice.VoiceDatabase;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.mvvm.model.CizuOnlineDetailTabViewModel;
import com.kk.dict.mvvm.model.StudyZiciDatabaseViewModel;
import com.kk.dict.provider.DownloadPrefs;
import com.kk.dict.utils.OnlineCizuUtil;
import com.kk.dict.utils.PhraseSearchHelper;
import com.kk.dict.utils.PinyinUtil;
import com.kk.dict.utils.PlaybackUtil;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.DetailContentView;
import com.kk.dict.view.dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * 学单元之词辨词
 */
public class StudyZiciExamineCizuFragment extends BaseViewBindingFragment<FragmentStudyZiciExamineCizuBinding>
        implements DbCallbacks.DataLoadListener, DetailContentView.ContentListener,
        View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in initView; both sides must use the same
     * constants.
     */
    private static final String ARG_PLAN_ID = "plan_id";
    private static final String ARG_PARAM_WORD = "param_word";
    private static final String ARG_PARAM_PY = "param_py";
    /**
     * The word shown in the header and sent in the detail request.
     */
    private String word;
    private int planId;
    private boolean loaded;
    private DictEntryHolder.DictEntry descView;

    /**
     * The following view fields point at views in the binding and are assigned in initView, so
     * they are null before it runs.
     */
    public LinearLayout pinyinContainer;
    public LinearLayout tongyiciLayout;
    public LinearLayout fanyiciLayout;
    public LinearLayout tongyiciIdLayout;
    private String pinyin;
    public TextView pinyinText;
    public LinearLayout fanyiciIdLayout;

    /**
     * 同义词，反义词对应点击处理
     */
    private class WordClickListener implements View.OnClickListener {
        /**
         * The synonym or antonym this button stands for; it is passed to the search helper as is.
         */
        private String word;

        public WordClickListener(String word) {
            this.word = word;
        }

        public void onClick(View v) {
            if (TextUtils.isEmpty(word)) return;
            // Taps are ignored while a word is being looked up; the flag is cleared only by the
            // search helper's onFinished callback in initView.
            if (searching) return;
            searching = true;
            searchHelper.speak(word, 1, true);
        }
    }

    /**
     * Gives the pinyin line pressed feedback and plays the word's pronunciation on release, first
     * making sure the voice package is installed and up to date.
     */
    private class VoiceTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking drops the pointer-index bits, so multi-touch variants of an action compare
            // equal to the base constants.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundResource(R.color.gray_f6f6f6);
                    // Returning true on DOWN keeps this view receiving the rest of the gesture;
                    // without it ACTION_UP would never arrive here and nothing would play.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundResource(android.R.color.transparent);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setBackgroundResource(android.R.color.transparent);
                    // Installation is checked before upgrade, so a missing package always shows
                    // the download dialog, never the upgrade one.
                    if (!VoiceDatabase.getInstance().isInstalled()) {
                        showVoiceDownloadDialog();
                        return false;
                    }
                    if (VoiceDatabase.getInstance().needsUpgrade()) {
                        showVoiceUpgradeDialog();
                        return false;
                    }
                    // Plays the tokens that refreshDetail collected from the pinyin string.
                    PlaybackUtil.play(pinyinTokens);
                    break;
            }
            return false;
        }
    }

    private CizuOnlineDetailTabViewModel cizuDetailViewModel;
    private StudyZiciDatabaseViewModel databaseViewModel;
    /**
     * Set by WordClickListener and cleared by the search helper's onFinished, so only one lookup
     * runs at a time.
     */
    private boolean searching;
    /**
     * Holds the last successful detail response; refreshDetail returns early while it is null.
     */
    private OnlineCizuUtil.CizuDetailResp detailResp;
    private PhraseSearchHelper searchHelper;
    /**
     * Filled by refreshDetail and read by VoiceTouchListener and the voice-existence query.
     */
    private ArrayList<String> pinyinTokens;


    /**
     * 根据传入内容样式，显示列表内新
     *
     * @param words 词汇
     */
    private void addWordButtons(String[] words, LinearLayout wordListLayout) {
        // Lays the words out in rows of horizontal LinearLayouts, wrapping greedily by estimated
        // width: each word is text size times its length from AppUtils.getStringLength plus both
        // paddings, and every word is followed by a spacer as wide as one margin. Example with
        // text size 48, padding 24, margin 48 and a 1080 px screen: max width is 1080 - (96 + 192)
        // = 792, and a two-character word costs 144 plus a 48 spacer, so four fit (768) and the
        // fifth (768 + 144 = 912) starts a new row.
        wordListLayout.removeAllViews();
        this.getResources().getDimensionPixelSize(R.dimen.dimens_cizu_detail_header_button_height);
        float text_size = this.getResources().getDimension(R.dimen.text_size_16sp);
        int button_hpadding = this.getResources().getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int button_vpadding = this.getResources().getDimensionPixelSize(R.dimen.dimens_cizu_detail_cizu_button_padding);
        int button_hmargin = this.getResources().getDimensionPixelSize(R.dimen.margin);

        int screen_width = AppUtils.getScreenWidth(getActivity());
        // Keeps two margins plus the width of four characters free on each row.
        float max_width = screen_width - (2 * button_hmargin + 4 * text_size);
        float current_width = 0;

        LinearLayout.LayoutParams buttonLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lineLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        lineLayoutParams.setMargins(0, button_hmargin / 2, 0, button_hmargin / 2);

        // 增加第一行
        LinearLayout ll = new LinearLayout(getActivity());

        for (String word : words) {
            float word_width =
                    text_size * AppUtils.getStringLength(word) +
                            button_hpadding + button_vpadding;

            // The test counts only the word itself; its spacer is added to current_width
            // afterwards at the end of the loop.
            if (current_width + word_width > max_width) {
                // 删除掉行尾多余的分隔符
                if (ll.getChildCount() > 1) {
                    // Rows hold word-and-spacer pairs, so dropping the last child removes the
                    // spacer left after the row's last word.
                    ll.removeViewAt(ll.getChildCount() - 1);
                }

                // 充满了，换行
                wordListLayout.addView(ll);

                ll = new LinearLayout(getActivity());
                // A new row starts with just the wrapped word's width; its spacer is added after
                // the word is placed.
                current_width = word_width;
            } else {
                current_width += word_width;
            }
            // Set on every pass so a row created by the wrap above gets its params and orientation
            // before its first child is added.
            ll.setLayoutParams(lineLayoutParams);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            // 增加按钮单位
            TextView word_tv = new TextView(getActivity());
            word_tv.setText(word);
            ViewStyleUtil.applyTextStyle(getActivity(), word_tv);
            word_tv.setTextColor(getResources().getColor(R.color.text_color_onclick));
            word_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
            word_tv.setPadding(button_vpadding, 0, button_hpadding, 0);
            word_tv.setOnClickListener(new WordClickListener(word));
            word_tv.setLayoutParams(buttonLayoutParams);
            // Replaces the view's paint flags with underline plus anti-aliasing, which marks the
            // word as tappable.
            word_tv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ll.addView(word_tv);

            // 分隔符
            word_tv = new TextView(getActivity());
            // An empty TextView used as a fixed-width gap between words.
            word_tv.setLayoutParams(new LinearLayout.LayoutParams(button_hmargin, LinearLayout.LayoutParams.MATCH_PARENT));
            ll.addView(word_tv);

            current_width += button_hmargin;
        }

        // Adds the final row; its trailing spacer is left in place, since only rows closed by a
        // wrap are trimmed.
        wordListLayout.addView(ll);
    }

    /**
     * A content view counts as ready once it reports its content loaded, or, failing that, once it
     * has been given a non-zero height.
     */
    public boolean isContentReady(DetailContentView content) {
        if (content.isContentLoaded()) {
            return true;
        }

        return content.getHeight() != 0;
    }

    /**
     * Shows the loading view and asks the view model for the word's detail using the dictionary
     * type stored in preferences; the result comes back through the observer set up in
     * observeDetail, which hides the loading view again.
     */
    private void requestDetail() {
        binding.loadingView.setVisibility(View.VISIBLE);
        int type = DownloadPrefs.getDictType(this.getActivity());
        cizuDetailViewModel.loadCizuDetail(word, type);
    }

    public static StudyZiciExamineCizuFragment newInstance(int planId,String word,String pinyin) {
        StudyZiciExamineCizuFragment fragment = new StudyZiciExamineCizuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PLAN_ID, planId);
        args.putString(ARG_PARAM_WORD, word);
        args.putString(ARG_PARAM_PY, pinyin);
        fragment.setArguments(args);
        return fragment;
    }

    private void showVoiceUpgradeDialog() {
        // A download already in progress only gets a toast, so no second download is offered.
        if (DictPackageManager.isDownloading(
                "voice")) {
            // 正在下载，弹出一个提示，稍后再试

            Toast.makeText(
                    getActivity(),
                    R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
            return;
        }

        int hintTextId = 0;
        // Mobile data is checked before general connectivity, so users on cellular data see the
        // mobile-data wording; with no network a toast is shown and no dialog opens.
        if (NetWorkUtil.isMobileDataConnected(getActivity())) {
            hintTextId = R.string.mobiledata_upgrade_voice_package;
        } else if (NetWorkUtil.isInternetConnected(getActivity())) {
            hintTextId = R.string.wifi_upgrade_voice;
        } else {
            Toast.makeText(
                    getActivity(),
                    R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(hintTextId);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.close();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Downloading starts only when PriceFormatter.checkDownloadAllowed agrees; the
                // dialog closes either way.
                if (PriceFormatter.checkDownloadAllowed(getActivity(),
                        "voice")) {
                    DictPackageManager.startDownload(getActivity(),
                            "voice", false);
                    Toast.makeText(getActivity(),
                            R.string.package_download_start, Toast.LENGTH_SHORT).show();
                }
                dialog.close();
            }
        });

        dialog.showDialog();
    }

    /**
     * Same flow as showVoiceUpgradeDialog, used when the voice package is not installed at all;
     * only the message strings differ.
     */
    private void showVoiceDownloadDialog() {
        if (DictPackageManager.isDownloading(
                "voice")) {
            // 正在下载，弹出一个提示，稍后再试
            Toast.makeText(
                    getActivity(),
                    R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
            return;
        }

        int hintTextId = 0;
        if (NetWorkUtil.isMobileDataConnected(getActivity())) {
            hintTextId = R.string.mobiledata_download_voice_package;
        } else if (NetWorkUtil.isInternetConnected(getActivity())) {
            hintTextId = R.string.wifi_download_voice;
        } else {
            Toast.makeText(
                    getActivity(),
                    R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(hintTextId);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.close();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PriceFormatter.checkDownloadAllowed(getActivity(),
                        "voice")) {
                    DictPackageManager.startDownload(getActivity(),
                            "voice", false);
                    Toast.makeText(getActivity(),
                            R.string.package_download_start, Toast.LENGTH_SHORT).show();
                }
                dialog.close();
            }
        });

        dialog.showDialog();
    }

    /**
     * 词辨词 释义+辨词块
     */
    private void observeDetail() {
        // Every status hides the loading view first. SUCCESS with code 200 stores and draws the
        // detail, code -200 shows the empty-content hint, any other code shows a toast with the
        // code, and FAILED shows the fail view, which retries on tap through onClick.
        Observer<Resource<OnlineCizuUtil.CizuDetailResp>> detailObserver = resource -> {
            binding.loadingView.setVisibility(View.GONE);
            if (resource.status == Status.SUCCESS) {
                if (resource.code == 200) {
                    detailResp = resource.data;
                    binding.textDescWebviewId.setVisibility(View.VISIBLE);
                    refreshDetail();
                    refreshDesc();
                } else if (resource.code == -200) {//没有数据,显示空白提示
                    binding.textDescWebviewId.setShow(1);
                    binding.detailShiyiZhujieContentNull.setVisibility(View.VISIBLE);
                } else {
                    UIUtil.showShortToast(getActivity(), "加载失败 code(" + resource.code + ")");
                }
            } else if (resource.status == Status.FAILED) {
                binding.failView.setVisibility(View.VISIBLE);
            }
        };
        // Observes with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        cizuDetailViewModel.createResourceForType(OnlineCizuUtil.CizuDetailResp.class, 1).observe(this, detailObserver);
    }

    /**
     * Called only after detailResp was set in the code 200 branch. An empty description shows the
     * empty hint; otherwise the page is the response's style, then the description, then the extra
     * markup ContentFormatter.formatExtra builds from that same description.
     */
    private void refreshDesc() {
        if (TextUtils.isEmpty(detailResp.getData().getDesc())) {
            binding.textDescWebviewId.setShow(1);
            binding.detailShiyiZhujieContentNull.setVisibility(View.VISIBLE);
        } else {
            String html = detailResp.getStyle() + detailResp.getData().getDesc();
            html += ContentFormatter.formatExtra(getActivity(),
                    detailResp.getData().getDesc());
            binding.textDescWebviewId.setWebContent(html);
            binding.textDescWebviewId.setVisibility(View.VISIBLE);
        }
    }

    private void refreshDetail() {
        if (detailResp == null) {
            return;
        }
        // With no pinyin the whole pinyin block is hidden and no voice query is made.
        if (TextUtils.isEmpty(detailResp.data.pinyin)) {

            pinyinContainer.setVisibility(View.GONE);
        } else {
            // Syllables are joined by '#' in the response, so "ni#hao" is shown as "[ ni hao ]".
            String txt = detailResp.data.pinyin.replace("#", " ");
            pinyinText.setText("[ " + txt
                    + " ]");
            ViewStyleUtil.applyTextStyle(getActivity(), pinyinText);
            pinyinContainer.setVisibility(View.VISIBLE);

            // Full-width and ASCII commas are turned into spaces so each syllable becomes its own
            // token; each token goes through PinyinUtil.normalize before being added.
            txt = txt.replace("，", " ");
            txt = txt.replace(",", " ");
            String[] pys = txt.split(" ");
            for (String py : pys) {
                py = PinyinUtil.normalize(py);
                pinyinTokens.add(py);
            }

            // 查询发音是否存在，结果回调 onDataLoaded
            PinyinQueryManager.getInstance().queryVoiceExists(9000, pinyinTokens, StudyZiciExamineCizuFragment.this);
            pinyinContainer.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(detailResp.data.tongyici)) {
            // 无同义词，不显示同义词模块
            tongyiciLayout.setVisibility(View.GONE);
        } else {
            // Synonyms are '#'-separated in the response and become one tappable button each.
            addWordButtons(detailResp.data.tongyici.split("#"),tongyiciIdLayout);
            tongyiciLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(detailResp.data.fanyici)) {
            // 无反义词，不显示反义词模块
            fanyiciLayout.setVisibility(View.GONE);
        } else {
            addWordButtons(detailResp.data.fanyici.split("#"),fanyiciIdLayout
            );
            fanyiciLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean checkContentReady(DetailContentView view) {
        return isContentReady(view);
    }

    /**
     * Callback for the voice-existence query started in refreshDetail; index 9000 carries a
     * Boolean result.
     */
    @Override
    public void onDataLoaded(int index, Object result) {
        switch (index) {
            case 9000:
                boolean voiceExist = (boolean) result;
                if (voiceExist) {
                    Drawable drawable = getResources().getDrawable(R.drawable.detail_pinyin_voice);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    // setCompoundDrawables uses the drawable's own bounds, which is why they are
                    // set just above; the touch listener is attached only when voice exists, so
                    // playback is offered only then.
                    pinyinText.setCompoundDrawables(null, null, drawable, null);
                    pinyinText.setOnTouchListener(new VoiceTouchListener());
                }
                break;
            default:
                // Any other index is unexpected here and is passed to DebugUtil.assertFalse.
                DebugUtil.assertFalse(index);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the fail view is handled: it hides itself and requests the detail again.
        if (v.equals(binding.failView)) {//释义
            binding.failView.setVisibility(View.GONE);
            requestDetail();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            planId = args.getInt(ARG_PLAN_ID);
            word = args.getString(ARG_PARAM_WORD);
            pinyin = args.getString(ARG_PARAM_PY);
        }

        pinyinContainer = binding.cizuOnlineDetailLinearPinyin;
        pinyinText = binding.cizuOnlineDetailTextPinyin;
        tongyiciLayout = binding.cizuOnlineDetailLinearTongyici;
        fanyiciLayout = binding.cizuOnlineDetailLinearFanyici;
        tongyiciIdLayout = binding.linearLayoutTongyiciId;
        fanyiciIdLayout = binding.linearLayoutFanyiciId;

        binding.headerView.setShowContent(word);
        binding.failView.setOnClickListener(StudyZiciExamineCizuFragment.this);
        pinyinTokens = new ArrayList<>();

        // The helper's onFinished is the only place that resets searching, re-enabling word taps.
        searchHelper = new PhraseSearchHelper(getActivity(), new PhraseSearchHelper.Listener() {

            @Override
            public void onFinished() {
                searching = false;
            }

        });
        // Both view models are scoped to this fragment through ViewModelProvider(this).
        cizuDetailViewModel = new ViewModelProvider(this).get(CizuOnlineDetailTabViewModel.class);
        databaseViewModel = new ViewModelProvider(this).get(StudyZiciDatabaseViewModel.class);
        observeDetail();
        requestDetail();
    }
}
