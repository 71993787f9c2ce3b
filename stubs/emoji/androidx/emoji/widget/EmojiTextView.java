// Stand-in for androidx.emoji's EmojiTextView (androidx.emoji is not served), written from this
// app's callers: a plain TextView; text shows as it is, with no emoji font.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
