/*
 * Emoji-capable text view that resolves both its text and its hint by key through RemoteGetString,
 * using the application context. Keys come from the textKey and hintKey XML attributes in the
 * two-argument constructor, or later from the setter methods.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

/**
 * Re-implemented TextView s.t. send text and hint ID from remote config
 */
public class RemoteTextView extends EmojiAppCompatTextView {
    private final String TAG = RemoteTextView.class.getSimpleName();

    private String mTextKey = "";
    private String mHintKey = "";

    public RemoteTextView(Context context) {
        super(context);
    }

    public RemoteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read only in the attribute constructor; either attribute may be absent, which gives a
        // null key.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RemoteTextView, 0, 0);

        try {
            mTextKey = typedArray.getString(R.styleable.RemoteTextView_textKey);
            mHintKey = typedArray.getString(R.styleable.RemoteTextView_hintKey);
        } finally {
            typedArray.recycle();
        }

        // Text is applied before the hint, and each setter changes nothing visible when its key is
        // null or empty.
        setTextKey(mTextKey);
        setHintKey(mHintKey);
    }

    public void setTextKey(String textKey) {
        mTextKey = textKey;
        // TextUtils.isEmpty covers both null and empty, so a missing key keeps whatever text the
        // view already has while the key itself is still stored.
        if(!TextUtils.isEmpty(mTextKey)) {
            setText(RemoteGetString.getRemoteString(getContext().getApplicationContext(), mTextKey));
        }
    }

    /**
     * Same as the single-key form but passes formatArgs through to RemoteGetString.
     */
    public void setTextKey(String textKey, Object... formatArgs) {
        mTextKey = textKey;
        if(!TextUtils.isEmpty(mTextKey)) {
            setText(RemoteGetString.getRemoteString(getContext().getApplicationContext(), mTextKey, formatArgs));
        }
    }

    public void setHintKey(String hintKey) {
        mHintKey = hintKey;
        if(!TextUtils.isEmpty(mHintKey)) {
            setHint(RemoteGetString.getRemoteString(getContext().getApplicationContext(), mHintKey));
        }
    }

    public void setHintKey(String hintKey, Object... formatArgs) {
        mHintKey = hintKey;
        if(!TextUtils.isEmpty(mHintKey)) {
            setHint(RemoteGetString.getRemoteString(getContext().getApplicationContext(), mHintKey, formatArgs));
        }
    }
}
