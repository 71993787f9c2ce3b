/*
 * Shows a fixed set of fonts as a row of sample text cells and reports which one the user tapped.
 * The constructor fills the list of FontStyle entries once, and each entry pairs a FontData value
 * with a font file path. onBindViewHolder loads that path as a Typeface from the app's assets and
 * applies it to the cell's text view. A tap passes the bound entry to the OnItemClickListener
 * given at construction. Cell size comes from the parent's current size each time a holder is
 * created.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.FontData;

import java.util.ArrayList;

public class FontStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final String TAG = FontStyleAdapter.class.getSimpleName();

  /**
   * Both sizes are overwritten by every onCreateViewHolder call, so they hold the size measured
   * most recently.
   */
  private int mItemWidth;
  private int mItemHeight;

  private Context mContext;
  private LayoutInflater mLayoutInflater;

  private OnItemClickListener mOnItemClickListener;
  /**
   * List order is display order; initFontStyle adds nine entries and nothing else changes the
   * list.
   */
  private ArrayList<FontStyle> mFontStyleArrayList = new ArrayList<>();

  public FontStyleAdapter(Context context, OnItemClickListener onItemClickListener) {
    mContext = context;
    mOnItemClickListener = onItemClickListener;
    mLayoutInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    initFontStyle();
  }

  /**
   * Paths are relative to the assets folder, because onBindViewHolder opens them through the
   * AssetManager.
   */
  private void initFontStyle() {
    mFontStyleArrayList.add(new FontStyle(FontData.USA_TYPEWRITER,
        "fonts/pattern/AmericanTypewriter_Bold.ttf"));
    mFontStyleArrayList.add(new FontStyle(FontData.AVENIR_NEXT,
        "fonts/pattern/Avenir_Next_Ultra_Light.ttf"));
    mFontStyleArrayList.add(new FontStyle(FontData.BASKERVILLE, "fonts/pattern/Baskerville.ttf"));
    mFontStyleArrayList.add(
        new FontStyle(FontData.BRUSH_SCRIPT, "fonts/pattern/Brush_Script.ttf"));
    mFontStyleArrayList.add(new FontStyle(FontData.IMPACT, "fonts/pattern/Impact.ttf"));
    mFontStyleArrayList.add(new FontStyle(FontData.NOTEWORTHY, "fonts/pattern/Noteworthy.ttf"));
    mFontStyleArrayList.add(
        new FontStyle(FontData.OSTRICH, "fonts/pattern/Ostrich_Sans_Inline-regular.otf"));
    mFontStyleArrayList.add(new FontStyle(FontData.SEGOE_SCRIPT, "fonts/pattern/segoesc.ttf"));
    mFontStyleArrayList.add(new FontStyle(FontData.PAPYRUS, "fonts/pattern/Papyrus.ttf"));
  }

  /**
   * Pairs a font identity with its asset path; it is also the value handed to the click listener.
   */
  public class FontStyle {

    private FontData mFontData;
    private String mFontPath;

    FontStyle(FontData fontData, String fontPath) {
      mFontData = fontData;
      mFontPath = fontPath;
    }

    public FontData getFontData() {
      return mFontData;
    }

    public String getFontPath() {
      return mFontPath;
    }
  }

  @Override
  public FontStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mLayoutInflater.inflate(R.layout.adapter_font_style, parent, false);
    // Five items fit across the full height of the list
    mItemHeight = parent.getHeight();
    // Integer division drops the remainder: a 1082 px wide parent gives 216 px cells, leaving 2 px
    // unused.
    mItemWidth = parent.getWidth() / 5;
    DKLog.e(TAG, "mItemHeight : " + mItemHeight + " , mItemWidth" + mItemWidth);

    // Inflating with the parent and attachToRoot false gives the view RecyclerView layout params,
    // which this cast relies on.
    RecyclerView.LayoutParams layoutParams =
        (RecyclerView.LayoutParams) view.getLayoutParams();
    layoutParams.height = mItemHeight;
    layoutParams.width = mItemWidth;
    view.setLayoutParams(layoutParams);
    FontStyleViewHolder vh = new FontStyleViewHolder(view);
    return vh;
  }

  private class FontStyleViewHolder extends RecyclerView.ViewHolder {

    TextView fontStyleTextView;

    FontStyleViewHolder(View v) {
      super(v);
      fontStyleTextView = (TextView) v.findViewById(R.id.textView_font_style);
    }
  }

  public interface OnItemClickListener {

    void onItemClick(FontStyle fontStyle);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    FontStyleViewHolder fontStyleViewHolder = (FontStyleViewHolder) holder;

    FontStyle fontStyle =
        mFontStyleArrayList.get(fontStyleViewHolder.getAdapterPosition());

    // A new Typeface is created from the asset on every bind; nothing caches it.
    Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
        fontStyle.getFontPath());

    fontStyleViewHolder.fontStyleTextView.setTypeface(typeface);

    // The else branch resets the padding, because a recycled holder that last showed Papyrus would
    // otherwise keep its 30 px top padding.
    if (fontStyle.mFontData == FontData.PAPYRUS) {
      fontStyleViewHolder.fontStyleTextView.setPadding(0, 30, 0, 0);
    } else {
      fontStyleViewHolder.fontStyleTextView.setPadding(0, 0, 0, 0);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener captures the entry bound here, so it reports the font shown when the row
        // was bound.
        mOnItemClickListener.onItemClick(fontStyle);
      }
    });
  }

  @Override
  public int getItemCount() {
    return mFontStyleArrayList.size();
  }
}
