// Stand-in for the Android Image Cropper library's CropImageView (not served), written from this
// app's callers: shows a bitmap with a crop window that can be moved (drag inside) and resized
// (drag a corner), optionally at a fixed aspect ratio, and crops the bitmap to it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View that draws the bitmap, dimming and window itself, where the library's CropImageView
 * is a FrameLayout holding an image view and a separate crop overlay view.
 */
public class CropImageView extends View {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** The one shape this app asks for. */
    public enum CropShape {
        /**
         * The library's CropShape also offers OVAL; this one has only RECTANGLE.
         */
        RECTANGLE
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int CORNER = 2;

    private Bitmap mBitmap;
    /** The crop window, in bitmap pixels. */
    private final RectF mCropRect = new RectF();
    private final Matrix mImageMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchRadius;

    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private boolean mFixAspectRatio;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;

    private int mDragMode = NONE;
    private float mAnchorX;
    private float mAnchorY;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mTouchRadius = 24 * density;
        mDimPaint.setColor(Color.argb(119, 0, 0, 0));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mGuidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setStrokeWidth(density);
        setBackgroundColor(Color.BLACK);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        resetCropRect();
        updateMatrix();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
        resetCropRect();
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Only stores the ratio, where the library's setAspectRatio also turns the fixed ratio on;
        // here the ratio shapes the window only after setFixedAspectRatio(true).
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        resetCropRect();
        invalidate();
    }

    /** Places the window at the given rectangle (bitmap pixels), fitted into the bitmap and the ratio. */
    public void setCropRect(Rect rect) {
        if (mBitmap == null || rect == null || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        RectF r = new RectF(rect);
        if (!r.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight())) {
            return;
        }
        if (mFixAspectRatio) {
            float ratio = ratio();
            float width = Math.min(r.width(), r.height() * ratio);
            float height = width / ratio;
            r.set(r.centerX() - width / 2, r.centerY() - height / 2, r.centerX() + width / 2, r.centerY() + height / 2);
        }
        mCropRect.set(r);
        invalidate();
    }

    /** Turns the picture by a multiple of 90 degrees; the window starts over. */
    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The window is rebuilt from scratch for the turned bitmap, where the library turns the
        // window along with the picture so that it stays over the same part.
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    public void flipImageHorizontally() {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        RectF flipped = new RectF(mBitmap.getWidth() - mCropRect.right, mCropRect.top,
                mBitmap.getWidth() - mCropRect.left, mCropRect.bottom);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mCropRect.set(flipped);
        updateMatrix();
        invalidate();
    }

    /** The part under the window, scaled down (keeping its shape) to fit reqWidth x reqHeight when those are set. */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (mBitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        mCropRect.round(rect);
        rect.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(mBitmap, rect.left, rect.top,
                Math.max(1, rect.width()), Math.max(1, rect.height()));
        if (reqWidth > 0 && reqHeight > 0
                && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
            float scale = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return cropped;
    }

    private float ratio() {
        return mAspectRatioX / (float) mAspectRatioY;
    }

    /** The whole picture, or the largest centred window of the fixed ratio. */
    private void resetCropRect() {
        if (mBitmap == null) {
            mCropRect.setEmpty();
            return;
        }
        float width = mBitmap.getWidth();
        float height = mBitmap.getHeight();
        if (mFixAspectRatio) {
            float w = Math.min(width, height * ratio());
            float h = w / ratio();
            mCropRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        } else {
            mCropRect.set(0, 0, width, height);
        }
    }

    private void updateMatrix() {
        mImageMatrix.reset();
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mImageMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mImageMatrix.invert(mInverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mImageMatrix, mBitmapPaint);
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mImageMatrix.mapRect(image);
        RectF crop = new RectF(mCropRect);
        mImageMatrix.mapRect(crop);
        canvas.drawRect(image.left, image.top, image.right, crop.top, mDimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, mDimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, mDimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, mDimPaint);
        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mDragMode != NONE)) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3;
                float y = crop.top + crop.height() * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, mGuidelinePaint);
                canvas.drawLine(crop.left, y, crop.right, y, mGuidelinePaint);
            }
        }
        canvas.drawRect(crop, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || !isEnabled()) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        mInverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragMode = pickDragMode(event.getX(), event.getY());
                mLastX = x;
                mLastY = y;
                disallowParentIntercept(mDragMode != NONE);
                invalidate();
                return mDragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == MOVE) {
                    moveBy(x - mLastX, y - mLastY);
                } else if (mDragMode == CORNER) {
                    resizeTo(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = NONE;
                disallowParentIntercept(false);
                invalidate();
                return true;
            default:
                return mDragMode != NONE;
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** A touch near a corner resizes from the opposite corner; one inside the window moves it. */
    private int pickDragMode(float viewX, float viewY) {
        // Only the four corners and the inside can be grabbed here, where the library also resizes
        // the window from a dragged side.
        RectF crop = new RectF(mCropRect);
        mImageMatrix.mapRect(crop);
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
        float[][] anchors = {{mCropRect.right, mCropRect.bottom}, {mCropRect.left, mCropRect.bottom},
                {mCropRect.right, mCropRect.top}, {mCropRect.left, mCropRect.top}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(viewX - corners[i][0], viewY - corners[i][1]) <= mTouchRadius) {
                mAnchorX = anchors[i][0];
                mAnchorY = anchors[i][1];
                return CORNER;
            }
        }
        return crop.contains(viewX, viewY) ? MOVE : NONE;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(-mCropRect.left, Math.min(dx, mBitmap.getWidth() - mCropRect.right));
        dy = Math.max(-mCropRect.top, Math.min(dy, mBitmap.getHeight() - mCropRect.bottom));
        mCropRect.offset(dx, dy);
    }

    private void resizeTo(float x, float y) {
        float minSize = Math.min(mBitmap.getWidth(), mBitmap.getHeight()) / 10f;
        float dirX = x >= mAnchorX ? 1 : -1;
        float dirY = y >= mAnchorY ? 1 : -1;
        float maxWidth = dirX > 0 ? mBitmap.getWidth() - mAnchorX : mAnchorX;
        float maxHeight = dirY > 0 ? mBitmap.getHeight() - mAnchorY : mAnchorY;
        float width = Math.min(Math.abs(x - mAnchorX), maxWidth);
        float height = Math.min(Math.abs(y - mAnchorY), maxHeight);
        if (mFixAspectRatio) {
            float ratio = ratio();
            width = Math.min(Math.max(width, height * ratio), Math.min(maxWidth, maxHeight * ratio));
            width = Math.max(width, Math.min(minSize, Math.min(maxWidth, maxHeight * ratio)));
            height = width / ratio;
        } else {
            width = Math.max(width, Math.min(minSize, maxWidth));
            height = Math.max(height, Math.min(minSize, maxHeight));
        }
        float otherX = mAnchorX + dirX * width;
        float otherY = mAnchorY + dirY * height;
        mCropRect.set(Math.min(mAnchorX, otherX), Math.min(mAnchorY, otherY),
                Math.max(mAnchorX, otherX), Math.max(mAnchorY, otherY));
    }
}
