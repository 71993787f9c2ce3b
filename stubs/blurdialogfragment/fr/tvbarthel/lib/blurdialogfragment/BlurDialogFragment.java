/*
 * Stand-in for fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment (library not served),
 * written from this app's callers (BlurDialog, SimpleBlurDialogFragment and the screens that show
 * them with Activity.getFragmentManager(), hence android.app.DialogFragment).
 * While the dialog is shown, a blurred copy of the activity's screen lies over the activity, under
 * the dialog: the screen is drawn scaled down by getDownScaleFactor(), box-blurred with
 * getBlurRadius(), and darkened when isDimmingEnable(). With isActionBarBlurred() false the copy
 * starts below the action bar, which stays sharp. isDebugEnable() logs the blur time.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BlurDialogFragment extends DialogFragment {

    private static final String TAG = "BlurDialogFragment";
    private static final int DIMMING_COLOR = 0x66000000;

    private ImageView mBlurredView;

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's own dim is replaced by the blurred copy, which is darkened when dimming is on.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (mBlurredView == null) {
            addBlurredView();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        removeBlurredView();
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        removeBlurredView();
        super.onDestroyView();
    }

    private void addBlurredView() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (!(decor instanceof ViewGroup) || decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        long start = SystemClock.uptimeMillis();
        int top = 0;
        if (!isActionBarBlurred()) {
            View content = decor.findViewById(android.R.id.content);
            if (content != null) {
                int[] location = new int[2];
                content.getLocationInWindow(location);
                top = location[1];
            }
        }
        float factor = Math.max(1f, getDownScaleFactor());
        int width = Math.max(1, (int) (decor.getWidth() / factor));
        int height = Math.max(1, (int) ((decor.getHeight() - top) / factor));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / factor, 1f / factor);
        canvas.translate(0, -top);
        decor.draw(canvas);
        boxBlur(bitmap, getBlurRadius());
        if (isDimmingEnable()) {
            new Canvas(bitmap).drawColor(DIMMING_COLOR);
        }
        if (isDebugEnable()) {
            Log.d(TAG, "blur of " + width + "x" + height + " with radius " + getBlurRadius()
                    + " took " + (SystemClock.uptimeMillis() - start) + " ms");
        }
        mBlurredView = new ImageView(activity);
        mBlurredView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBlurredView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        ((ViewGroup) decor).addView(mBlurredView, params);
    }

    private void removeBlurredView() {
        if (mBlurredView != null) {
            if (mBlurredView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBlurredView.getParent()).removeView(mBlurredView);
            }
            mBlurredView = null;
        }
    }

    /** Two passes (rows, then columns) of a box blur of the given radius, in place. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each of `lines` lines of `length` pixels; step moves along a line, stride between lines. */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[base + clamp(i, length) * step];
                a += Color.alpha(c);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
            }
            int size = 2 * radius + 1;
            for (int i = 0; i < length; i++) {
                out[base + i * step] = Color.argb(a / size, r / size, g / size, b / size);
                int add = in[base + clamp(i + radius + 1, length) * step];
                int remove = in[base + clamp(i - radius, length) * step];
                a += Color.alpha(add) - Color.alpha(remove);
                r += Color.red(add) - Color.red(remove);
                g += Color.green(add) - Color.green(remove);
                b += Color.blue(add) - Color.blue(remove);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
