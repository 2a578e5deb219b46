/*
 * Lets the user pick one of seven skins and saves the choice through SkinSettings. The starting
 * skin comes from the intent or, failing that, from SkinSettings. onClick saves a new skin, shows
 * a toast and updates currentSkin, and updateSkinSelection marks the button that matches
 * currentSkin. initialSkin is assigned only in onCreate, so when the user leaves, the two are
 * compared. An unchanged skin just finishes, while a changed one returns to HomeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.SkinSettings;
import com.kk.dict.stats.Analytics;

public class SkinActivity extends Activity implements OnClickListener {
    /**
     * Optional int extra naming the skin in use. When it is absent it reads as -1, and the stored
     * setting is used instead.
     */
    public static final String EXTRA_SKIN_TYPE = "param_main_skin_type";
    /**
     * Skin at launch, the reference that decides how the activity is left.
     */
    private int initialSkin;
    /**
     * Skin currently marked as selected. It changes only after SkinSettings.setSkin reports
     * success.
     */
    private int currentSkin;

    private Button titleButton;
    private Button skinButton0;
    private Button skinButton1;
    private Button skinButton2;
    private Button skinButton3;
    private Button skinButton4;
    private Button skinButton5;
    private Button skinButton6;
    private Resources resources;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.skin);
        resources = getResources();
        initialSkin = getIntent().getIntExtra(EXTRA_SKIN_TYPE, -1);
        if (initialSkin == -1) {
            initialSkin = SkinSettings.getSkin(this);
        }
        titleButton = findViewById(R.id.button_title);
        skinButton0 = findViewById(R.id.skin_button_0);
        skinButton1 = findViewById(R.id.skin_button_1);
        skinButton2 = findViewById(R.id.skin_button_2);
        skinButton3 = findViewById(R.id.skin_button_3);
        skinButton4 = findViewById(R.id.skin_button_4);
        skinButton5 = findViewById(R.id.skin_button_5);
        skinButton6 = findViewById(R.id.skin_button_6);
        
        // The title button and all seven skin buttons share this activity's onClick, which tells
        // them apart by view identity.
        titleButton.setOnClickListener(this);
        skinButton0.setOnClickListener(this);
        skinButton1.setOnClickListener(this);
        skinButton2.setOnClickListener(this);
        skinButton3.setOnClickListener(this);
        skinButton4.setOnClickListener(this);
        skinButton5.setOnClickListener(this);
        skinButton6.setOnClickListener(this);
        // updateSkinSelection reads currentSkin, so currentSkin must be set first.
        currentSkin = initialSkin;
        updateSkinSelection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "skin_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(titleButton)) {
            // A changed skin starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP. When HomeActivity
            // is already in the task, this finishes every activity above it, this one included.
            if (currentSkin == initialSkin) {
                finish();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (v.equals(skinButton0)) {
            // The save is skipped when this skin is already current. The && also stops the toast
            // and the state change when setSkin returns false.
            if (currentSkin != 1 &&
                    SkinSettings.setSkin(this, 1)) {
                // The success message is a format string filled with the chosen skin's display
                // name.
                Toast.makeText(this, String.format(resources.getString(R.string.setting_skin_success),
                        resources.getString(R.string.skin_name_classic)), Toast.LENGTH_SHORT).show();
                currentSkin = 1;
                updateSkinSelection();
            }
        } else if (v.equals(skinButton1)) {
            // Skin values 2, 3 and 4 all belong to this button, so any of them counts as already
            // selected. A new choice here always saves 4.
            if (currentSkin != 2 && currentSkin != 3 && currentSkin != 4
                    && SkinSettings.setSkin(this, 4)) {
                Toast.makeText(this, String.format(resources.getString(R.string.setting_skin_success),
                        resources.getString(R.string.skin_name_1)), Toast.LENGTH_SHORT).show();
                currentSkin = 4;
                updateSkinSelection();
            }
        } else if (v.equals(skinButton2)) {
            // Buttons 2 to 6 each map to exactly one skin value, 5 to 9 in order, guarded the same
            // way as button 0.
            if (currentSkin != 5 &&
                    SkinSettings.setSkin(this, 5)) {
                Toast.makeText(this, String.format(resources.getString(R.string.setting_skin_success),
                        resources.getString(R.string.skin_name_2)), Toast.LENGTH_SHORT).show();
                currentSkin = 5;
                updateSkinSelection();
            }
        } else if (v.equals(skinButton3)) {
            if (currentSkin != 6 &&
                    SkinSettings.setSkin(this, 6)) {
                Toast.makeText(this, String.format(resources.getString(R.string.setting_skin_success),
                        resources.getString(R.string.skin_name_3)), Toast.LENGTH_SHORT).show();
                currentSkin = 6;
                updateSkinSelection();
            }
        } else if (v.equals(skinButton4)) {
            if (currentSkin != 7 &&
                    SkinSettings.setSkin(this, 7)) {
                Toast.makeText(this, String.format(resources.getString(R.string.setting_skin_success),
                        resources.getString(R.string.skin_name_4)), Toast.LENGTH_SHORT).show();
                currentSkin = 7;
                updateSkinSelection();
            }
        } else if (v.equals(skinButton5)) {
            if (currentSkin != 8 &&
                    SkinSettings.setSkin(this, 8)) {
                Toast.makeText(this, String.format(resources.getString(R.string.setting_skin_success),
                        resources.getString(R.string.skin_name_5)), Toast.LENGTH_SHORT).show();
                currentSkin = 8;
                updateSkinSelection();
            }
        } else if (v.equals(skinButton6)) {
            if (currentSkin != 9 &&
                    SkinSettings.setSkin(this, 9)) {
                Toast.makeText(this, String.format(resources.getString(R.string.setting_skin_success),
                        resources.getString(R.string.skin_name_6)), Toast.LENGTH_SHORT).show();
                currentSkin = 9;
                updateSkinSelection();
            }
        } 
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rule as the title button, so both exits behave alike.
        if (currentSkin == initialSkin) {
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Marks only the button for currentSkin as selected and clears the other six. 1 maps to button
     * 0, values 2 to 4 map to button 1, and values 5 to 9 map to buttons 2 to 6 in order. A value
     * outside 1 to 9 matches no branch and leaves every button as it was.
     */
    private void updateSkinSelection() {
        if (currentSkin == 1) {
            skinButton0.setSelected(true);
            skinButton1.setSelected(false);
            skinButton2.setSelected(false);
            skinButton3.setSelected(false);
            skinButton4.setSelected(false);
            skinButton5.setSelected(false);
            skinButton6.setSelected(false);
        } else if (currentSkin == 2) {
            skinButton0.setSelected(false);
            skinButton1.setSelected(true);
            skinButton2.setSelected(false);
            skinButton3.setSelected(false);
            skinButton4.setSelected(false);
            skinButton5.setSelected(false);
            skinButton6.setSelected(false);
        } else if (currentSkin == 3) {
            skinButton0.setSelected(false);
            skinButton1.setSelected(true);
            skinButton2.setSelected(false);
            skinButton3.setSelected(false);
            skinButton4.setSelected(false);
            skinButton5.setSelected(false);
            skinButton6.setSelected(false);
        } else if (currentSkin == 4) {
            skinButton0.setSelected(false);
            skinButton1.setSelected(true);
            skinButton2.setSelected(false);
            skinButton3.setSelected(false);
            skinButton4.setSelected(false);
            skinButton5.setSelected(false);
            skinButton6.setSelected(false);
        } else if (currentSkin == 5) {
            skinButton0.setSelected(false);
            skinButton1.setSelected(false);
            skinButton2.setSelected(true);
            skinButton3.setSelected(false);
            skinButton4.setSelected(false);
            skinButton5.setSelected(false);
            skinButton6.setSelected(false);
        } else if (currentSkin == 6) {
            skinButton0.setSelected(false);
            skinButton1.setSelected(false);
            skinButton2.setSelected(false);
            skinButton3.setSelected(true);
            skinButton4.setSelected(false);
            skinButton5.setSelected(false);
            skinButton6.setSelected(false);
        } else if (currentSkin == 7) {
            skinButton0.setSelected(false);
            skinButton1.setSelected(false);
            skinButton2.setSelected(false);
            skinButton3.setSelected(false);
            skinButton4.setSelected(true);
            skinButton5.setSelected(false);
            skinButton6.setSelected(false);
        } else if (currentSkin == 8) {
            skinButton0.setSelected(false);
            skinButton1.setSelected(false);
            skinButton2.setSelected(false);
            skinButton3.setSelected(false);
            skinButton4.setSelected(false);
            skinButton5.setSelected(true);
            skinButton6.setSelected(false);
        } else if (currentSkin == 9) {
            skinButton0.setSelected(false);
            skinButton1.setSelected(false);
            skinButton2.setSelected(false);
            skinButton3.setSelected(false);
            skinButton4.setSelected(false);
            skinButton5.setSelected(false);
            skinButton6.setSelected(true);
        }
    }
}
