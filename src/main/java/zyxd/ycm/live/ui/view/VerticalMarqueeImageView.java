/*
 * An AppCompatImageView subclass with no behaviour of its own, offering the plain constructor and
 * the one that layout inflation uses with XML attributes.
 */
package zyxd.ycm.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The login page's background picture (UI_BDXY style). */
public class VerticalMarqueeImageView extends AppCompatImageView {
    public VerticalMarqueeImageView(Context context) {
        super(context);
    }

    public VerticalMarqueeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
