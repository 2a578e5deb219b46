/*
 * Shows a full-screen dialog that lists the user's collection folders (labels) and lets the user
 * either file the given word into one of them or create a new label. The constructor builds the
 * views, registers a CollectionEvents observer with the shared CollectionManager, requests the
 * folder list and enters a starting mode; every later UI change goes through the mode field and
 * setMode. Queries and adds are asynchronous: the observer matches each result to this dialog by
 * one of three request ids, then refreshes the list, changes mode, shows a toast or dismisses.
 * Both dismiss and onCancel unregister the observer, so results stop arriving once the dialog
 * closes. A global-layout listener measures the soft keyboard and stores its height so the list
 * can be sized to match it.
 */
package com.kk.dict.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.user.collection.FolderHelper;
import com.kk.dict.user.collection.WordEntry;
import com.kk.dict.user.collection.WordLabel;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.DebugUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.banner.BannerAd;
import com.lorvalin.collection.CollectionEvents;
import com.lorvalin.collection.CollectionManager;
import com.lorvalin.collection.CollectionObserver;
import com.lorvalin.collection.model.CollectionItem;

import java.util.ArrayList;
import java.util.Collections;

public class LabelDialog
        implements DialogInterface.OnCancelListener, View.OnClickListener {
    /**
     * UI states. The cancel and confirm handlers, the row tap handler, the adapter and setMode all
     * branch on these values; the initial field value 0 matches none of them.
     */
    public static final int MODE_FAVORITE_LIST = 1;
    public static final int MODE_FAVORITE_EDIT = 2;
    public static final int MODE_FAVORITE_ADD = 3;
    public static final int MODE_NEW_LABEL_INPUT = 4;
    public static final int MODE_NEW_LABEL_LIST = 5;
    public static final int MODE_NEW_LABEL_CREATE = 6;
    public static final int MODE_DEFAULT_LIST = 7;
    public static final int MODE_DEFAULT_EDIT = 8;

    private Context context;
    private Dialog dialog;
    private View rootView;
    private TextView cancelButton;
    private TextView confirmButton;
    private ListView listView;
    private EditText newLabelInput;
    private EditText detailInput;
    private TextView promptView;
    private TextView titleView;

    /**
     * Each transition assigns this field and then calls setMode with it; setMode takes the value
     * as a parameter and does not store it. The observer callbacks and the adapter also read this
     * field.
     */
    private int mode = 0;

    private LabelAdapter labelAdapter;
    private CollectionObserver dataListener = null;
    /**
     * Replaced, not refilled, by each successful folder query. The adapter reads it through this
     * field on every call, so it picks up the new list.
     */
    private ArrayList<CollectionItem> labelList;
    /**
     * These three ids tell this dialog's results apart from those of any other observer's requests
     * on the shared CollectionManager.
     */
    private int loadRequestId;
    private int addLabelRequestId;
    private int addWordRequestId;
    /**
     * Word to file into a label. When null, saveLabel only creates the folder and row taps do
     * nothing.
     */
    private WordEntry wordEntry;

    /**
     * Reserved names taken from the loaded list by removeDuplicateLabels; saveLabel rejects new
     * labels with these names. Both stay null until the first load succeeds.
     */
    private String defaultLabelName;
    private String favoriteName;
    /**
     * Enables confirm only while the new-label field holds at least one character, including
     * spaces; saveLabel trims and rechecks the text.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    };
    /**
     * Bottom edge of the visible window frame at the last layout pass; 0 means nothing has been
     * measured yet.
     */
    private int keyboardBottom;
    private FolderHelper.FolderComparator labelComparator;
    private DismissCallback dismissCallback;
    /**
     * Set when a row tap sends a word add and cleared by onItemAdded, so further taps are ignored
     * until the result arrives. saveLabel does not set it.
     */
    private boolean addInProgress;
    /**
     * Label name inserted into the toast shown when onItemAdded reports a result.
     */
    private String pendingLabelName;

    private ViewGroup bannerContainer;
    private BannerAd adsBanner;

    /**
     * listMode true starts in MODE_DEFAULT_LIST and false starts in MODE_NEW_LABEL_LIST. The
     * context must be an Activity because setMode and initAds cast it.
     */
    public LabelDialog(Context context, WordEntry entry, boolean listMode) {
        super();
        this.context = context;
        wordEntry = entry;

        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lable_dialog_view);
        dialog.setCancelable(true);

        rootView = dialog.findViewById(R.id.lable_dialog_root);
        cancelButton = dialog.findViewById(R.id.lable_dialog_cancel_id);
        confirmButton = dialog.findViewById(R.id.lable_dialog_option_button_id);
        listView = dialog.findViewById(R.id.lable_dialog_listview_id);
        newLabelInput = dialog.findViewById(R.id.lable_dialog_edittext_new_lable);
        detailInput = dialog.findViewById(R.id.lable_dialog_edittext_detail);
        promptView = dialog.findViewById(R.id.lable_dialog_textview_prompt);
        titleView = dialog.findViewById(R.id.lable_dialog_title_textview_id);
        bannerContainer = dialog.findViewById(R.id.bannerContainer);

        labelList = new ArrayList<CollectionItem>();

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        promptView.setOnClickListener(this);
        detailInput.setOnClickListener(this);
        dialog.setOnCancelListener(this);

        labelAdapter = new LabelAdapter();
        listView.setAdapter(labelAdapter);
        // Runs on every layout pass, so it sees the keyboard open and close and can resize the
        // list.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                adjustListHeight();
            }
        });

        favoriteName = null;
        defaultLabelName = null;
        labelComparator = new FolderHelper.FolderComparator(false);

        // Example: a hashCode of 1000 gives ids 1000 for loading, 1001 for adding a label and 1002
        // for adding a word.
        int baseId = hashCode();
        loadRequestId = baseId + 0;
        addLabelRequestId = baseId + 1;
        addWordRequestId = baseId + 2;

        // The observer is registered before the query is issued, so the query's result has a
        // listener to reach.
        registerDataListener();
        loadLabels();

        mode = listMode ? MODE_DEFAULT_LIST : MODE_NEW_LABEL_LIST;
        setMode(mode);
        newLabelInput.addTextChangedListener(inputWatcher);

        initAds();
    }

    private void registerDataListener() {
        this.dataListener = new CollectionEvents() {
            @Override
            public void onFoldersLoaded(int requestId, int result,
                                    ArrayList<CollectionItem> entries) {
                // Only a successful load for this instance is applied; a failed load leaves the
                // current list in place.
                if (requestId == loadRequestId && result == 0) {
                    labelList.clear();
                    labelList = entries;
                    // The list is sorted first; removeDuplicateLabels then pulls the reserved
                    // names out of the sorted list.
                    Collections.sort(labelList, labelComparator);
                    removeDuplicateLabels();
                    labelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFolderAdded(int requestId, int result) {
                // On success the next state depends on the mode the folder was created from. Input
                // modes return to their list mode, while the MODE_NEW_LABEL_LIST and
                // MODE_NEW_LABEL_CREATE flows close the dialog.
                if (requestId == addLabelRequestId) {
                    if (result == 0) {
                        if (mode == MODE_NEW_LABEL_INPUT) {
                            mode = MODE_FAVORITE_ADD;
                        } else if (mode == MODE_NEW_LABEL_LIST) {
                            Toast.makeText(context, R.string.add_lable_sucess,
                                    Toast.LENGTH_SHORT).show();
                            hideKeyboard();
                            dismiss();
                        } else if (mode == MODE_NEW_LABEL_CREATE) {
                            Toast.makeText(context, R.string.add_lable_sucess,
                                    Toast.LENGTH_SHORT).show();
                            hideKeyboard();
                            dismiss();
                        } else if (mode == MODE_DEFAULT_EDIT) {
                            mode = MODE_DEFAULT_LIST;
                        } else {
                            DebugUtils.reportUnexpected(mode);
                        }
                        // Clears the name, reapplies the mode's layout and requeries so the new
                        // label shows in the list.
                        newLabelInput.setText("");
                        setMode(mode);
                        loadLabels();
                    } else if (-902 == result) {
                        // -902: storage is full
                        String text = context.getResources().getString(R.string.sync_add_folder_failed_due_size_full);
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onItemAdded(int requestId, int result) {
                // Every result for this id closes the dialog. Success and the size-full code each
                // show a toast first; any other failure closes it without one.
                if (requestId == addWordRequestId) {
                    addInProgress = false;
                    if (result == 0) {
                        // pendingLabelName fills the format slot of the resource string, naming
                        // the label the word went into.
                        String text = String.format(
                                context.getResources().getString(
                                        R.string.add_collection_word_to_lable_toast_text),
                                pendingLabelName);
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    } else if (-902 == result) {
                        String text = String.format(
                                context.getResources().getString(R.string.sync_add_item_failed_due_size_full),
                                pendingLabelName);
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }
            }
        };
        CollectionManager.getInstance(context).registerObserver(dataListener);
    }

    /**
     * Records the name of a history label and removes it from the list, and records the
     * new-word-book name but leaves that label listed. If several history labels exist, only the
     * last one seen is removed.
     */
    private void removeDuplicateLabels() {
        if (labelList != null) {
            WordLabel labelToRemove = null;
            for (CollectionItem entry : labelList) {
                WordLabel label = (WordLabel) entry;
                if (label != null) {
                    if (label.isHistory()) {
                        favoriteName = label.name;
                        labelToRemove = label;
                    } else if (label.isNewWordBook()) {
                        defaultLabelName = label.name;
                    }
                }
            }
            if (labelToRemove != null) {
                labelList.remove(labelToRemove);
            }
        }
    }

    private void loadLabels() {
        // The result comes back through onFoldersLoaded, tagged with loadRequestId.
        CollectionManager.getInstance(context).queryFolders(loadRequestId, "favorite");
    }

    public void show() {
        dialog.show();
    }

    /**
     * Runs the callback first, then closes the dialog, stops observing and empties the list. This
     * is the close path for buttons and async results.
     */
    public void dismiss() {
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        dialog.dismiss();
        CollectionManager.getInstance(context).unregisterObserver(dataListener);

        labelList.clear();
        labelAdapter.notifyDataSetChanged();
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dismissCallback != null) {
            this.dismissCallback.onDismiss();
        }
        CollectionManager.getInstance(context).unregisterObserver(dataListener);

        labelList.clear();
        labelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Cancel steps back from MODE_NEW_LABEL_INPUT and MODE_DEFAULT_EDIT to their list modes;
        // in every other mode it closes the dialog.
        if (v.equals(cancelButton)) {
            if (mode == MODE_FAVORITE_LIST) {
                hideKeyboard();
                dismiss();
            } else if (mode == MODE_FAVORITE_EDIT) {
                hideKeyboard();
                dismiss();
            } else if (mode == MODE_FAVORITE_ADD) {
                hideKeyboard();
                dismiss();
            } else if (mode == MODE_NEW_LABEL_INPUT) {
                mode = MODE_FAVORITE_ADD;
                setMode(mode);
            } else if (mode == MODE_NEW_LABEL_LIST) {
                hideKeyboard();
                dismiss();
            } else if (mode == MODE_NEW_LABEL_CREATE) {
                hideKeyboard();
                dismiss();
            } else if (mode == MODE_DEFAULT_LIST) {
                dismiss();
            } else if (mode == MODE_DEFAULT_EDIT) {
                mode = MODE_DEFAULT_LIST;
                setMode(mode);
            }
        } else if (v.equals(promptView)) {
            mode = MODE_FAVORITE_EDIT;
            setMode(mode);
        } else if (v.equals(detailInput)) {
            mode = MODE_FAVORITE_EDIT;
            setMode(mode);
        } else if (v.equals(confirmButton)) {
            if (mode == MODE_FAVORITE_LIST) {
                mode = MODE_NEW_LABEL_INPUT;
                setMode(mode);
            } else if (mode == MODE_FAVORITE_EDIT) {
                mode = MODE_FAVORITE_ADD;
                setMode(mode);
            } else if (mode == MODE_FAVORITE_ADD) {
                mode = MODE_NEW_LABEL_INPUT;
                setMode(mode);
            } else if (mode == MODE_NEW_LABEL_INPUT) {
                saveLabel();
            } else if (mode == MODE_NEW_LABEL_LIST) {
                saveLabel();
            } else if (mode == MODE_NEW_LABEL_CREATE) {
                saveLabel();
            } else if (mode == MODE_DEFAULT_LIST) {
                mode = MODE_DEFAULT_EDIT;
                setMode(mode);
            } else if (mode == MODE_DEFAULT_EDIT) {
                saveLabel();
            }
        }
    }

    /**
     * Checks run in order: empty, history name, new-word-book name, existing label. The first
     * check that fails shows a toast and stops. Example: input " Verbs " is trimmed to "Verbs"; if
     * a label named Verbs is already listed, the exists toast is shown and nothing is sent.
     */
    private void saveLabel() {
        String name = newLabelInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, R.string.input_lable_name_null_toast_text,
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(name, favoriteName)) {
            Toast.makeText(context, R.string.input_lable_name_history_text,
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(name, defaultLabelName)) {
            Toast.makeText(context, R.string.input_lable_name_shengzib_text,
                    Toast.LENGTH_SHORT).show();
        } else {
            for (CollectionItem entry : labelList) {
                WordLabel label = (WordLabel) entry;
                if (label != null && TextUtils.equals(name, label.name)) {
                    Toast.makeText(context, R.string.input_lable_name_exist_toast_text,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The folder add and the word add are sent one after the other without waiting. Their
            // results arrive separately in onFolderAdded and onItemAdded, and onItemAdded closes
            // the dialog.
            String id = FolderHelper.createId(name);
            WordLabel label = new WordLabel(id);
            label.name = name;
            label.timestamp = System.currentTimeMillis();
            label.userId = FolderHelper.getUserId(context);
            CollectionManager.getInstance(context).addFolder(addLabelRequestId, label);

            if (wordEntry != null) {
                WordEntry entry = new WordEntry(wordEntry.getKey(), label.getId());
                entry.copyFrom(wordEntry);
                CollectionManager.getInstance(context).addItem(addWordRequestId, entry);
                pendingLabelName = label.name;
            }
        }
    }

    /**
     * Applies a mode's visibility, focus, button look, title and keyboard state. It does not
     * assign the mode field.
     */
    private void setMode(int mode) {
        switch (mode) {
            case MODE_FAVORITE_LIST:
                promptView.setVisibility(View.VISIBLE);
                detailInput.setVisibility(View.GONE);
                detailInput.findFocus();
                newLabelInput.setVisibility(View.GONE);
                cancelButton.setBackgroundResource(R.drawable.close_button_selector);
                titleView.setText(R.string.favorite_title);
                TypefaceUtils.applyTypeface(context, titleView);
                confirmButton.setText(R.string.create_new);
                confirmButton.setEnabled(true);

                // Reuses the stored keyboard height so the list fills the area the keyboard would
                // cover. A height of 0 or less means nothing has been measured yet, and the layout
                // height is kept.
                int height = SettingsProvider.getKeyboardHeight(context);
                if (height > 0) {
                    listView.getLayoutParams().height = height;
                    listView.requestLayout();
                }
                break;
            case MODE_FAVORITE_EDIT:
                promptView.setVisibility(View.GONE);
                detailInput.setVisibility(View.VISIBLE);
                detailInput.requestFocus();
                newLabelInput.setVisibility(View.GONE);
                confirmButton.setBackgroundResource(R.drawable.save_button_selector);
                confirmButton.setText("");
                confirmButton.setEnabled(true);
                titleView.setText(R.string.favorite_title);
                TypefaceUtils.applyTypeface(context, titleView);
                cancelButton.setBackgroundResource(R.drawable.close_button_selector);

                showKeyboard();
                break;
            case MODE_FAVORITE_ADD:
                promptView.setVisibility(View.GONE);
                detailInput.setVisibility(View.VISIBLE);
                detailInput.findFocus();
                newLabelInput.setVisibility(View.GONE);
                confirmButton.setText(R.string.create_new);
                confirmButton.setEnabled(true);
                titleView.setText(R.string.favorite_title);
                TypefaceUtils.applyTypeface(context, titleView);
                cancelButton.setBackgroundResource(R.drawable.close_button_selector);

                hideKeyboard();
                break;
            case MODE_NEW_LABEL_INPUT:
                promptView.setVisibility(View.GONE);
                detailInput.setVisibility(View.GONE);
                newLabelInput.setVisibility(View.VISIBLE);
                newLabelInput.requestFocus();
                confirmButton.setBackgroundResource(R.drawable.save_button_selector);
                confirmButton.setText("");
                // Rechecks here because inputWatcher only fires when the text changes, not when
                // the field becomes visible.
                if (newLabelInput.getText().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                titleView.setText(R.string.create_new_lable);
                TypefaceUtils.applyTypeface(context, titleView);
                cancelButton.setBackgroundResource(R.drawable.cancel_button_selector);

                showKeyboard();
                break;
            case MODE_NEW_LABEL_LIST:
                promptView.setVisibility(View.GONE);
                detailInput.setVisibility(View.GONE);
                newLabelInput.setVisibility(View.VISIBLE);
                newLabelInput.requestFocus();
                confirmButton.setBackgroundResource(R.drawable.save_button_selector);
                confirmButton.setText("");
                if (newLabelInput.getText().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                titleView.setText(R.string.create_new_lable);
                TypefaceUtils.applyTypeface(context, titleView);
                cancelButton.setBackgroundResource(R.drawable.close_button_selector);

                showKeyboard();
                break;
            case MODE_NEW_LABEL_CREATE:
                promptView.setVisibility(View.GONE);
                detailInput.setVisibility(View.GONE);
                newLabelInput.setVisibility(View.VISIBLE);
                // Clearing the text fires inputWatcher; the check that follows then always
                // disables confirm.
                newLabelInput.setText("");
                newLabelInput.requestFocus();
                confirmButton.setBackgroundResource(R.drawable.save_button_selector);
                confirmButton.setText("");
                if (newLabelInput.getText().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                titleView.setText(R.string.create_new_lable);
                TypefaceUtils.applyTypeface(context, titleView);
                cancelButton.setBackgroundResource(R.drawable.close_button_selector);

                hideKeyboard();
                break;
            case MODE_DEFAULT_LIST:
                promptView.setVisibility(View.GONE);
                detailInput.setVisibility(View.GONE);
                newLabelInput.setVisibility(View.GONE);
                confirmButton.setBackgroundColor(Color.TRANSPARENT);
                confirmButton.setText(R.string.create_new);
                confirmButton.setEnabled(true);
                cancelButton.setBackgroundResource(R.drawable.close_button_selector);
                titleView.setText(R.string.favorite_title);
                TypefaceUtils.applyTypeface(context, titleView);

                int height2 = SettingsProvider.getKeyboardHeight(context);
                if (height2 > 0) {
                    // Adds 74 dp to the keyboard height. Example: 600 px at density 3 gives 600 +
                    // 222 = 822 px.
                    int height3 = (int) (height2 + 74.0f * AppUtils.getDensity((Activity) context));
                    listView.getLayoutParams().height = height3;
                    listView.requestLayout();
                }
                hideKeyboard();
                break;
            case MODE_DEFAULT_EDIT:
                promptView.setVisibility(View.GONE);
                detailInput.setVisibility(View.GONE);
                newLabelInput.setVisibility(View.VISIBLE);
                newLabelInput.requestFocus();
                confirmButton.setBackgroundResource(R.drawable.save_button_selector);
                confirmButton.setText("");
                if (newLabelInput.getText().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                titleView.setText(R.string.create_new_lable);
                TypefaceUtils.applyTypeface(context, titleView);
                cancelButton.setBackgroundResource(R.drawable.cancel_button_selector);

                int height4 = SettingsProvider.getKeyboardHeight(context);
                if (height4 > 0) {
                    listView.getLayoutParams().height = height4;
                    listView.requestLayout();
                }
                showKeyboard();
                break;
            default:
                DebugUtils.reportUnexpected(mode);
                break;
        }
    }

    /**
     * Reads labelList and mode from the enclosing dialog on every call, so notifyDataSetChanged is
     * enough to reflect a new list or mode.
     */
    private class LabelAdapter
            extends BaseAdapter
            implements View.OnClickListener {
        public int getCount() {
            return labelList.size();
        }

        public WordLabel getLabelAt(int position) {
            if (position >= 0
                    && position < labelList.size()) {
                return (WordLabel) labelList.get(position);
            } else {
                return null;
            }
        }

        public Object getItem(int position) {
            return getLabelAt(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given. The label is looked up by a position within
         * getCount, so it comes from the current list.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LinearLayout.inflate(context,
                        R.layout.lable_listview_item, null);
            }
            TextView nameView = convertView.findViewById(R.id.lable_listview_item_name_id);
            TextView countView = convertView.findViewById(R.id.lable_listview_item_count_id);
            WordLabel label = getLabelAt(position);
            nameView.setText(label.name);
            countView.setText(label.getItemCount() + "");
            TypefaceUtils.applyTypeface(context, nameView, countView);
            // Rows look disabled in modes that show the name field; onClick makes the same check,
            // so taps do nothing there.
            if (mode == MODE_NEW_LABEL_LIST
                    || mode == MODE_NEW_LABEL_CREATE
                    || mode == MODE_DEFAULT_EDIT) {
                convertView.setEnabled(false);
            } else {
                convertView.setEnabled(true);
            }

            // The tag carries the row's label to onClick, because the adapter is the listener
            // shared by every row.
            convertView.setTag(label);
            convertView.setOnClickListener(this);

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while a word add is pending, so one tap sends only one addItem.
            if (addInProgress) {
                return;
            }
            // Taps are ignored in every mode where a new label name is being entered.
            if (mode == MODE_NEW_LABEL_INPUT
                    || mode == MODE_NEW_LABEL_LIST
                    || mode == MODE_NEW_LABEL_CREATE
                    || mode == MODE_DEFAULT_EDIT) {
                return;
            }
            WordLabel label = (WordLabel) v.getTag();
            if (wordEntry != null && label != null) {
                WordEntry entry = new WordEntry(
                        wordEntry.getKey(),
                        label.getId());
                entry.copyFrom(wordEntry);
                CollectionManager.getInstance(context).addItem(addWordRequestId, entry);
                pendingLabelName = label.name;
                addInProgress = true;
            }
        }
    }

    /**
     * Estimates the keyboard height as the gap between the root view's height and the visible
     * frame's bottom, stores it in settings, and resizes the list to fit.
     */
    void adjustListHeight() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // This expression reduces to r.bottom.
        int bottom = r.bottom - r.top + r.top;
        // The first pass only records a baseline; the height is measured only when a later pass
        // reports a different bottom.
        if (keyboardBottom == 0) {
            keyboardBottom = bottom;
        } else if (keyboardBottom != bottom) {
            keyboardBottom = bottom;

            // the visible frame ends above the root view: the soft keyboard covers the rest
            if (keyboardBottom < rootView.getHeight()) {
                // Example: a root height of 1920 and a visible bottom of 1200 give a keyboard
                // height of 720.
                int keyboardHeight = rootView.getHeight() - keyboardBottom;

                int oldHeightDiff = SettingsProvider.getKeyboardHeight(context);
                // The setting is written and the list resized only when the height changed. In
                // MODE_DEFAULT_LIST the same 74 dp extra is added as in setMode.
                if (oldHeightDiff != keyboardHeight) {
                    SettingsProvider.setKeyboardHeight(context, keyboardHeight);

                    int height = keyboardHeight;
                    if (mode == MODE_DEFAULT_LIST) {
                        height = (int) (74.0f * AppUtils.getDensity((Activity) context) + keyboardHeight);
                    }
                    listView.getLayoutParams().height = height;
                    listView.requestLayout();
                }
            }
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on both text fields, since setMode calls this with either one
        // visible.
        imm.showSoftInput(detailInput, InputMethodManager.SHOW_FORCED);
        imm.showSoftInput(newLabelInput,
                InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(detailInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(newLabelInput.getWindowToken(), 0);
    }

    /**
     * Builds the ad configuration, places an auto-refreshing banner in bannerContainer and logs
     * each banner event through AppUtils.
     */
    private void initAds() {
        AdConfig config = new AdConfig();
        config.appInfo = new AdConfig.AppInfo();
        config.platformInfo = new AdConfig.PlatformInfo();
        config.appInfo.name = "zidian";
        config.appInfo.key = "YOUR_APP_KEY";
        config.appInfo.channel = AppUtils.getChannel(context);
        config.platformInfo.appId = "YOUR_AD_APP_ID";
        config.platformInfo.placementId = "YOUR_AD_PLACEMENT_ID";

        adsBanner = new BannerAd((Activity) context, bannerContainer, config);
        adsBanner.setAutoRefresh(true);
        adsBanner.setListener(new BannerAd.Listener() {
            @Override
            public void onEvent(String title) {
                AppUtils.logAdEvent(context, title);
            }
        });
        adsBanner.setPosition("ads_favorite_newword");
        adsBanner.load();
    }

    /**
     * Invoked from both dismiss and onCancel, so the owner is notified whichever way the dialog
     * closes.
     */
    public static abstract interface DismissCallback {
        abstract void onDismiss();
    }
}
