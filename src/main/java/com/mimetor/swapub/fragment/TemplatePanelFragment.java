/*
 * Builds one editable template page: it inflates a layout chosen by resource ID, optionally
 * decodes a background image into it, and fills up to three EditText fields with default text,
 * screen-scaled sizes and fonts. The static create method packs page number, layout ID and
 * background ID into the fragment arguments, which onCreate reads before onCreateView uses them.
 * For each recognised layout, onCreateView calls changeFont, which both sets the typeface and
 * records the chosen FontData for that field. Afterwards the host can ask which field has focus,
 * read every field's text and font through getEditsInfo, or restyle a field with changeFont.
 * onDestroy recycles the background bitmap decoded in onCreateView.
 */
package com.mimetor.swapub.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.FontCache;
import com.mimetor.swapub.udclibrary.interfaces.FontData;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Edit fields and font slots are paired by number, et1 with fd1 and so on, and that number from 1
 * to 3 is the index changeFont takes and getFocusEditText returns.
 */
public class TemplatePanelFragment extends Fragment {
    private static final String TAG = "TemplatePanelFragment";
    /**
     * Argument keys written by create and read in onCreate; saved instance state is stored under
     * separate keys.
     */
    public static final String ARG_PAGE = "page";
    public static final String ARG_URL = "url";
    public static final String ARG_BACKGROUND_RESOURCE = "background_resource";

    private int mPageNumber;
    /**
     * Holds a layout resource ID: onCreateView inflates it and compares it with R.layout constants
     * to pick the template defaults.
     */
    private int mURL;
    /**
     * Drawable resource for the background; a value above zero means decode it into imageView_bg,
     * while zero leaves the layout's own image in place.
     */
    private int mBackgroundResource;
    /**
     * Each stays null when the inflated layout has no view with the matching ID, and every method
     * that touches them checks for that.
     */
    private EditText et1;
    private EditText et2;
    private EditText et3;
    /**
     * Font last applied to the matching field by changeFont; it stays null until then, and
     * getEditsInfo passes that null on.
     */
    private FontData fd1 = null;
    private FontData fd2 = null;
    private FontData fd3 = null;
    private ImageView iv_bg;

    /**
     * Use this rather than the constructor, because onCreate reads all three values from the
     * arguments and a fragment without arguments fails there. Arguments are kept by the framework,
     * so a recreated fragment gets the same page, layout and background.
     */
    public static Fragment create(int pageNumber, int URL, int background_id) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "pageNumber = " + pageNumber + ", url = " + URL);
        TemplatePanelFragment fragment = new TemplatePanelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putInt(ARG_URL, URL);
        args.putInt(ARG_BACKGROUND_RESOURCE, background_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so state must
     * come from the arguments, not from constructor parameters.
     */
    public TemplatePanelFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without create, and this line then
        // throws.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        mURL = getArguments().getInt(ARG_URL);
        mBackgroundResource = getArguments().getInt(ARG_BACKGROUND_RESOURCE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the page number and layout ID are read back from these keys, in onActivityCreated.
        outState.putInt("myPage", mPageNumber);
        outState.putInt("myURL", mURL);
        outState.putInt("mBackgroundResource", mBackgroundResource);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved values replace those taken from the arguments; a missing "myPage" or "myURL" key
        // reads as 0.
        if (savedInstanceState != null) {
            mPageNumber = savedInstanceState.getInt("myPage", 0);
            mURL = savedInstanceState.getInt("myURL");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DKLog.d(TAG, Trace.getCurrentMethod() + "mPageNumber = " + mPageNumber);
        // The catch absorbs an unset iv_bg, a null drawable, and a drawable that is not a
        // BitmapDrawable. Without it, onDestroy would throw when no view or decoded bitmap was
        // set. Only a bitmap decoded in onCreateView is recycled; the layout's own image is shared.
        try {
            // Only a background decoded in onCreateView is recycled, matching the same above-zero
            // test used there.
            if (mBackgroundResource > 0) {
                ((BitmapDrawable) iv_bg.getDrawable()).getBitmap().recycle();
            }
            // This only asks the runtime for a collection; nothing waits for it or depends on it.
            Runtime.getRuntime().gc();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) getActivity().getLayoutInflater().inflate(mURL, container, false);
        iv_bg = rootView.findViewById(R.id.imageView_bg);
        // Decoding and setting the bitmap here needs imageView_bg in every layout used with a
        // nonzero background, since iv_bg would otherwise be null. setImageBitmap wraps the bitmap
        // in a BitmapDrawable, which is the type onDestroy casts to before recycling.
        if (mBackgroundResource > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, so the bitmap holds a
            // quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), mBackgroundResource, options);
            iv_bg.setImageBitmap(bm);
        }

        // Not every template layout has all three fields; lookups for absent IDs return null, and
        // the branches below check each field before using it.
        et1 = rootView.findViewById(R.id.editText1);
        et2 = rootView.findViewById(R.id.editText2);
        et3 = rootView.findViewById(R.id.editText3);

        // Each branch below matches one layout ID, and since layout IDs are distinct at most one
        // runs. It sets the default text, a pixel size scaled by getSizeOnScreen and a font
        // through changeFont, so fd1 to fd3 record what was applied. Layouts matched by no branch
        // keep their XML text, and their font slots stay null.
        if (mURL == R.layout.template_flat_01) {
            String editStr = "FASHION";
            if (et1 != null) {
                et1.setText(editStr);
                // With a 720px wide screen, 110 becomes (int)(0.6667 * 110) = 73px; on a 1440px
                // screen it becomes (int)(1.3333 * 110) = 146px.
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(110));
                changeFont(1, FontData.AVENIR_NEXT);
            }
        }
        if (mURL == R.layout.template_flat_03) {
            String editStr = "FASHION";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(140));
                changeFont(1, FontData.IMPACT);
            }

            String editStr2 = "23";
            if (et2 != null) {
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(180));
                changeFont(2, FontData.AVENIR_NEXT);
            }
        }
        if (mURL == R.layout.template_flat_10) {
            if (et1 != null) {
                // Locale.US keeps ASCII digits whatever the device locale; the pattern gives
                // two-digit day, month and year separated by dots, taken from the current time
                // when the view is created.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.US);
                String currentDate = dateFormat.format(new Date());
                String editStr = currentDate;
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(120));
                changeFont(1, FontData.AVENIR_NEXT);
            }

        }
        if (mURL == R.layout.template_flat_11) {
            String editStr = "BEST";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(90));
                changeFont(1, FontData.USA_TYPEWRITER);
            }
        }
        if (mURL == R.layout.template_flat_16) {
            String editStr = "DESIGN";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(105));
                changeFont(1, FontData.USA_TYPEWRITER);
            }
        }
        if (mURL == R.layout.template_flat_17) {
            String editStr = "CUTE";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(120));
                changeFont(1, FontData.IMPACT);
            }
        }
        if (mURL == R.layout.template_flat_18) {
            String editStr = "BUY";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(125));
                changeFont(1, FontData.OSTRICH);
            }

            String editStr2 = "NOW";
            if (et2 != null) {
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(125));
                changeFont(2, FontData.OSTRICH);
            }
        }
        if (mURL == R.layout.template_flat_19) {
            String editStr = "WATCH /";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(95));
                changeFont(1, FontData.AVENIR_NEXT);
            }
        }
        if (mURL == R.layout.template_flat_20) {
            String editStr = "VOCATIONAL";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(110));
                changeFont(1, FontData.IMPACT);
            }
        }
        if (mURL == R.layout.template_flat_24) {
            String editStr = "Newspaper";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(85));
                changeFont(1, FontData.IMPACT);
            }
        }
        if (mURL == R.layout.template_flat_25) {
            String editStr = "TODAY";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(60));
                changeFont(1, FontData.USA_TYPEWRITER);
            }

            String editStr2 = "BEST";
            if (et2 != null) {
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(95));
                changeFont(2, FontData.USA_TYPEWRITER);
            }
        }
        if (mURL == R.layout.template_flat_26) {
            String editStr = "OH";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(170));
                changeFont(1, FontData.USA_TYPEWRITER);
            }

            String editStr2 = "LOOK";
            if (et2 != null) {
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(150));
                changeFont(2, FontData.USA_TYPEWRITER);
            }
            String editStr3 = "HERE";
            if (et3 != null) {
                et3.setText(editStr3);
                et3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(75));
                changeFont(3, FontData.USA_TYPEWRITER);
            }
        }
        if (mURL == R.layout.template_flat_27) {
            String editStr = "13";
            if (et1 != null) {
                et1.setText(editStr);
                // The largest size in this list; on a 1080px wide screen it stays 295px, since the
                // scale factor is exactly 1.
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(295));
                changeFont(1, FontData.USA_TYPEWRITER);
            }

            String editStr2 = "STYLE";
            if (et2 != null) {
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(90));
                changeFont(2, FontData.USA_TYPEWRITER);
            }
        }
        if (mURL == R.layout.template_flat_29) {
            String editStr = "Best One";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(135));
                changeFont(1, FontData.AVENIR_NEXT);
            }
        }
        if (mURL == R.layout.template_flat_30) {
            String editStr = "Best One";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(135));
                changeFont(1, FontData.OSTRICH);
            }
        }
        if (mURL == R.layout.template_frame_01) {
            String editStr = "Old School";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(90));
                changeFont(1, FontData.NOTEWORTHY);
            }
        }
        if (mURL == R.layout.template_frame_06) {
            String editStr = "RETRO";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(75));
                changeFont(1, FontData.PAPYRUS);
            }
        }
        if (mURL == R.layout.template_classic_02) {
            String editStr = "Classic";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(110));
                changeFont(1, FontData.BRUSH_SCRIPT);
            }
        }
        if (mURL == R.layout.template_classic_04) {
            String editStr = "Classic";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(80));
                changeFont(1, FontData.BRUSH_SCRIPT);
            }
        }
        if (mURL == R.layout.template_classic_07) {
            String editStr = "CLASSIC";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(75));
                changeFont(1, FontData.BASKERVILLE);
            }
        }
        if (mURL == R.layout.template_classic_08) {
            String editStr = "CLASSIC";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(50));
                // setSingleLine also fixes the line count at one and turns horizontal scrolling
                // on, so setLines and setHorizontallyScrolling must come after it to override
                // both. With single-line input the Enter key runs the Done action instead of
                // adding a newline.
                et1.setInputType(InputType.TYPE_CLASS_TEXT);
                et1.setSingleLine(true);
                et1.setLines(7);//设置几行
                // single-line input whose text still wraps over the visible lines
                et1.setHorizontallyScrolling(false);
                et1.setImeOptions(EditorInfo.IME_ACTION_DONE);
                changeFont(1, FontData.BASKERVILLE);
            }
        }
        // Fills all three fields; the third shows the current date as year/month/day.
        if (mURL == R.layout.template_mag_01) {
            String editStr = "Look Here";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(60));
                changeFont(1, FontData.PAPYRUS);
            }

            String editStr2 = "BEST";
            if (et2 != null) {
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(75));
                changeFont(2, FontData.PAPYRUS);
            }

            if (et3 != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                String currentDateandTime = dateFormat.format(new Date());
                String editStr3 = currentDateandTime;
                et3.setText(editStr3);
                et3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(45));
                changeFont(3, FontData.PAPYRUS);
            }
        }
        if (mURL == R.layout.template_mag_02) {
            String editStr = "POPULAR";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(115));
                changeFont(1, FontData.USA_TYPEWRITER);
            }
        }
        if (mURL == R.layout.template_mag_03) {
            String editStr = "Taipei";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(60));
                changeFont(1, FontData.USA_TYPEWRITER);
            }

            if (et2 != null) {
                // Only the four-digit year is used, with "since " in front of it.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.US);
                String currentDateandTime = dateFormat.format(new Date());
                String editStr2 = "since " + currentDateandTime;
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(60));
                changeFont(2, FontData.USA_TYPEWRITER);
            }

            String editStr3 = "hot deal";
            if (et3 != null) {
                et3.setText(editStr3);
                et3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(50));
                changeFont(3, FontData.USA_TYPEWRITER);
            }
        }
        if (mURL == R.layout.template_mag_04) {
            String editStr = "TAIPEI CITY";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(50));
                changeFont(1, FontData.USA_TYPEWRITER);
            }

            if (et2 != null) {
                // Year, month and day separated by spaces, in the same US locale as the other date
                // fields.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd", Locale.US);
                String currentDate = dateFormat.format(new Date());
                String editStr2 = currentDate;
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(50));
                changeFont(2, FontData.USA_TYPEWRITER);
            }
        }
        if (mURL == R.layout.template_mag_07) {
            String editStr = "environmental";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(35));
                changeFont(1, FontData.PAPYRUS);
            }
        }
        if (mURL == R.layout.template_mag_10) {
            String editStr = "NEW";
            if (et1 != null) {
                et1.setText(editStr);
                et1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(90));
                changeFont(1, FontData.AVENIR_NEXT);
            }

            String editStr2 = "YORK";
            if (et2 != null) {
                et2.setText(editStr2);
                et2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSizeOnScreen(90));
                changeFont(2, FontData.AVENIR_NEXT);

            }
        }
        // The view is returned even when no template branch matched.
        return rootView;
    }

    /**
     * Reports the value from the arguments or from saved state, whichever was read last.
     */
    public int getPageNumber() {
        return mPageNumber;
    }

    // Scales a size given for a 1080px wide screen to the current screen width.
    private int getSizeOnScreen(int Ori_size) {
        // Default width used only if the activity lookup throws.
        int width = 1024;
        try {
            width = Utilities.getScreenWidth(getActivity().getApplicationContext());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return width;
        }
        // Sizes are written for a 1080px wide screen: on 1080px the factor is 1.0 and sizes are
        // unchanged, on 540px it is 0.5, so 90 becomes 45. The cast truncates toward zero instead
        // of rounding.
        float CUT_VALUE = width / 1080.0f;
        return (int) (CUT_VALUE * Ori_size);
    }

    /**
     * Checks the fields in order 1, 2, 3 and returns the first focused one; 0 means none has
     * focus, including before onCreateView has run.
     */
    public int getFocusEditText() {
        if (et1 != null) {
            if (et1.isFocused())
                return 1;
        }
        if (et2 != null) {
            if (et2.isFocused())
                return 2;
        }
        if (et3 != null) {
            if (et3.isFocused())
                return 3;
        }
        return 0;
    }

    /**
     * Holds a field's text and font as read at one moment. As a non-static inner class, each
     * instance keeps a reference to its fragment.
     */
    public class EditInfo {
        final String mStringValue;
        final FontData mFontStyle;

        EditInfo(String sv, FontData file) {
            mStringValue = sv;
            mFontStyle = file;
        }
    }

    /**
     * Fields absent from the layout are skipped, so list positions match field numbers only when
     * the earlier fields exist. Text is read at call time, so user edits are included, and the
     * font is null for a field changeFont never styled.
     */
    public ArrayList<EditInfo> getEditsInfo() {
        ArrayList<EditInfo> info = new ArrayList<EditInfo>();

        if (et1 != null) {
            info.add(new EditInfo(et1.getText().toString(), fd1));
        }
        if (et2 != null) {
            info.add(new EditInfo(et2.getText().toString(), fd2));
        }
        if (et3 != null) {
            info.add(new EditInfo(et3.getText().toString(), fd3));
        }
        return info;
    }

    /**
     * Returns the layout resource ID, which callers can compare with R.layout constants to tell
     * which template this page shows.
     */
    public int getTemplateID() {
        return mURL;
    }

    /**
     * The font is mapped to an asset path, and then the typeface is applied to the field picked by
     * index. An index outside 1 to 3, or a field missing from the layout, changes nothing,
     * including the recorded font. getActivity() must return an attached activity when the field
     * exists.
     */
    public void changeFont(int index, FontData font) {
        // Used for any FontData constant without a case below.
        String templateFontName = "fonts/Roboto-Light.ttf";
        // A switch on a null enum throws NullPointerException, so font must not be null.
        switch (font) {
            case USA_TYPEWRITER:
                templateFontName = "fonts/pattern/AmericanTypewriter_Bold.ttf";
                break;
            case AVENIR_NEXT:
                templateFontName = "fonts/pattern/Avenir_Next_Ultra_Light.ttf";
                break;
            case IMPACT:
                templateFontName = "fonts/pattern/Impact.ttf";
                break;
            case BRUSH_SCRIPT:
                templateFontName = "fonts/pattern/Brush_Script.ttf";
                break;
            case NOTEWORTHY:
                templateFontName = "fonts/pattern/Noteworthy.ttf";
                break;
            case SEGOE_SCRIPT:
                templateFontName = "fonts/pattern/segoesc.ttf";
                break;
            case BASKERVILLE:
                templateFontName = "fonts/pattern/Baskerville.ttf";
                break;
            case PAPYRUS:
                templateFontName = "fonts/pattern/Papyrus.ttf";
                break;
            case OSTRICH:
                templateFontName = "fonts/pattern/Ostrich_Sans_Inline-regular.otf";
                break;
            default:
                break;
        }

        if (index == 1) {
            if (et1 != null) {
                et1.setTypeface(FontCache.get(getActivity().getApplicationContext(), templateFontName));
                // The font is recorded only after the typeface is applied, so getEditsInfo reports
                // the font the field actually shows.
                fd1 = font;
            }
        } else if (index == 2) {
            if (et2 != null) {
                et2.setTypeface(FontCache.get(getActivity().getApplicationContext(), templateFontName));
                fd2 = font;
            }
        } else if (index == 3) {
            if (et3 != null) {
                et3.setTypeface(FontCache.get(getActivity().getApplicationContext(), templateFontName));
                fd3 = font;
            }
        }
    }
}
