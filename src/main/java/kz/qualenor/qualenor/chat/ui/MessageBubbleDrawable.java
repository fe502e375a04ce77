package kz.qualenor.qualenor.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * A message bubble: a rounded box in the given colour with a small tail at the bottom corner of
 * the side it comes from (END for the user's own messages, START for the shop's).
 */
public class MessageBubbleDrawable extends Drawable {

    public enum Gravity {
        START, END
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Gravity gravity;
    private final float radius;
    private final int tail;

    public MessageBubbleDrawable(Context context, int colorRes, Gravity gravity) {
        this.gravity = gravity;
        float density = context.getResources().getDisplayMetrics().density;
        radius = 10 * density;
        tail = Math.round(8 * density);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF box = gravity == Gravity.END
                ? new RectF(bounds.left, bounds.top, bounds.right - tail, bounds.bottom)
                : new RectF(bounds.left + tail, bounds.top, bounds.right, bounds.bottom);
        canvas.drawRoundRect(box, radius, radius, paint);
        Path path = new Path();
        if (gravity == Gravity.END) {
            path.moveTo(box.right - radius, bounds.bottom);
            path.lineTo(bounds.right, bounds.bottom);
            path.lineTo(box.right, bounds.bottom - 2 * tail);
        } else {
            path.moveTo(box.left + radius, bounds.bottom);
            path.lineTo(bounds.left, bounds.bottom);
            path.lineTo(box.left, bounds.bottom - 2 * tail);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    /** Keeps the text clear of the rounded corners and of the tail. */
    @Override
    public boolean getPadding(Rect padding) {
        int inner = Math.round(radius);
        padding.set(inner + (gravity == Gravity.START ? tail : 0), inner / 2,
                inner + (gravity == Gravity.END ? tail : 0), inner / 2);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
