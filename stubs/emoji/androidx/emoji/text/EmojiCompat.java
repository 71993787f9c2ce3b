// Stand-in for androidx.emoji's EmojiCompat (androidx.emoji is not served), written from this
// app's callers. There is no emoji font to download: init reports success at once and text is
// shown as it is.
package androidx.emoji.text;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        for (InitCallback callback : config.mInitCallbacks) {
            callback.onInitialized();
        }
        return new EmojiCompat();
    }

    public abstract static class Config {
        final List<InitCallback> mInitCallbacks = new ArrayList<>();

        public Config setReplaceAll(boolean replaceAll) {
            return this;
        }

        public Config registerInitCallback(InitCallback initCallback) {
            mInitCallbacks.add(initCallback);
            return this;
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }
}
