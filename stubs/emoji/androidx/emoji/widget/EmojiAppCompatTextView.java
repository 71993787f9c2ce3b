// Stand-in for androidx.emoji's EmojiAppCompatTextView (androidx.emoji is not served), written from
// this app's callers: a plain AppCompatTextView; text shows as it is, with no emoji font.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
    public EmojiAppCompatTextView(Context context) {
        super(context);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
