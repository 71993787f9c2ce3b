// Stand-in for the support library's KeyEventCompat, which androidx.core no longer holds: the
// jetified slider library calls these two methods on key events. They hand on to KeyEvent.
package androidx.core.view;

import android.view.KeyEvent;

public final class KeyEventCompat {
    private KeyEventCompat() {
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }
}
