// Stand-in for the app's copy of ijkplayer's sample media controller (not in any library): a bar
// with the speed, the stream, an audio-only and a full-screen button; show and hide tell the
// listener.
package tv.danmaku.ijk.media.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VodMediaController extends LinearLayout {
    private final TextView speedView;
    private final TextView streamView;
    private MediaPlayerUiListener listener;
    private boolean landscape;

    public VodMediaController(Context context) {
        this(context, null);
    }

    public VodMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        speedView = button("1.0X");
        streamView = button("");
        final TextView audioView = button("音频");
        final TextView fullView = button("全屏");
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (v == speedView) {
                    listener.onVideoSpeedButtonClick(v);
                } else if (v == streamView) {
                    listener.onVideoStreamButtonClick(v);
                } else if (v == audioView) {
                    listener.onAudioOnlyClick();
                } else if (v == fullView) {
                    listener.onFullScreenButtonClick();
                }
            }
        };
        speedView.setOnClickListener(click);
        streamView.setOnClickListener(click);
        audioView.setOnClickListener(click);
        fullView.setOnClickListener(click);
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(16, 8, 16, 8);
        addView(view);
        return view;
    }

    public void setMediaPlayerUiListener(MediaPlayerUiListener listener) {
        this.listener = listener;
    }

    public void setSpeedView(float speed) {
        speedView.setText(speed + "X");
    }

    /** The stream (definition) type: 0 standard, 1 high, 2 super. */
    public void setStreamView(int streamType) {
        streamView.setText(streamType == 2 ? "超清" : streamType == 1 ? "高清" : "标清");
    }

    public void show(int timeout) {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onMediaControllerVisible(true);
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onMediaControllerVisible(false);
        }
    }

    public void changeUiToOrientationLandscape() {
        landscape = true;
    }

    public void changeUiToOrientationPortrait() {
        landscape = false;
    }

    public interface MediaPlayerUiListener {
        void onAudioOnlyClick();

        void onFullScreenButtonClick();

        void onVideoSpeedButtonClick(View speedButton);

        void onVideoStreamButtonClick(View anchorView);

        void onMediaControllerVisible(boolean visible);
    }
}
