/*
 * Stand-in for com.yqritc.scalablevideoview.ScalableType (library not served), written from this
 * app's callers (ProductView, FairWaterfallAdapter), which pass only CENTER_CROP to
 * setScalableType; FIT_XY is the view's default (the video stretched to the view).
 */
package com.yqritc.scalablevideoview;

public enum ScalableType {
    FIT_XY,
    CENTER_CROP
}
