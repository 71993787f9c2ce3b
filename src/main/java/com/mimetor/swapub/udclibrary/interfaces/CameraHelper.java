package com.mimetor.swapub.udclibrary.interfaces;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera1 helpers shared by the photo and video capture screens.
 */
@SuppressWarnings("deprecation")
public class CameraHelper {

    private static final double ASPECT_TOLERANCE = 0.1;

    private CameraHelper() {
    }

    /**
     * Picks, from the sizes the camera supports, the one closest to w x h, whichever way round
     * either is: among the sizes whose long-to-short ratio is within 0.1 of the request's, the one
     * whose short side is nearest to the request's short side; when none has that ratio, the one
     * with the nearest short side overall. Returns null only for a null or empty list.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int targetLong = Math.max(w, h);
        int targetShort = Math.min(w, h);
        double targetRatio = targetShort == 0 ? 0 : (double) targetLong / targetShort;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int sizeLong = Math.max(size.width, size.height);
            int sizeShort = Math.min(size.width, size.height);
            if (sizeShort == 0) {
                continue;
            }
            double ratio = (double) sizeLong / sizeShort;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(sizeShort - targetShort) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(sizeShort - targetShort);
            }
        }

        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                int sizeShort = Math.min(size.width, size.height);
                if (Math.abs(sizeShort - targetShort) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(sizeShort - targetShort);
                }
            }
        }
        return optimalSize;
    }
}
