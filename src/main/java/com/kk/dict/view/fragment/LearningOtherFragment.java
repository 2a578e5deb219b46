/*
 * Builds a discovery screen of shortcuts: a row of web games, a grid of grade and term entries for
 * word strokes, a strip of study material covers, and entry lines that open fuller screens.
 * onCreateView inflates the binding, and initViews copies its views into fields and registers this
 * fragment as their click listener. onClick then matches the clicked view against those fields and
 * starts the matching activity. Once the view exists, onViewCreated asks DataRequestManager for
 * the material list with this fragment as callback, and onDataLoaded turns the returned items into
 * cover views. onItemClick maps taps in a list, whose first row is ignored, to an article, a
 * subject or a download.
 */
package com.kk.dict.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.activity.GameActivity;
import com.kk.dict.activity.LeyuanActivity;
import com.kk.dict.activity.MaterialAllActivity;
import com.kk.dict.activity.MaterialListActivity;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.StudentWordStrokeActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.databinding.FragmentLearningOtherBinding;
import com.kk.dict.data.DataRequestManager;
import com.kk.dict.db.DbCallbacks;
import com.kk.dict.data.material.MaterialResult;
import com.kk.dict.user.news.IndexListInfo;
import com.kk.dict.view.MaterialCoverView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

import com.kk.dict.stats.EventTracker;

@Deprecated
public class LearningOtherFragment extends RxFragment implements View.OnClickListener, DbCallbacks.DataLoadListener,
		AdapterView.OnItemClickListener {

	/**
	 * Set in onCreateView and read by initViews, so every view field below is null until the
	 * layout has been inflated.
	 */
	private FragmentLearningOtherBinding binding;

	/**
	 * Each game entry opens GameActivity with its own url extra, but only when a connection is
	 * present; otherwise a toast is shown.
	 */
	private TextView clearAwayGame, clearAwayDekaronGame, magic18Game,
			hitMoleGame, flappyWordGame;
	private LinearLayout studyContentLine;

	/**
	 * The two digits of each name match the grade and term extras that onClick sends:
	 * studentWordGrade41 sends grade 4, term 1. The grades run from 1 to 6 and the terms are 1 or
	 * 2.
	 */
	private ImageView studentWordGrade11,studentWordGrade12, studentWordGrade21,studentWordGrade22,
	studentWordGrade31,studentWordGrade32, studentWordGrade41,studentWordGrade42,
	studentWordGrade51,studentWordGrade52,studentWordGrade61,studentWordGrade62;
	/**
	 * initViews makes the game line, its dividers and its scroll container visible, whatever the
	 * layout file sets.
	 */
	private View studentWordLine,studyLine, gameLine, gameLineDivider, gameLineBottomDivider,
			gameLineScroll;
	/**
	 * onItemClick reads this list to map a tapped position to an entry.
	 */
	private List<IndexListInfo.IndexData> indexDataList;

	/**
	 * Shows the without_network_toast_text toast and returns false when there is no internet
	 * connection, so callers can return early.
	 */
	private boolean checkNetwork(){
		if(!NetWorkUtil.isInternetConnected(getActivity())){
			Toast.makeText(getActivity(),R.string.without_network_toast_text,Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * The result comes back through onDataLoaded under the same request code, which that method
	 * filters on.
	 */
	private void loadMaterialList() {
		DataRequestManager.getInstance().requestData(12002, -1L, this);
	}

	/**
	 * Lays out the covers horizontally with equal side margins. One params object is shared by all
	 * covers, so every cover gets the same margins.
	 */
	private void addMaterialCovers(List<MaterialResult.MaterialItem> items) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int screenWidth = AppUtils.getScreenWidth(getActivity());
		float ratio = AppUtils.getScreenDensity(getActivity());
		int margin = (int) (6 * ratio);
		// Reserves 285dp plus the outer margins and splits the rest into six equal gaps. At 1080px
		// width and density 3, margin is 18px and space is (1080 - 36 - 855) / 6 = 31.5, truncated
		// to 31px on each side of every cover.
		int space = (int)((screenWidth - margin * 2 - 285 * ratio) / 6f);
		// Adds the margin to whatever horizontal padding the container already has, and clears its
		// vertical padding.
		studyContentLine.setPadding(studyContentLine.getPaddingLeft() + margin, 0, studyContentLine.getPaddingRight() + margin, 0);
		params.setMargins(space, 0, space, 0);
		for (final MaterialResult.MaterialItem item : items) {
			MaterialCoverView coverView = new MaterialCoverView(getActivity());
			coverView.setLayoutParams(params);
			// item is final so the click listener below can capture it. Its id picks the
			// background and is also passed as material_id to MaterialListActivity.
			coverView.setBackgroundSelector(item.id);
			coverView.setTextName(item.name);
			coverView.setTextPinyin(item.pinyin);
			coverView.setTextDetail(item.detail);
			coverView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getActivity(), MaterialListActivity.class);
					intent.putExtra("material_id", item.id);
					startActivity(intent);
				}
			});
			studyContentLine.addView(coverView);
		}
	}

	@Override
	public void onDataLoaded(int code, Object data) {
		// isAdded guards against a result that arrives after the fragment has left its activity,
		// when getActivity() would be null. data is cast without a check, so this code must
		// deliver a list of MaterialItem.
		if (code == 12002 && isAdded()) {
            addMaterialCovers((List<MaterialResult.MaterialItem>) data);
		}
	}

	/**
	 * Views are told apart by comparing against the fields set in initViews. The five game
	 * branches share one pattern: log an event, check the connection, then launch GameActivity
	 * with a url or show the without_network toast. The line and grade branches open their
	 * activity with no connection check.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(clearAwayGame)) {
			EventTracker.onEvent(getActivity(), "discover_linkingk_click");
			if (NetWorkUtil.isInternetConnected(getActivity())) {
				Intent intent = new Intent(getActivity(),
						GameActivity.class);
				intent
						.putExtra(
								"url",
								"https://static.example/s/canvas/Homophony2/index.html?client=c");
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(clearAwayDekaronGame)) {
			EventTracker.onEvent(getActivity(), "discover_linkinga_click");
			if (NetWorkUtil.isInternetConnected(getActivity())) {
				Intent intent = new Intent(getActivity(),
						GameActivity.class);
				intent
						.putExtra(
								"url",
								"https://static.example/s/canvas/Homophony/index.html?client=c");
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(magic18Game)) {
			EventTracker.onEvent(getActivity(), "discover_magic18_click");
			if (NetWorkUtil.isInternetConnected(getActivity())) {
				Intent intent = new Intent(getActivity(),
						GameActivity.class);
				intent
						.putExtra(
								"url",
								"https://static.example/s/canvas/Mozi18/index.html?client=c");
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(hitMoleGame)) {
			EventTracker.onEvent(getActivity(), "discover_hitmole_click");
			if (NetWorkUtil.isInternetConnected(getActivity())) {
				Intent intent = new Intent(getActivity(),
						GameActivity.class);
				intent
						.putExtra(
								"url",
								"https://static.example/s/canvas/HitMole/index.html?client=c");
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(flappyWordGame)) {
			EventTracker.onEvent(getActivity(), "discover_flappy_word_click");
			if (NetWorkUtil.isInternetConnected(getActivity())) {
				Intent intent = new Intent(getActivity(),
						GameActivity.class);
				intent
						.putExtra(
								"url",
								"https://static.example/s/canvas/FlappyWord/index.html?client=c");
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.without_network,
						Toast.LENGTH_SHORT).show();
			}
		} else if(v.equals(studentWordLine)){
			Intent intent  = new Intent(getActivity(), StudentWordStrokeActivity.class);
			startActivity(intent);
		} else if (v.equals(studyLine)) {
			Intent intent = new Intent(getActivity(), MaterialAllActivity.class);
			startActivity(intent);
		} else if(v.equals(gameLine)){
			Intent intent = new Intent(getActivity(), LeyuanActivity.class);
			startActivity(intent);
		}else if(v.equals(studentWordGrade11)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 1);
			intent.putExtra("param_student_term", 1);
			startActivity(intent);
		}else if(v.equals(studentWordGrade12)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 1);
			intent.putExtra("param_student_term", 2);
			startActivity(intent);
		}else if(v.equals(studentWordGrade21)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 2);
			intent.putExtra("param_student_term", 1);
			startActivity(intent);
		}else if(v.equals(studentWordGrade22)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 2);
			intent.putExtra("param_student_term", 2);
			startActivity(intent);
		}else if(v.equals(studentWordGrade31)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 3);
			intent.putExtra("param_student_term", 1);
			startActivity(intent);
		}else if(v.equals(studentWordGrade32)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 3);
			intent.putExtra("param_student_term", 2);
			startActivity(intent);
		}else if(v.equals(studentWordGrade41)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 4);
			intent.putExtra("param_student_term", 1);
			startActivity(intent);
		}else if(v.equals(studentWordGrade42)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 4);
			intent.putExtra("param_student_term", 2);
			startActivity(intent);
		}else if(v.equals(studentWordGrade51)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 5);
			intent.putExtra("param_student_term", 1);
			startActivity(intent);
		}else if(v.equals(studentWordGrade52)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 5);
			intent.putExtra("param_student_term", 2);
			startActivity(intent);
		}else if(v.equals(studentWordGrade61)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 6);
			intent.putExtra("param_student_term", 1);
			startActivity(intent);
		}else if(v.equals(studentWordGrade62)){
			Intent intent = new Intent(getActivity(),StudentWordStrokeActivity.class);
			intent.putExtra("param_student_grade", 6);
			intent.putExtra("param_student_term", 2);
			startActivity(intent);
		}

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToParent is false because the fragment manager attaches the returned root to the
		// container itself.
		binding = FragmentLearningOtherBinding.inflate(inflater, container, false);
		// Must run after inflation and before returning, so the fields and listeners exist before
		// the view is shown.
		initViews();
		return binding.getRoot();
	}

	/**
	 * Every tap is logged before the position is checked, including taps on row 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		EventTracker.onEvent(getActivity(),"discover_news_details");
		// Row 0 is skipped and the remaining rows shift down by one, so position 3 reads list
		// index 2. Positions past the end of the list are ignored.
		if(position!=0){
			position--;
			if(position<indexDataList.size()) {
				IndexListInfo.IndexData indexData = indexDataList.get(position);
				if(indexData.mType==IndexListInfo.TYPE_ARTICLE){//文章
					// Articles and subjects need a connection. checkNetwork shows its own toast
					// before the early return.
					if(!checkNetwork()){
						return;
					}
					Intent intent = new Intent(getActivity(),NewsDetailActivity.class);
					intent.putExtra("artic_id",indexData.mId);
					// The category id is converted to an Integer before it is put into the intent,
					// and the first image url is sent as the thumbnail.
					intent.putExtra("category_id",Integer.valueOf(indexData.mCategoryId));
					intent.putExtra("thumb_url",indexData.mImageUrls[0]);
					intent.putExtra("share_title",indexData.mTitle);
					intent.putExtra("category_name",indexData.mCategoryName);
					startActivity(intent);
				}else if(indexData.mType==IndexListInfo.TYPE_SUBJECT){//专题
					if(!checkNetwork()){
						return;
					}
					Intent intent = new Intent(getActivity(),SubjectActivity.class);
					intent.putExtra("subject_id",indexData.mId);
					intent.putExtra("category_name",indexData.mTitle);
					startActivity(intent);
				}else{//app下载
					// Accepts either a mobile data connection or a general internet connection
					// before starting the download.
					if(NetWorkUtil.isMobileDataConnected(getActivity())||NetWorkUtil.isInternetConnected(getActivity())){
						Intent downloadIntent = new Intent("com.kk.dict.action_broadcast_download_file");
						downloadIntent.putExtra("param_download_url",indexData.mLink);
						// The broadcast is sent through the host activity, and the toast only
						// confirms that the request was sent.
						getActivity().sendBroadcast(downloadIntent);
						Toast.makeText(getActivity(),R.string.news_startdownload,Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getActivity(),R.string.without_network_to_download,Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Adds nothing beyond the superclass behaviour.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The request is made here, after the view exists, so studyContentLine is already bound when
	 * onDataLoaded adds covers to it.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadMaterialList();
	}

	/**
	 * Has an empty body, so calling it changes no state.
	 */
	public void reset() {
	}

	/**
	 * Depends on binding being inflated. It is public but is only safe to call after onCreateView
	 * has assigned binding.
	 */
	public void initViews() {
		// game line
		clearAwayGame = binding.homeFoundGameClearAway;
		clearAwayDekaronGame = binding.homeFoundGameClearAwayDekaron;
		magic18Game = binding.homeFoundGameMagic18;
		hitMoleGame = binding.homeFoundGameHitmole;
		flappyWordGame = binding.homeFoundGameFlappyWord;

		studyContentLine = binding.homeFoundStudyContentLine;
		studentWordGrade11 = binding.studentWordGrade11;
		studentWordGrade12= binding.studentWordGrade12;
		studentWordGrade21= binding.studentWordGrade21;
		studentWordGrade22= binding.studentWordGrade22;
		studentWordGrade31= binding.studentWordGrade31;
		studentWordGrade32= binding.studentWordGrade32;
		studentWordGrade41= binding.studentWordGrade41;
		studentWordGrade42= binding.studentWordGrade42;
		studentWordGrade51= binding.studentWordGrade51;
		studentWordGrade52= binding.studentWordGrade52;
		studentWordGrade61= binding.studentWordGrade61;
		studentWordGrade62= binding.studentWordGrade62;

		studentWordLine= binding.studentWordLine;
		studyLine = binding.studyLine;
		gameLine= binding.gameLine;
		gameLineDivider= binding.gameLineDivider;
		gameLineBottomDivider= binding.gameLineBottomDivider;
		gameLineScroll= binding.gameLineLsw;

		studentWordLine.setOnClickListener(this);
		studyLine.setOnClickListener(this);
		gameLine.setOnClickListener(this);
		// Forces the game section visible in code, whatever visibility the layout file sets.
		gameLine.setVisibility(View.VISIBLE);
		gameLineDivider.setVisibility(View.VISIBLE);
		gameLineBottomDivider.setVisibility(View.VISIBLE);
		gameLineScroll.setVisibility(View.VISIBLE);

		// Every game, line and grade view sends its clicks to this fragment's onClick, which
		// relies on these exact field references to tell them apart.
		clearAwayGame.setOnClickListener(this);
		clearAwayDekaronGame.setOnClickListener(this);
		magic18Game.setOnClickListener(this);
		hitMoleGame.setOnClickListener(this);
		flappyWordGame.setOnClickListener(this);

		studentWordGrade11.setOnClickListener(this);
		studentWordGrade12.setOnClickListener(this);
		studentWordGrade21.setOnClickListener(this);
		studentWordGrade22.setOnClickListener(this);
		studentWordGrade31.setOnClickListener(this);
		studentWordGrade32.setOnClickListener(this);
		studentWordGrade41.setOnClickListener(this);
		studentWordGrade42.setOnClickListener(this);
		studentWordGrade51.setOnClickListener(this);
		studentWordGrade52.setOnClickListener(this);
		studentWordGrade61.setOnClickListener(this);
		studentWordGrade62.setOnClickListener(this);
	}
}
