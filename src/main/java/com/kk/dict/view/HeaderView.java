/*
 * A header bar with a back button, a title, a favorite toggle and a "more" popup offering search,
 * vocabulary, font size, home, brightness and share. Every click goes through the one onClick
 * dispatch. Some clicks start activities directly, and the rest are passed to the
 * OnHeaderActionListener set by the screen. The favorite button is kept in step with
 * CollectionManager: setWordInfo sends a query, and a collection observer matches replies by
 * request keys taken from this view's hash code and then updates the button image. The listener
 * must be set before back, brightness, share or font size events fire, because it is used without
 * a null check.
 */
package com.kk.dict.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.kk.dict.R;
import com.kk.dict.activity.CizuDetailActivity;
import com.kk.dict.activity.DetailActivity;
import com.kk.dict.activity.FavoriteActivity;
import com.kk.dict.activity.HomeActivity;
import com.kk.dict.activity.SearchActivity;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.collection.WordEntry;
import com.kk.dict.user.sync.FavoriteItem;
import com.kk.dict.utils.TypefaceUtils;
import com.lorvalin.collection.CollectionObserver;
import com.lorvalin.collection.CollectionEvents;
import com.lorvalin.collection.CollectionManager;

public class HeaderView extends LinearLayout implements View.OnClickListener,
		FontSizeDialog.FontSizeListener, LabelDialog.DismissCallback {
	private Button backButton;
	private Button moreButton;
	private Button collectionButton;
	private TextView titleTextView;
	private OnHeaderActionListener headerListener;
	private Context context;
	private PopupWindow popupWindow;
	private TextView searchButton;
	private TextView vocabularyButton;
	private TextView fontSizeButton;
	private TextView homeButton;
	private TextView brightnessButton;
	private TextView shareButton;
	private LinearLayout shareLayout;
	/**
	 * Null until setWordInfo is called; while it is null, taps on the favorite button do nothing.
	 */
	private WordEntry wordInfo;
	/**
	 * The header's local belief that the word is saved. A click flips it straight away, and the
	 * collection callbacks correct it afterwards.
	 */
	private boolean favorited;
	/**
	 * Request key for favorite queries; replies carrying any other key are ignored.
	 */
	private int favoriteKey;
	/**
	 * Request key for removals, kept separate so that removal replies are not mistaken for query
	 * replies.
	 */
	private int favoriteKeyAlt;
	/**
	 * Held in a field so the same instance can be unregistered on detach.
	 */
	private CollectionObserver collectionListener;
	private FragmentManager fragmentManager;

	/**
	 * Both constructors store the context before initViews, which needs it for inflation, and both
	 * register the collection observer.
	 */
	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public HeaderView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Only one listener is kept; each call replaces the one before.
	 */
	public void setOnBackClickListener(OnHeaderActionListener listener) {
		headerListener = listener;
	}

	public void setHeaderListener(OnHeaderActionListener listener) {
		setOnBackClickListener(listener);
	}

	/** Kept for the screens that hand their fragment manager to the header. */
	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * The header layout is inflated straight into this LinearLayout. The popup content is inflated
	 * on its own with no parent and wrapped in a PopupWindow sized to its content.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.header, this);
		backButton = findViewById(R.id.header_back_button_id);
		moreButton = findViewById(R.id.header_more_button_id);
		collectionButton = findViewById(R.id.header_collection_button_id);
		titleTextView = findViewById(R.id.header_title_textview_id);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		collectionButton.setOnClickListener(this);
		View view = LayoutInflater.from(context).inflate(R.layout.header_popup,
				null);
		searchButton = view.findViewById(R.id.header_search_button_id);
		vocabularyButton = view.findViewById(R.id.header_vocabulary_button_id);
		fontSizeButton = view.findViewById(R.id.header_fontsize_button_id);
		homeButton = view.findViewById(R.id.header_gomain_button_id);
		brightnessButton = view.findViewById(R.id.header_brightness_button_id);
		shareButton = view.findViewById(R.id.header_share_button_id);
		shareLayout = view.findViewById(R.id.linear_share);
		TypefaceUtils.applyTypeface(context, searchButton, brightnessButton, fontSizeButton, homeButton, vocabularyButton, shareButton);
		searchButton.setOnClickListener(this);
		vocabularyButton.setOnClickListener(this);
		fontSizeButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		brightnessButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		view.setFocusableInTouchMode(true);
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Focusable, so the popup takes key input, such as back, while it is showing.
		popupWindow.setFocusable(true);
		// Request ids derived from this view instance, used to match collection callbacks
		int hash = this.hashCode();
		// For example, a hash code of 1000 gives a query key of 1000 and a removal key of 1001.
		favoriteKey = hash + 0;
		favoriteKeyAlt = hash + 1;
		registerCollectionListener();
	}

	/**
	 * The observer reacts only to replies that carry this header's keys.
	 */
	private void registerCollectionListener() {
		collectionListener = new CollectionEvents() {

			@Override
			public void onFavoriteQueried(int result, int what, int obj) {
				if (result == favoriteKey) {
					// A what of 0 is taken as an answered query. An obj of 0 then means the word
					// is not saved and shows the add image; any other obj means it is saved and
					// shows the remove image.
					if (what == 0) {
						if (obj == 0) {
							favorited = false;
							collectionButton.setBackgroundResource(
									R.drawable.button_collection_add_selector);
						} else {
							favorited = true;
							collectionButton.setBackgroundResource(
									R.drawable.button_collection_remove_selector);
						}
					}
				}
				
			}

			@Override
			public void onFavoriteRemoved(int result, int success) {
				// A success of 0 shows the add image and leaves favorited false as the click set
				// it; any other value sets favorited back to true.
				if (result == favoriteKeyAlt) {
					if (success == 0) {
						collectionButton.setBackgroundResource(
								R.drawable.button_collection_add_selector);
						
					} else {
						favorited = true;
					}
				}
				
			}
		};
		CollectionManager.getInstance(context).registerObserver(collectionListener);
	}

	/**
	 * The typeface is applied after the text is set.
	 */
	public void setTitleText(int resId) {
		titleTextView.setText(resId);
		TypefaceUtils.applyTypeface(context, titleTextView);
	}

	public void setTitle(int resId) {
		setTitleText(resId);
	}

	/**
	 * Takes a View visibility constant for the share row inside the popup.
	 */
	public void setShareItemVisible(int visible) {
		shareLayout.setVisibility(visible);
	}

	/**
	 * Analytics names are picked by the exact class of the context, so a subclass of
	 * DetailActivity matches neither branch.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			headerListener.onBackClick();
		} else if (v.equals(moreButton)) {
			// The popup drops down below the more button; onMoreClick on the listener is not
			// called.
			popupWindow.showAsDropDown(moreButton);
			if (context.getClass().equals(DetailActivity.class)) {
				Analytics.onEvent(context, "detail_menu_click");
			} else if (context.getClass().equals(CizuDetailActivity.class)) {
				Analytics.onEvent(context, "cizu_menu_click");
			}
		} else if (v.equals(searchButton)) {
			Intent intent = new Intent(context, SearchActivity.class);
			context.startActivity(intent);
			popupWindow.dismiss();
			if (context.getClass().equals(DetailActivity.class)) {
				Analytics.onEvent(context, "detail_search_click");
			} else if (context.getClass().equals(CizuDetailActivity.class)) {
				Analytics.onEvent(context, "cizu_search_click");
			}
		} else if (v.equals(vocabularyButton)) {
			popupWindow.dismiss();
			Intent intent = new Intent(context, FavoriteActivity.class);
			context.startActivity(intent);
			if (context.getClass().equals(DetailActivity.class)) {
				Analytics.onEvent(context, "detail_history_click");
			} else if (context.getClass().equals(CizuDetailActivity.class)) {
				Analytics.onEvent(context, "cizu_history_click");
			}
		} else if (v.equals(collectionButton)) {
			// An unsaved word opens LabelDialog and is marked saved at once; the dismiss callback
			// then queries again for the real state. A saved word is marked unsaved and a removal
			// is sent with the removal key. The image changes only in the observer callbacks.
			if (wordInfo != null) {
				if (!favorited) {
					LabelDialog labelDialog = new LabelDialog(context, wordInfo, true);
					labelDialog.setDismissCallback(this);
					labelDialog.show();
					Analytics.onEvent(context, "detail_favorites_new_click");
					favorited = true;
				} else {
					if (wordInfo != null) {
						favorited = false;
						CollectionManager.getInstance(context).removeFavorite(favoriteKeyAlt,
								wordInfo);
					}
				}
			}
		} else if (v.equals(fontSizeButton)) {
			// The dialog reports back through onFontSizeChanged here, which forwards the size to
			// the screen's listener.
			FontSizeDialog fontSizeDialog = new FontSizeDialog(context);
			fontSizeDialog.showDialog();
			fontSizeDialog.setFontSizeListener(this);
			popupWindow.dismiss();
			if (context.getClass().equals(DetailActivity.class)) {
				Analytics.onEvent(context, "detail_word_size_click");
			} else if (context.getClass().equals(CizuDetailActivity.class)) {
				Analytics.onEvent(context, "cizu_wordsize_click");
			}
		} else if (v.equals(homeButton)) {
			Intent intent = new Intent(context, HomeActivity.class);
			// If HomeActivity is already in the task, the activities above it are finished and it
			// is brought to the front.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			popupWindow.dismiss();
			if (context.getClass().equals(DetailActivity.class)) {
			} else if (context.getClass().equals(CizuDetailActivity.class)) {
			}
		} else if (v.equals(brightnessButton)) {
			// Brightness and share are left to the screen, and the popup is closed after the
			// screen handles them.
			headerListener.onBrightnessClick();
			popupWindow.dismiss();
		} else if (v.equals(shareButton)) {
			headerListener.onShareClick();
			popupWindow.dismiss();
		}
	}

	/**
	 * The header's events. The screens answer them under several names, so each event falls
	 * through to the next name: back to onClose, share to onShareItemClick and showShareDialog,
	 * font size to onFontSizeChanged and onTabChanged. Brightness has the one name
	 * onBrightnessClick. A screen overrides the one it uses.
	 */
	public interface OnHeaderActionListener {
		public default void onBackClick() {
			onClose();
		}
		/**
		 * HeaderView calls only this name, from its own onFontSizeChanged, so a screen that
		 * overrides any link of the chain still gets the size.
		 */
		public default void onFontSizeChange(int size) {
			onFontSizeChanged(size);
		}
		public default void onClose() {
		}
		public default void onFontSizeChanged(int fontSize) {
			onTabChanged(fontSize);
		}
		public default void onTabChanged(int fontSize) {
		}
		public default void onBrightnessClick() {
		}
		/** The more button opens the header's own popup; a screen's menu of its own is not called. */
		public default void onMoreClick() {
		}
		public default void onShareClick() {
			onShareItemClick();
		}
		public default void onShareItemClick() {
			showShareDialog();
		}
		public default void showShareDialog() {
		}
		public default void showLoadingDialog() {
		}
		public default void hideLoadingDialog() {
		}
	}

	/**
	 * Adds nothing, so an implementation of it can be passed wherever an OnHeaderActionListener is
	 * taken.
	 */
	public interface HeaderListener extends OnHeaderActionListener {
	}

	public interface OnBackClickListener extends OnHeaderActionListener {
	}

	public interface OnHeaderClickListener extends OnHeaderActionListener {
	}

	/**
	 * Runs when LabelDialog closes and queries again with the query key, so the button shows
	 * whether the dialog actually saved the word.
	 */
	@Override
	public void onDismiss() {
		if (wordInfo != null) {
			CollectionManager.getInstance(context).queryFavorite(favoriteKey, wordInfo);
		}
		
	}

	/**
	 * The answer comes back through onFavoriteQueried, which sets favorited and the button image.
	 */
	public void setWordInfo(WordEntry wordInfo) {
		this.wordInfo = wordInfo;
		CollectionManager.getInstance(context).queryFavorite(favoriteKey, this.wordInfo);
	}

	/** A FavoriteItem is the same word as a WordEntry: name, pinyin, note, case and dictionary type. */
	public void setWordInfo(FavoriteItem item) {
		// create takes no description, so it is copied onto the entry before the shared overload
		// sends its query.
		WordEntry entry = WordEntry.create(item.mName, item.mPinyin, item.mZipin, item.mType);
		entry.description = item.mDesc;
		setWordInfo(entry);
	}

	/**
	 * FontSizeDialog callback; the size is passed on under the name onFontSizeChange.
	 */
	@Override
	public void onFontSizeChanged(int size) {
		headerListener.onFontSizeChange(size);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers again on each attach, matching the unregister below.
		CollectionManager.getInstance(context).registerObserver(collectionListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregistered on detach so the manager stops calling into a view that has left the
		// window.
		CollectionManager.getInstance(context).unregisterObserver(collectionListener);
	}
	
	/**
	 * Opens the same popup as the more button but sends no analytics event.
	 */
	public void showMoreMenu() {
		popupWindow.showAsDropDown(moreButton);
	}

	public void showMenu() {
		showMoreMenu();
	}
}
