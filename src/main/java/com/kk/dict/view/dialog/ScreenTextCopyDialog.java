/*
 * Full-width dialog that shows text passed through newInstance and acts as a clipboard change
 * listener. When the primary clip changes, onPrimaryClipChanged passes it through extractClipText,
 * which keeps only Chinese characters plus spaces and commas. If anything remains, it opens
 * SearchActivity with that text and dismisses. The dialog cannot be cancelled; the close button
 * dismisses it.
 */
package com.kk.dict.view.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.utils.AppUtils;
import com.kk.dict.R;
import com.kk.dict.activity.SearchActivity;

public class ScreenTextCopyDialog extends DialogFragment implements View.OnClickListener,
        ClipboardManager.OnPrimaryClipChangedListener {
    private View closeButton;
    private TextView openSearchButton;
    private TextView contentView;
    private String contentText;

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String ARG_CONTENT_TEXT = "param_content_text";

    /**
     * Returns an empty string when there is no clip, when the first MIME type is neither plain
     * text nor HTML, when there is no text, when no CJK ideograph is present, or when the filtered
     * text is longer than 15 characters. For example, "苹果, apple" keeps 苹, 果, the comma and the
     * space, giving "苹果, " (4 characters), which is returned.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private String extractClipText(@Nullable ClipData data){
        if(data == null){
            return "";
        }
        ClipDescription desc = data.getDescription();
        // A description with no MIME types skips every check and falls through to the empty
        // result.
        if(desc != null && desc.getMimeTypeCount() != 0){
            if(!(ClipDescription.MIMETYPE_TEXT_PLAIN.equals(desc.getMimeType(0))
                    || ClipDescription.MIMETYPE_TEXT_HTML.equals(desc.getMimeType(0)))){
                return "";
            }
            String clipText = null;
            if(data.getItemAt(0) != null && data.getItemAt(0).getText() != null){
                clipText = data.getItemAt(0).getText().toString();
            }
            // If the first item has no text, the clipboard's plain getText value is used instead.
            if(clipText == null || clipText.isEmpty()){
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService
                        (Context.CLIPBOARD_SERVICE);
                clipText = clipboard.getText().toString();
            }
            if(clipText != null && !clipText.isEmpty()){
                // 中文判断
                StringBuilder sb = new StringBuilder();
                boolean noChinese = true;
                // Each character is tested against the two CJK ranges, the basic block and
                // Extension A. Any match clears noChinese.
                for (char c : clipText.toCharArray()){
                    if (Character.toString(c).matches("[\\u4e00-\\u9fa5]") ||
                            Character.toString(c).matches("[\\u3400-\\u4DB5]")){
                        sb.append(Character.toString(c));
                        noChinese = false;
                    }else if(Character.toString(c).matches(" ") ||
                            Character.toString(c).matches("，") ||
                            Character.toString(c).matches(",") ||
                            Character.toString(c).matches("，")){
                        sb.append(Character.toString(c));
                    }
                }
                if(noChinese){
                    return "";
                }else if(sb.toString().length() > 15){
                    // 最多15个字符
                    return "";
                }else {
                    return sb.toString();
                }
            }else{
                return "";
            }
        }
        return "";
    }

    /**
     * Stores the text in the fragment arguments, so it is read back in onCreateView and survives
     * re-creation of the fragment.
     */
    public static ScreenTextCopyDialog newInstance(String text) {
        ScreenTextCopyDialog fragment = new ScreenTextCopyDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if(view.equals(openSearchButton)){

        }else if(view.equals(closeButton)){
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        // Neither the back key nor an outside tap closes it; only the close button or a clip
        // change does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_screen_text_copy, container, false);
        openSearchButton = v.findViewById(R.id.btn_open_search);
        openSearchButton.setOnClickListener(this);
        openSearchButton.getPaint().setUnderlineText(true);
        closeButton = v.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        contentView = v.findViewById(R.id.content_text);

        Bundle bundle = getArguments();
        if(bundle != null){
            contentText = bundle.getString(ARG_CONTENT_TEXT);
        }
        // A missing or empty argument leaves the layout's default text in place.
        if(!TextUtils.isEmpty(contentText)){
            contentView.setText(contentText);
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window modalWindow = getDialog().getWindow();
        if(modalWindow != null) {
            WindowManager.LayoutParams params = modalWindow.getAttributes();
            // 设置窗口显示的位置
            params.gravity = Gravity.CENTER;
            // 设置宽度
            params.width = AppUtils.getScreenWidth(getActivity());
            // 设置高度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            modalWindow.setAttributes(params);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService
                                           (Context.CLIPBOARD_SERVICE);
        ClipData data = clipboard.getPrimaryClip();
        final String searchText = extractClipText(data);
        // Non-text or unsuitable clips are ignored, and the dialog stays open.
        if(searchText.isEmpty()){
            return ;
        }

        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // SearchActivity receives the filtered text under the "default_input" key.
        intent.putExtra("default_input", searchText);
        startActivity(intent);

        dismiss();
    }
}
