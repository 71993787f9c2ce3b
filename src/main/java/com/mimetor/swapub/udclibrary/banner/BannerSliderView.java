/*
 * Supplies one slide for the daimajia slider, inflating a custom banner layout in place of the
 * library default. The description text is set, but its container is always hidden. A play button
 * appears only when the slide's bundle has OpenType equal to SwapubBanner.OPEN_VIDEO. Tapping the
 * button calls the optional VideoPlayClickListener. The view and image target are then handed to
 * the library's bindEventAndShow.
 */
package com.mimetor.swapub.udclibrary.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.mimetor.swapub.R;

public class BannerSliderView  extends BaseSliderView {
    private VideoPlayClickListener mVideoPlayClickListener;

    public interface VideoPlayClickListener{
        public void onPlayClick();
    }

    public BannerSliderView(Context context) {
        super(context);
    }

    public void setVideoPlayClickListener(VideoPlayClickListener listener){
        mVideoPlayClickListener = listener;
    }

    @Override
    public View getView() {
        // With a null root, the layout's own root layout_ attributes are not applied to v.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.banner_view_pager_view,null);
        ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);
        LinearLayout descriptionLayout = (LinearLayout)v.findViewById(R.id.description_layout);
        TextView description = (TextView)v.findViewById(R.id.description);
        ImageView playVideoButton = (ImageView) v.findViewById(R.id.video_play_button);
        description.setText(getDescription());
        descriptionLayout.setVisibility(View.GONE);

        // Bundle.getInt returns 0 for a missing key, so a slide without OpenType is treated as
        // type 0.
        int openType = getBundle().getInt("OpenType");
        if(openType == SwapubBanner.OPEN_VIDEO){
            playVideoButton.setVisibility(View.VISIBLE);
        }else{
            playVideoButton.setVisibility(View.GONE);
        }

        // The listener field is read at tap time, so a listener set after getView still works;
        // with none set, the tap does nothing.
        playVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mVideoPlayClickListener != null){
                    mVideoPlayClickListener.onPlayClick();
                }
            }
        });
        bindEventAndShow(v, target);
        return v;
    }

}
