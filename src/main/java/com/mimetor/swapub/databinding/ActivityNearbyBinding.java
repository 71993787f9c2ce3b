/*
 * Binds the nearby screen's layout to typed fields so callers can reach its views without looking
 * them up by ID. Either inflate overload loads the layout and hands the root to bind, which
 * resolves every required child in a fixed order and builds the instance through the private
 * constructor. A caller that already has an inflated root can call bind directly. Once built, the
 * instance only holds references to the views found under that root and exposes the root through
 * getRoot.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityNearbyBinding implements ViewBinding {
    public final SwapubSwipeRefreshLayout SwipeRefreshLayoutNearby;
    public final ConstraintLayout arrowLeftLayout;
    public final ConstraintLayout arrowRightLayout;
    public final RemoteTextView foundStuffCountTextView;
    public final ImageView imgArrowLeft;
    public final ImageView imgArrowRight;
    public final RelativeLayout locationPinLayout;
    public final AvatarView myAvatarView;
    public final RelativeLayout radarBackgroundLayout;
    public final FrameLayout radarLayout;
    /**
     * Kept private so the root is reached only through getRoot, which returns it with its
     * LinearLayout type.
     */
    private final LinearLayout rootView;
    public final IndicatorSeekBar seekBarDistance;
    public final RemoteTextView shakeToLoadTextView;

    /**
     * Private so that bind, which has already checked every view for null, is the only place an
     * instance is made; every public field therefore holds a non-null view.
     */
    private ActivityNearbyBinding(LinearLayout rootView, SwapubSwipeRefreshLayout SwipeRefreshLayoutNearby, ConstraintLayout arrowLeftLayout, ConstraintLayout arrowRightLayout, RemoteTextView foundStuffCountTextView, ImageView imgArrowLeft, ImageView imgArrowRight, RelativeLayout locationPinLayout, AvatarView myAvatarView, RelativeLayout radarBackgroundLayout, FrameLayout radarLayout, IndicatorSeekBar seekBarDistance, RemoteTextView shakeToLoadTextView) {
        this.rootView = rootView;
        this.SwipeRefreshLayoutNearby = SwipeRefreshLayoutNearby;
        this.arrowLeftLayout = arrowLeftLayout;
        this.arrowRightLayout = arrowRightLayout;
        this.foundStuffCountTextView = foundStuffCountTextView;
        this.imgArrowLeft = imgArrowLeft;
        this.imgArrowRight = imgArrowRight;
        this.locationPinLayout = locationPinLayout;
        this.myAvatarView = myAvatarView;
        this.radarBackgroundLayout = radarBackgroundLayout;
        this.radarLayout = radarLayout;
        this.seekBarDistance = seekBarDistance;
        this.shakeToLoadTextView = shakeToLoadTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the layout's root gets no layout params from a
     * container.
     */
    public static ActivityNearbyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNearbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching by hand below lets the inflater use a non-null parent
        // for the root's layout params without attaching it yet. When attachToParent is true,
        // parent must not be null, or the addView call throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_nearby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view by ID in the order of the fields and returns an instance only if
     * all twelve are found. The first lookup that returns null ends the chain and falls through to
     * the exception below.
     */
    public static ActivityNearbyBinding bind(View rootView) {
        // Before each lookup, id is set to the ID about to be searched, so on failure it names the
        // view that was missing. For example, if arrow_right_layout is absent, id was last set to
        // R.id.arrow_right_layout and the message names that entry.
        int id = R.id.SwipeRefreshLayout_nearby;
        SwapubSwipeRefreshLayout SwipeRefreshLayoutNearby = (SwapubSwipeRefreshLayout) rootView.findViewById(R.id.SwipeRefreshLayout_nearby);
        if (SwipeRefreshLayoutNearby != null) {
            id = R.id.arrow_left_layout;
            ConstraintLayout arrowLeftLayout = (ConstraintLayout) rootView.findViewById(R.id.arrow_left_layout);
            if (arrowLeftLayout != null) {
                id = R.id.arrow_right_layout;
                ConstraintLayout arrowRightLayout = (ConstraintLayout) rootView.findViewById(R.id.arrow_right_layout);
                if (arrowRightLayout != null) {
                    id = R.id.found_stuff_count_text_view;
                    RemoteTextView foundStuffCountTextView = (RemoteTextView) rootView.findViewById(R.id.found_stuff_count_text_view);
                    if (foundStuffCountTextView != null) {
                        id = R.id.img_arrow_left;
                        ImageView imgArrowLeft = (ImageView) rootView.findViewById(R.id.img_arrow_left);
                        if (imgArrowLeft != null) {
                            id = R.id.img_arrow_right;
                            ImageView imgArrowRight = (ImageView) rootView.findViewById(R.id.img_arrow_right);
                            if (imgArrowRight != null) {
                                id = R.id.location_pin_layout;
                                RelativeLayout locationPinLayout = (RelativeLayout) rootView.findViewById(R.id.location_pin_layout);
                                if (locationPinLayout != null) {
                                    id = R.id.my_avatar_view;
                                    AvatarView myAvatarView = (AvatarView) rootView.findViewById(R.id.my_avatar_view);
                                    if (myAvatarView != null) {
                                        id = R.id.radar_background_layout;
                                        RelativeLayout radarBackgroundLayout = (RelativeLayout) rootView.findViewById(R.id.radar_background_layout);
                                        if (radarBackgroundLayout != null) {
                                            id = R.id.radar_layout;
                                            FrameLayout radarLayout = (FrameLayout) rootView.findViewById(R.id.radar_layout);
                                            if (radarLayout != null) {
                                                id = R.id.seekBarDistance;
                                                IndicatorSeekBar seekBarDistance = (IndicatorSeekBar) rootView.findViewById(R.id.seekBarDistance);
                                                if (seekBarDistance != null) {
                                                    id = R.id.shake_to_load_text_view;
                                                    RemoteTextView shakeToLoadTextView = (RemoteTextView) rootView.findViewById(R.id.shake_to_load_text_view);
                                                    if (shakeToLoadTextView != null) {
                                                        // The root itself is cast here, so a root that is
                                                        // not a LinearLayout fails with a ClassCastException
                                                        // even when all children are present.
                                                        return new ActivityNearbyBinding((LinearLayout) rootView, SwipeRefreshLayoutNearby, arrowLeftLayout, arrowRightLayout, foundStuffCountTextView, imgArrowLeft, imgArrowRight, locationPinLayout, myAvatarView, radarBackgroundLayout, radarLayout, seekBarDistance, shakeToLoadTextView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its "package:type/entry" name, so the error
        // shows a readable resource name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
