/*
 * Shows a one-time guide screen for the floating search feature. One tap on the prompt closes it
 * and stores false under "share_floating" in the "share" preferences. Opening the screen is
 * reported to analytics.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;

public class FloatingBlankActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.floating_blank_activity_layout);

        RelativeLayout relativeLayout = findViewById(R.id.floating_search_first_prompt);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() only ends the activity once this handler returns, so the preference
                // write below still runs. commit() writes synchronously.
                SharedPreferences sp = getSharedPreferences("share",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("share_floating", false);
                editor.commit();
            }
        });

        Analytics.onEvent(this, "floating_permission_guide_resume");
    }
}
