/*
 * Edit text whose hint is looked up by key through RemoteGetString rather than set directly; the
 * key comes from the hintKey XML attribute or from setHintKey.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

/**
 * Re-implemented EditText s.t. send hint ID from remote config
 */
public class RemoteEditText extends AppCompatEditText {
    private final String TAG = RemoteEditText.class.getSimpleName();

    private String mHintKey = "";

    public RemoteEditText(Context context) {
        super(context);
    }

    public RemoteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The one-argument constructor skips this, so views created in code get a hint only from
        // setHintKey.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RemoteEditText, 0, 0);

        try {
            mHintKey = typedArray.getString(R.styleable.RemoteEditText_hintKey);
        } finally {
            typedArray.recycle();
        }

        setHintKey(mHintKey);
    }

    public void setHintKey(String hintKey) {
        mHintKey = hintKey;
        // A null key, which getString returns when the attribute is absent, or an empty key is
        // still stored but leaves the current hint untouched.
        if (mHintKey != null && !mHintKey.isEmpty()) {
            setHint(RemoteGetString.getRemoteString(getContext().getApplicationContext(), mHintKey));
        }
    }

    /**
     * formatArgs are passed to RemoteGetString along with the key, under the same null-or-empty
     * rule.
     */
    public void setHintKey(String key, Object... formatArgs) {
        mHintKey = key;
        if (mHintKey != null && !mHintKey.isEmpty()) {
            setHint(RemoteGetString.getRemoteString(getContext().getApplicationContext(), mHintKey, formatArgs));
        }
    }
}
