/*
 * Keeps an untouched copy of the page for finding regions, and a working bitmap that fills change
 * in place. The host hands touches to fillColor, which edits one matrix used both to draw the page
 * and to map a tap back to bitmap pixels for fillAt. Until setOrgBitmap and createBitMap have both
 * been called, fillAt does nothing. undo and redo move whole-bitmap snapshots between two lists.
 */
package com.torreren.mandalacoloring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The page being coloured. A tap fills the region under the finger in the current model, a pinch
 * zooms up to the maximum zoom and a drag pans. Regions are always found in the uncoloured
 * original, so a region filled before is refilled whole, and outlines never change.
 */
public class TouchImageViewNew extends AppCompatImageView {

    public enum Model {
        FILLGRADUALCOLOR, FILLCOLOR, GLITTER_COLOR
    }

    private Model model = Model.FILLGRADUALCOLOR;
    private int fillColor;
    // The working bitmap: what is shown and saved.
    private Bitmap bitmap;
    private Bitmap orgBitmap;
    /**
     * Each entry is a whole-bitmap pixel array of width * height ints, which is 40,000 for a
     * 200x200 page.
     */
    private final List<int[]> undoList = new ArrayList<>();
    private final List<int[]> redoList = new ArrayList<>();

    private final Matrix matrix = new Matrix();
    private float zoom = 1f;
    private float maxZoom = 3f;
    private final int touchSlop;
    /**
     * downX and downY anchor the tap-or-drag test, lastX and lastY mark where the last pan step
     * ended, and lastDistance is the finger span at the last pinch step.
     */
    private float downX, downY, lastX, lastY, lastDistance;
    /**
     * multiTouch is cleared only by the next ACTION_DOWN, so a gesture that ever had a second
     * finger does not end in a fill.
     */
    private boolean moved, multiTouch;

    public TouchImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setScaleType(ScaleType.MATRIX);
    }

    public void setOrgBitmap(Bitmap orgBitmap) {
        // A copy, since a fresh page hands in the working bitmap itself.
        this.orgBitmap = orgBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void createBitMap(Bitmap bitmap) {
        this.bitmap = bitmap;
        undoList.clear();
        redoList.clear();
    }

    /**
     * The fit is computed from the working bitmap's size, not from this argument, so createBitMap
     * should come first.
     */
    public void setImageBT(Bitmap bitmap) {
        setImageBitmap(bitmap);
        resetZoom();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public Model getModel() {
        return model;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public boolean isZoomed() {
        return zoom > 1f;
    }

    /** Fits the whole page into the view, centred. */
    public void resetZoom() {
        // zoom is reset even when the early return skips the matrix; onSizeChanged calls this
        // again once the view has a size.
        zoom = 1f;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 200x200 page in a 400x600 view gives scale min(2, 3) = 2 and offsets (0,
        // 100).
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /** Takes every touch on the view: taps fill, pinches zoom, drags pan. */
    public void fillColor(TouchImageViewNew view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                lastDistance = distance(event);
                lastX = midX(event);
                lastY = midY(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && lastDistance > 0) {
                    float distance = distance(event);
                    float midX = midX(event);
                    float midY = midY(event);
                    // The span ratio scales the current zoom, clamped to [1, maxZoom]. For
                    // example, zoom 1 with a span going from 40 to 80 gives 2. postScale applies
                    // only the step newZoom / zoom, about the midpoint.
                    float newZoom = Math.max(1f, Math.min(maxZoom, zoom * distance / lastDistance));
                    matrix.postScale(newZoom / zoom, newZoom / zoom, midX, midY);
                    zoom = newZoom;
                    lastDistance = distance;
                    pan(midX, midY);
                } else if (!multiTouch) {
                    moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                    if (moved && isZoomed()) {
                        pan(event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on from where it is, not from the midpoint.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_UP:
                // A still single-finger tap: the inverse matrix maps the view point to bitmap
                // pixels. With scale 2 and offsets (0, 100), view point (200, 200) becomes (100,
                // 50); the int cast truncates.
                if (!moved && !multiTouch) {
                    float[] point = {event.getX(), event.getY()};
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    inverse.mapPoints(point);
                    fillAt((int) point[0], (int) point[1]);
                }
                break;
        }
    }

    /**
     * Moves by the step since the last point. With the zoom back at 1, the page snaps back to its
     * fitted place instead.
     */
    private void pan(float x, float y) {
        matrix.postTranslate(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        if (isZoomed()) {
            setImageMatrix(matrix);
        } else {
            resetZoom();
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float midX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2f;
    }

    private static float midY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2f;
    }

    /** Fills the region of the original that holds the bitmap point x, y. */
    private void fillAt(int x, int y) {
        if (bitmap == null || orgBitmap == null || x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Taken before the filler runs, since in gradual mode the filler already paints the
        // working bitmap; this array becomes the undo snapshot.
        int[] before = new int[width * height];
        bitmap.getPixels(before, 0, width, 0, 0, width, height);
        int[] org = new int[width * height];
        orgBitmap.getPixels(org, 0, width, 0, 0, width, height);
        // The filler paints the region flat into this copy of the original, and its gradient into
        // the working bitmap.
        Bitmap regions = orgBitmap.copy(Bitmap.Config.ARGB_8888, true);
        new QueueLinearFloodFiller(bitmap, regions, bitmap.getPixel(x, y), fillColor, this).floodFill(x, y);
        int[] filled = new int[width * height];
        regions.getPixels(filled, 0, width, 0, 0, width, height);

        // The region is each pixel the filler turned to fillColor in the original copy. Pixels
        // that were already fillColor in the original are left out, since they cannot be told
        // apart.
        List<Integer> region = new ArrayList<>();
        for (int i = 0; i < filled.length; i++) {
            if (filled[i] == fillColor && org[i] != fillColor) {
                region.add(i);
            }
        }
        if (region.isEmpty()) {
            return;
        }
        // Solid and glitter rewrite the whole region over a fresh read of the working bitmap,
        // replacing whatever the filler painted there.
        if (model != Model.FILLGRADUALCOLOR) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i : region) {
                pixels[i] = fillColor;
            }
            if (model == Model.GLITTER_COLOR) {
                // About one pixel in eight becomes a lighter sparkle.
                int sparkle = Color.BLACK | QueueLinearFloodFiller.mixTwoColors(Color.WHITE, fillColor, 0.6f);
                NoRepeatRandom random = new NoRepeatRandom(0, region.size() - 1);
                // There are region.size() / 8 draws, for example 64 for a 512-pixel region; a
                // region of under eight pixels gets none.
                for (int i = 0; i < region.size() / 8; i++) {
                    pixels[region.get(random.GetRandom())] = sparkle;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        undoList.add(before);
        redoList.clear();
        invalidate();
    }

    /** Takes back the last fill. */
    public void undo() {
        swap(undoList, redoList);
    }

    /** Puts back the fill last taken back. */
    public void redo() {
        swap(redoList, undoList);
    }

    /**
     * The current pixels go onto the other list before the popped snapshot is written back, so
     * undo and redo mirror each other. After one fill, undo moves the filled state to redo and
     * restores the earlier one.
     */
    private void swap(List<int[]> from, List<int[]> to) {
        if (from.isEmpty() || bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] now = new int[width * height];
        bitmap.getPixels(now, 0, width, 0, 0, width, height);
        to.add(now);
        bitmap.setPixels(from.remove(from.size() - 1), 0, width, 0, 0, width, height);
        invalidate();
    }
}
