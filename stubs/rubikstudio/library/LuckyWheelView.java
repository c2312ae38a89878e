// Small replacement for the lucky wheel library's view, which no registry here serves, written from
// Wheel's calls: it draws one slice per item and spins, animated, until the target item stands
// under the pointer at the top; then it tells the listener which item that is, counted from 1.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Draws and spins the wheel only from what setData and setRound give it. Unlike the library's
 * view, whose constructor reads wheel attributes such as colours and the cursor image from the
 * layout, this constructor passes attrs only to View, so those layout attributes have no effect
 * here.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> data = new ArrayList<>();
    private int round;
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        this.data = data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    private float sweep() {
        return 360f / data.size();
    }

    // Item i is drawn centred at i * sweep clockwise from the top, so the wheel turned by -i * sweep
    // brings it under the pointer.
    public void startLuckyWheelWithTargetIndex(int index) {
        angle %= 360;
        float target = round * 360 + (360 - index * sweep()) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, target);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int landed = Math.round(((360 - angle % 360) % 360) / sweep()) % data.size();
                if (listener != null) {
                    listener.LuckyRoundItemSelected(landed + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        int iconSize = (int) (radius / 4);
        paint.setTextSize(radius / 7);

        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < data.size(); i++) {
            LuckyItem item = data.get(i);
            paint.setColor(item.color);
            canvas.drawArc(oval, -90 - sweep() / 2 + i * sweep(), sweep(), true, paint);

            canvas.save();
            canvas.rotate(i * sweep(), cx, cy);
            paint.setColor(Color.BLACK);
            canvas.drawText(item.text, cx, cy - radius * 0.75f, paint);
            Drawable icon = getResources().getDrawable(item.icon);
            int top = (int) (cy - radius * 0.65f);
            icon.setBounds((int) cx - iconSize / 2, top, (int) cx + iconSize / 2, top + iconSize);
            icon.draw(canvas);
            canvas.restore();
        }
        canvas.restore();

        Path pointer = new Path();
        pointer.moveTo(cx - radius / 12, cy - radius - radius / 10);
        pointer.lineTo(cx + radius / 12, cy - radius - radius / 10);
        pointer.lineTo(cx, cy - radius + radius / 10);
        pointer.close();
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
    }
}
