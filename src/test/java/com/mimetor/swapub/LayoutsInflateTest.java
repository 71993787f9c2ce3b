/*
 * Checks under Robolectric that the app's layouts inflate through their generated binding classes.
 * The first test inflates one layout and checks the views it binds. The second walks every field
 * of R.layout and maps each name to a binding class by reflection. It inflates each match into a
 * throwaway FrameLayout and collects every failure, so one run reports all broken layouts
 * together.
 */
package com.mimetor.swapub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;
import com.mimetor.swapub.databinding.ActivityAppOffShelfBinding;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates through its view-binding class, and binds without a missing view. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /**
     * Wrapping the application in AppTheme lets theme attributes used by the layouts resolve; each
     * call makes a new wrapper.
     */
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void offShelfLayoutBindsItsWebViewAndToolbar() {
        ActivityAppOffShelfBinding b = ActivityAppOffShelfBinding.inflate(LayoutInflater.from(themed()));
        assertNotNull(b.webView);
        assertNotNull(b.toolbar.getRoot());
        assertEquals(R.id.webView, b.webView.getId());
    }

    @Test
    public void everyLayoutWithABindingInflatesAndBinds() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        List<String> failures = new ArrayList<>();
        int bound = 0;
        int dataBound = 0;
        for (Field f : R.layout.class.getFields()) {
            Class<?> c;
            try {
                // Layouts with no generated binding class are skipped rather than counted as
                // failures.
                c = Class.forName("com.mimetor.swapub.databinding." + bindingName(f.getName()));
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            try {
                // Most bindings offer the three-argument inflate; merge layouts lack it, which
                // sends them to the NoSuchMethodException branch.
                Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                Object binding = inflate.invoke(null, inflater, new FrameLayout(themed()), false);
                // The data-binding layouts bind through DataBindingUtil, which reads the root's tag.
                if (binding instanceof ViewDataBinding) {
                    assertSame(f.getName(), binding, DataBindingUtil.getBinding(((ViewDataBinding) binding).getRoot()));
                    dataBound++;
                }
                bound++;
            } catch (NoSuchMethodException e) {
                // merge layouts: inflate(inflater, parent)
                c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(themed()));
                bound++;
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever inflate threw; its cause is recorded
                // with the layout name so the loop goes on.
                failures.add(f.getName() + ": " + e.getCause());
            }
        }
        assertTrue("failed: " + failures, failures.isEmpty());
        // Guards against a loop that matched no binding class at all, which would otherwise pass
        // the empty-failures check.
        assertTrue(bound > 0);
        // Exactly four layouts must produce ViewDataBinding instances, so adding or removing a
        // data-binding layout changes this number.
        assertEquals(4, dataBound);
    }

    /**
     * Turns a snake_case layout name into its binding class name: "activity_app_off_shelf" becomes
     * "ActivityAppOffShelfBinding". Empty parts from doubled or edge underscores are skipped, so
     * "a__b" gives "ABBinding".
     */
    private static String bindingName(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            if (part.isEmpty()) continue;
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }
}
