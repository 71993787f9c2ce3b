// Stand-in for androidx.emoji's FontRequestEmojiCompatConfig (androidx.emoji is not served),
// written from this app's callers: no font is fetched.
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
    }
}
