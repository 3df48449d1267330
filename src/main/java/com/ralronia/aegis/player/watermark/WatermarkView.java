/*
 * Draws up to four text watermarks over a view, each jumping to a random spot inside the padded
 * area and, optionally, blinking on and off. setWms turns each WatermarkConfig into a MovingText,
 * which precomputes its paint and text metrics and then reschedules itself on the view's message
 * queue through post and postDelayed. Each run picks a new visibility and position and calls
 * invalidate, and onDraw paints every visible entry from those fields. cleanUp removes the pending
 * callbacks and empties the slots.
 */
package com.ralronia.aegis.player.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.ralronia.aegis.player.internal.log.VdoUtils;

import java.util.Locale;

/**
 * View for text watermarks.
 * <p>
 * Can be configured using:
 * <ul>
 * <li>setting number of dimension</li>
 * <li>setting list of text watermarks to display</li>
 * </ul>
 */
public class WatermarkView extends View {

    /**
     * Returns a value strictly between min and max when the gap allows. For min 10 and max 20,
     * range is 10 and the result is 11 plus floor(random × 9), so 11 to 19. When range is below 2,
     * including negative ranges from text wider than the area, it returns min+1 whatever max is.
     */
    private static int randomPosition(int min, int max) {
        int range = max - min;
        if (range < 2) {
            return min+1;
        } else {
            return min + 1 + (int) (Math.random() * (range-1));
        }
    }

    // holds the configuration of each watermark
    private class MovingText implements Runnable {
        private final String text;
        private final int color, alpha, sizeDp;
        private final int showMs, hideMs;
        private int textX = 0; // left edge of the text
        private int textY = 0; // baseline of the text
        private final float textSizePx;
        private final float textWidth, textBottom;
        private final TextPaint paint = new TextPaint();
        /**
         * Read by onDraw. It starts false, so the first updatePosition makes the text visible.
         */
        private boolean visible;

        @Override
        public void run() {
            // The local copy mirrors the field just set and picks the delay: a visible text waits
            // showMs before the next toggle and a hidden one waits hideMs.
            boolean visible = updatePosition();
            invalidate();
            postDelayed(this, visible ? showMs : hideMs);
        }

        // determine position, visibility
        private boolean updatePosition() {
            // Flips visibility only when hideMs is positive. With hideMs 0 the text stays visible
            // and just moves every showMs.
            visible = !(visible && hideMs > 0);
            if (visible) {
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                // left holds the top padding and right holds the left padding. They serve as the
                // vertical and horizontal origins below.
                int left = getPaddingTop(), right = getPaddingLeft();

                // X is the left edge, so the upper bound subtracts the measured width to keep the
                // whole string inside the padded width.
                textX = randomPosition(
                        right, (int) (width + right - textWidth)
                );
                // Y is the baseline: the lower bound leaves textSizePx above it, and the upper
                // bound leaves the font's bottom extent below it.
                textY = randomPosition(
                        (int) (left + textSizePx), (int) (left + height - textBottom)
                );
            }
            return visible;
        }

        void start() {
            // Queues run on the UI thread, which shows the text and starts the self-rescheduling
            // loop.
            post(this);
        }

        void stop() {
            // Drops any pending run, so no further toggles or invalidations happen for this
            // watermark.
            removeCallbacks(this);
        }

        private MovingText(WatermarkConfig wmConfig) {
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.LEFT);

            text = wmConfig.text;
            color = wmConfig.color;
            alpha = wmConfig.alpha;
            sizeDp = wmConfig.sizeDp;
            textSizePx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics()
            );
            VdoUtils.logVerbose("VO", sizeDp + " -> " + textSizePx + " px");
            paint.setTextSize(textSizePx);
            paint.setColor(color);
            // Set after setColor, which also replaces the paint's alpha with the color's own alpha
            // channel.
            paint.setAlpha(alpha);
            // Measured once at construction, so width and bottom extent stay fixed for this text
            // and size.
            textWidth = paint.measureText(text);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            textBottom = metrics.bottom;
            VdoUtils.logVerbose("VO", String.format(Locale.US, "tadbl [%f, %f, %f, %f, %f]",
                            metrics.top, metrics.ascent, metrics.descent,
                            metrics.bottom, metrics.leading
            ));
            showMs = wmConfig.showMs;
            hideMs = wmConfig.hideMs;
        }
    }

    /**
     * Four fixed slots. Null slots are skipped when drawing, starting and stopping.
     */
    private MovingText[] watermarks;

    public WatermarkView(Context context) {
        super(context);
        watermarks = new MovingText[4];
        init();
    }

    private void init() {
    }

    private float dimensionPx = 0f;

    public void setWmDimensionDp(int wmDimensionDp) {
        dimensionPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, wmDimensionDp, getResources().getDisplayMetrics()
        );
        VdoUtils.logVerbose("VO", "dim px = " + dimensionPx);
        invalidate();
    }

    public int getWmDimensionDp() {
        // Converts pixels back to dp, rounding to nearest: 30 dp at density 2.0 is 60 px, which
        // gives 30 + 0.5, cast to 30.
        return (int) ((dimensionPx / getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MovingText movingText : watermarks) {
            // Empty slots and texts in their hide phase are skipped.
            if (movingText == null || !movingText.visible) continue;
            canvas.drawText(movingText.text, movingText.textX, movingText.textY, movingText.paint);
        }
    }

    public void setWms(WatermarkConfig[] wmConfigArray) {
        VdoUtils.logVerbose("VO", "setting wms");
        // Copies at most four configs, and any beyond the array length are ignored.
        for (int i=0; i<watermarks.length && i<wmConfigArray.length; i++) {
            watermarks[i] = new MovingText(wmConfigArray[i]);
        }
        for (MovingText watermark : watermarks) {
            if (watermark != null) { watermark.start(); }
        }
    }

    public void cleanUp() {
        VdoUtils.logVerbose("VO", "cleanUp");
        for (MovingText watermark : watermarks) {
            if (watermark != null) { watermark.stop(); }
        }
        // With fresh empty slots, the invalidate below redraws with no watermarks.
        watermarks = new MovingText[4];
        invalidate();
    }
}
