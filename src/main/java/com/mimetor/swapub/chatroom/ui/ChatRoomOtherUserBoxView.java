/*
 * Draws a white chat bubble for messages from the other participant: a rounded box inset by the
 * view's padding, outlined in light gray, with a triangular tail sticking out of its left edge.
 * The tail's vertical span comes from the static startMove and lengthY fields of
 * ChatRoomOwnerUserBoxView, so both bubble views share one tail position, and changing those
 * fields moves both tails on their next draw. onMeasure uses 400 pixels for any side set to
 * wrap_content.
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

public class ChatRoomOtherUserBoxView extends View {
    public ChatRoomOtherUserBoxView(Context context) {
        super(context);
    }

    public ChatRoomOtherUserBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomOtherUserBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This paint keeps the default fill style, so it fills the box and tail in white; paint1
        // strokes the gray outline and paint2 repaints one seam in the fill colour.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffffff"));

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.parseColor("#dbdcdb"));
        paint1.setStrokeWidth(2);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.parseColor("#ffffff"));
        paint2.setStrokeWidth(2);


        Path path = new Path();
        Path path1 = new Path();

        int height = this.getHeight(),
                width = this.getWidth();
        RectF r1 = new RectF(
                this.getPaddingLeft(), this.getPaddingTop(),
                width - this.getPaddingRight(),
                height - this.getPaddingBottom());
        canvas.drawRoundRect(r1, 30, 30, paint);
        canvas.drawRoundRect(r1, 30, 30, paint1);

        // Bubble tail pointing to the left
        path.moveTo(this.getPaddingLeft(),ChatRoomOwnerUserBoxView.startMove);
        // With left padding 60, the tail runs from (60,100) to the tip at (20,100) and down to
        // (60,150), so it sits inside the left padding, which needs 40 pixels to hold it.
        path.lineTo((this.getPaddingLeft()) - 40, ChatRoomOwnerUserBoxView.startMove);
        path.lineTo((this.getPaddingLeft()), ChatRoomOwnerUserBoxView.lengthY);

        // Covers the border between bubble and tail with the fill colour
        path1.moveTo(this.getPaddingLeft(),ChatRoomOwnerUserBoxView.startMove);
        path1.lineTo((this.getPaddingLeft()), ChatRoomOwnerUserBoxView.lengthY);


        path.close();

        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint1);
        // This is drawn last so the white line paints over the gray border at the left padding
        // between the two y values, joining tail and box.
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

        // This relies on the view having layout params, as it does once it is in a parent. Only
        // wrap_content sides become 400; the other side keeps the spec size, and if neither side
        // wraps, the size from super.onMeasure stands.
        if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(400, 400);
        }else if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {

            setMeasuredDimension(400, measureHeight);
        }else if(getLayoutParams().height== ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(measureWidth, 400);
        }
    }
}
