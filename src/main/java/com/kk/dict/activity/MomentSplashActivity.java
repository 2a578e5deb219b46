/*
 * Runs the one-time introduction to moments: on a first visit it shows a sample card stack, and on
 * later visits it goes straight to the gallery. A "momentFirst" flag in the "share" preferences is
 * read into a field and written as true on the first visit, so the intro appears once. A hint
 * animation comes up after one second unless a swipe has already happened, and the entry button
 * appears after the second swipe. Leaving goes through openGallery, which passes "first" as 1 only
 * on the visit that showed the intro.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.kk.dict.R;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.MomentEntries;
import com.kk.dict.stats.Analytics;
import com.kk.dict.view.card.BaseCard;
import com.kk.dict.view.card.CardOrientation;
import com.kk.dict.view.card.builder.CardAdapterBuilder;
import com.kk.dict.view.view.CardContainer;
import com.kk.dict.view.view.CardStackAdapter;

public class MomentSplashActivity extends BaseActivity implements View.OnClickListener, DataLoader.DataCallback,
        BaseCard.CardSwipeListener {
    public static final String PREFS_NAME = "share";
    public static final String KEY_MOMENT_FIRST = "momentFirst";
    public static final String KEY_MOMENT_ON = "momentOn";
    private static final String LOG_TAG = "MomentSplashAct";
    private static final boolean DEBUG = false;

    /**
     * Cached value of the preference as read in onCreate, before the first visit stores true.
     */
    private boolean momentFirst;
    private SharedPreferences prefs;

    private CardStackAdapter cardAdapter;
    private CardContainer cardContainer;

    private Button backButton;
    private Button entryButton;
    private ImageView fingerIndicator;


    private int swipeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On later visits the layout is never set and this activity only forwards to the gallery.
        if (isMomentFirst()) {
            openGallery();
            finish();
        } else {
            setMomentFirst(true);
            setContentView(R.layout.moment_splash_layout);
            swipeCount = 0;
            initViews();

            cardAdapter = createAdapter();
            // The sample cards are shown without their praise and type parts.
            cardAdapter.setPraiseVisible(false);
            cardAdapter.setTypeVisible(false);

            cardContainer.setOrientation(CardOrientation.Ordered);
            cardContainer.setIsCircle(true);
            cardContainer.setAdapter(cardAdapter);
            // Only obtains the provider instance; nothing is queried here.
            DataProvider.getInstance(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "moments_splash_resume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(entryButton)) {
            openGallery();
        }
    }

    @Override
    public void onDataResult(int requestCode, Object result) {
        switch (requestCode) {
            // Results are ignored whatever their request code.
            default:
                break;
        }
    }

    private void openGallery() {
        Intent i = new Intent(this, MomentGalleryDrawerActivity.class);
        // clear history activity
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The cached flag from onCreate is used here, since the prefs already hold the value
        // written in onCreate.
        if (!momentFirst) {
            // Example: on the first visit the preference reads false, so momentFirst is false and
            // the gallery gets "first" = 1; on later visits onCreate reads true and sends 0.
            i.putExtra("first", 1);
        } else {
            i.putExtra("first", 0);
        }

        startActivity(i);
        finish();
    }

    private boolean isMomentFirst() {
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // An absent key reads as false, so a fresh install counts as the first visit.
        momentFirst = prefs.getBoolean(KEY_MOMENT_FIRST, false);
        return momentFirst;
    }

    private void setMomentFirst(boolean isFirst) {
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(KEY_MOMENT_FIRST, isFirst);
        // apply writes in the background; the in-memory preferences change at once, so an
        // immediate read already sees true.
        e.apply();
    }



    private void initViews() {
        cardContainer = findViewById(R.id.moment_splash_container);
        backButton = findViewById(R.id.moment_splash_back);
        backButton.setOnClickListener(this);
        entryButton = findViewById(R.id.moment_splash_entry);
        entryButton.setVisibility(View.INVISIBLE);
        fingerIndicator = findViewById(R.id.moment_splash_finger_indicate);
        fingerIndicator.setVisibility(View.INVISIBLE);
        // After 1000 ms the hint fades in, but only if no swipe has happened yet, so a user who
        // swipes quickly never sees it.
        fingerIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeCount > 0) {
                    return;
                }
                fingerIndicator.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(MomentSplashActivity.this,
                        R.anim.indicator_fade_in);
                fingerIndicator.startAnimation(animation);
            }
        }, 1000);
    }

    @Override
    public void onSwipedLeft() {
        swipeCount++;
        // The hint goes away for good on the first swipe; later swipes only set GONE again.
        fingerIndicator.setVisibility(View.GONE);
        showEntryIfReady();
    }

    @Override
    public void onSwipedRight() {
        swipeCount++;
        fingerIndicator.setVisibility(View.GONE);
        showEntryIfReady();
    }

    private CardStackAdapter createAdapter() {
        // The builder supplies the sample cards and hooks their swipes to this activity.
        CardAdapterBuilder adapterBuilder = new CardAdapterBuilder(this);
        adapterBuilder.setSwipeListener(this);
        return adapterBuilder.build();
    }

    // the entry button appears after two swipes
    private void showEntryIfReady() {
        // Testing for exactly 2 means the button is shown and the listener set once; a third swipe
        // changes nothing. Until then the button has no click listener.
        if (swipeCount == 2) {
            entryButton.setVisibility(View.VISIBLE);
            entryButton.setOnClickListener(this);
        }
    }

    private void loadMomentData() {
        CardAdapterBuilder adapterBuilder = new CardAdapterBuilder(this);
        // Inserts the first preset card as a moment with request code 67; the answer goes to
        // onDataResult, which ignores it.
        adapterBuilder.loadPresetCards();
        MomentEntries.CardItem param = adapterBuilder.getPresetItems().get(0);
        DataProvider.getInstance(this).insertMoment(67, this,
                param, this);
    }
}
