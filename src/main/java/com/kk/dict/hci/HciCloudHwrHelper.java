package com.kk.dict.hci;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sinovoice.hcicloudsdk.api.hwr.HciCloudHwr;
import com.sinovoice.hcicloudsdk.common.hwr.HwrConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Handwriting on the search screen: the strokes written go to the cloud recognizer, its candidate
 * characters fill the candidate row, and a tapped candidate is appended to the search input. The
 * prompt shows while the row is empty.
 */
public class HciCloudHwrHelper {
	private static HciCloudHwrHelper instance;

	private Context context;
	private EditText input;
	private LinearLayout candidateRow;
	private TextView prompt;

	public static synchronized HciCloudHwrHelper getInstance() {
		if (instance == null) {
			instance = new HciCloudHwrHelper();
		}
		return instance;
	}

	private HciCloudHwrHelper() {
	}

	/**
	 * 0 when the recognizer is ready; needs the session of HciCloudSysHelper.
	 */
	public int init(Context context, EditText input, LinearLayout candidateRow, TextView prompt) {
		this.context = context;
		this.input = input;
		this.candidateRow = candidateRow;
		this.prompt = prompt;
		return HciCloudHwr.hciHwrInit(HciConst.getRecogConfig());
	}

	/**
	 * Empties the candidate row for a new character.
	 */
	public void testHwr(HwrConfig config) {
		showCandidates(new ArrayList<String>());
	}

	/**
	 * strokes: x, y pairs, each stroke ended by -1, 0 and the whole by -1, -1.
	 */
	public void startHwr(HwrConfig config, short[] strokes) {
		List<String> candidates = new ArrayList<>();
		if (strokes != null && strokes.length > 0) {
			HciCloudHwr.hciHwrRecog(strokes, config.getStringConfig(), candidates);
		}
		showCandidates(candidates);
	}

	public void release() {
		HciCloudHwr.hciHwrRelease();
		context = null;
		input = null;
		candidateRow = null;
		prompt = null;
	}

	private void showCandidates(List<String> candidates) {
		if (candidateRow == null) {
			return;
		}
		candidateRow.removeAllViews();
		for (final String candidate : candidates) {
			TextView view = new TextView(context);
			view.setText(candidate);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					input.append(candidate);
				}
			});
			candidateRow.addView(view);
		}
		prompt.setVisibility(candidates.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
