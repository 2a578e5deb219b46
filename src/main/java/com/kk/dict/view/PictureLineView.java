package com.kk.dict.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * A row of the character's origin pictures (字源字形): up to four pictures, each with its
 * caption. In evolution mode the captions read as the stages of the script, in compare mode
 * as the forms compared; the first item of a group's first row is its number and title.
 */
public class PictureLineView extends LinearLayout {

    public static final int MODE_PLAIN = 0;
    public static final int MODE_EVOLUTION = 1;
    public static final int MODE_COMPARE = 2;

    private final LinearLayout[] cells = new LinearLayout[4];
    private int mode = MODE_PLAIN;

    public PictureLineView(Context context) {
        this(context, null);
    }

    public PictureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new LinearLayout(context);
            cells[i].setOrientation(VERTICAL);
            cells[i].setGravity(Gravity.CENTER_HORIZONTAL);
            cells[i].setVisibility(View.INVISIBLE);
            addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setEvolutionMode() {
        mode = MODE_EVOLUTION;
    }

    public void setCompareMode() {
        mode = MODE_COMPARE;
    }

    public int getMode() {
        return mode;
    }

    public void setFirstItem(String text, String picture) {
        setItem(0, text, picture);
    }

    public void setSecondItem(String text, String picture) {
        setItem(1, text, picture);
    }

    public void setThirdItem(String text, String picture) {
        setItem(2, text, picture);
    }

    public void setFourthItem(String text, String picture) {
        setItem(3, text, picture);
    }

    /** A picture that names a readable file is shown; any other picture value is shown as text. */
    private void setItem(int index, String text, String picture) {
        LinearLayout cell = cells[index];
        cell.removeAllViews();
        if (picture != null && new File(picture).isFile()) {
            ImageView image = new ImageView(getContext());
            image.setImageBitmap(BitmapFactory.decodeFile(picture));
            cell.addView(image);
        } else if (picture != null) {
            TextView pictureText = new TextView(getContext());
            pictureText.setText(picture);
            cell.addView(pictureText);
        }
        TextView caption = new TextView(getContext());
        caption.setText(text);
        cell.addView(caption);
        cell.setVisibility(View.VISIBLE);
    }
}
