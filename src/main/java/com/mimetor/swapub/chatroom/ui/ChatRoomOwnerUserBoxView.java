/*
 * Draws the yellow chat bubble for the local user's own messages: a padded rounded box with a gray
 * outline and a triangular tail off its right edge. Its static startMove and lengthY fields set
 * the top and bottom y of the tail for this view and for ChatRoomOtherUserBoxView. Drawing fills
 * first, then strokes, then paints a yellow seam over the border where the tail joins; onMeasure
 * uses 400 pixels for wrap_content sides.
 */
package com.mimetor.swapub.chatroom.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class ChatRoomOwnerUserBoxView extends View {
    /**
     * These are the tail's top and bottom y in pixels, measured from the view's top edge
     * regardless of padding. They are static and mutable, so every instance of both bubble views
     * reads them, and assigning them does not itself redraw any view.
     */
    public static float startMove = 100;
    public static float lengthY = 150;

    public ChatRoomOwnerUserBoxView(Context context) {
        super(context);
    }

    public ChatRoomOwnerUserBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomOwnerUserBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffeb00"));

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.parseColor("#dbdcdb"));
        paint1.setStrokeWidth(2);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.parseColor("#ffeb00"));
        paint2.setStrokeWidth(2);


        Path path = new Path();
        Path path1 = new Path();

        int height = this.getHeight(),
                width = this.getWidth();
        RectF r1 = new RectF(
                this.getPaddingLeft(), this.getPaddingTop(),
                width - this.getPaddingRight(),
                height - this.getPaddingBottom());
        // The body is filled before the outline is stroked, so the gray edge stays visible on top;
        // both use a 30-pixel corner radius.
        canvas.drawRoundRect(r1, 30, 30, paint);
        canvas.drawRoundRect(r1, 30, 30, paint1);

        // Bubble tail pointing to the right
        path.moveTo(width - this.getPaddingRight(), startMove);
        // The tail base is width minus the right padding, so it lines up with the box's right edge.
        // For example, width 400 with right padding 60
        // puts the base at x = 340 and the tip at 380.
        path.lineTo((width - this.getPaddingRight()) + 40, startMove);
        // Closing back to the start gives a triangle 50 pixels tall, with a horizontal top edge
        // and a slanted lower edge. It occupies the right padding, so that padding needs 40 pixels
        // to contain it.
        path.lineTo((width - this.getPaddingRight()), lengthY);

        // Covers the border between bubble and tail with the fill colour
        path1.moveTo(width - this.getPaddingRight(), startMove);
        path1.lineTo((width - this.getPaddingRight()), lengthY);


        path.close();

        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint1);
        // This must follow the gray strokes of both box and tail, because it hides their shared
        // border segment by painting over it in yellow.
        canvas.drawPath(path1, paint2);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode= MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        // This relies on non-null layout params. A wrap_content side becomes 400 pixels, the other
        // side keeps the parent's spec size, and when neither side wraps, the dimensions from
        // super.onMeasure are kept.
        if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(400, 400);
        }else if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {

            setMeasuredDimension(400, measureHeight);
        }else if(getLayoutParams().height== ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(measureWidth, 400);
        }
    }
}
