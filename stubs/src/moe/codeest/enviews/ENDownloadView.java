// Stand-in for EnViews' download animation view (not served): only laid out in a binding, a plain frame.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ENDownloadView extends FrameLayout {
    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
