// Stand-in for the colour picker library's view, which is not served here: a field of colours,
// hue from left to right and lightness from top to bottom, that reports the colour under the
// finger to its listener.
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class HSLColorPicker extends View {
    private SimpleColorSelectionListener listener;
    private Bitmap field;

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        this.listener = listener;
    }

    private int colorAt(float x, float y) {
        float hue = 360f * Math.max(0f, Math.min(x / getWidth(), 1f));
        float lightness = 1f - Math.max(0f, Math.min(y / getHeight(), 1f));
        return ColorUtils.HSLToColor(new float[]{hue, 1f, lightness});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = colorAt(x, y);
            }
        }
        field = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (field != null) {
            canvas.drawBitmap(field, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && getWidth() > 0 && getHeight() > 0) {
            listener.onColorSelected(colorAt(event.getX(), event.getY()));
        }
        return true;
    }
}
