/*
 * Stand-in for the unserved Emojicon library (io.github.rockerhieu.emojicon): a TextView for
 * layouts. Android draws emoji itself, so it shows its text as a plain TextView does.
 */
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
