/*
 * Runs PaintActivity under Robolectric and drives it as a user would: synthetic touches on the
 * page view and clicks on swatches, buttons and dialog buttons, followed by reads of the working
 * bitmap's pixels. The static helpers are shared with the other screen tests.
 * PaintActivity.FILL_TYPE and HomeActivity.personalizedAds are static and outlive one activity, so
 * the banner test restores personalizedAds in a finally block.
 */
package com.torreren.mandalacoloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.madrapps.pikolo.HSLColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Pages are 200x200: a white shape outlined in black, split by a black line at y 98..102. */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {
    /**
     * The default colour: the first swatch of the first, gradual group in GetColors.
     */
    static final int RED = Color.parseColor("#F02640");

    static PaintActivity open(Intent intent) {
        // visible() attaches the window, so the page view gets a size and its matrix fits the
        // page; without a size the matrix would stay unfitted.
        return Robolectric.buildActivity(PaintActivity.class, intent).setup().visible().get();
    }

    static PaintActivity open(int pos, int recpos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class);
        return open(intent.putExtra("pos", pos).putExtra("recpos", recpos));
    }

    static void idle() {
        // Runs whatever is queued on the main looper, such as posted layout passes and work
        // started from dialog buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the page at a point of its bitmap, through the view's current matrix. */
    static void tap(TouchImageViewNew page, float x, float y) {
        float[] p = {x, y};
        // Maps the bitmap point forward into view coordinates. With fit scale 2 and offsets (0,
        // 100), bitmap point (100, 50) becomes view point (200, 200), and the view maps it back on
        // ACTION_UP.
        page.getImageMatrix().mapPoints(p);
        touch(page, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // DOWN and UP at one point with no MOVE leave moved false, so the view treats the touch as
        // a tap and fills.
        touch(page, MotionEvent.ACTION_UP, p[0], p[1]);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event with no meta state, sent through dispatchTouchEvent so that the
        // view's own touch handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Finger 0 goes down at the left end of a span of from, finger 1 joins, both spread to a span
     * of to around the same midpoint, and then both lift. The view scales by to / from about (x,
     * y), clamped: 40 to 80 doubles the zoom, while 10 to 2000 asks for 200 times and stops at the
     * maximum.
     */
    static void pinch(View view, float x, float y, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, x - from / 2, y);
        twoFingers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, from);
        twoFingers(view, MotionEvent.ACTION_MOVE, x, y, to);
        twoFingers(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, to);
        touch(view, MotionEvent.ACTION_UP, x - to / 2, y);
    }

    /**
     * Two pointers with ids 0 and 1 sit at x - span / 2 and x + span / 2 on one row, so their
     * distance is span and their midpoint is (x, y). Because the midpoint stays fixed, the pinch
     * itself adds no pan.
     */
    static void twoFingers(View view, int action, float x, float y, float span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].x = x + (i == 0 ? -span : span) / 2;
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // The multi-pointer form of obtain: meta and button state 0, x and y precision 1, and the
        // rest 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The swatch holder at index in the palette page of a group, turning the pager to it. */
    static RecyclerView.ViewHolder swatch(PaintActivity paint, int group, int index) {
        paint.pager_color.setCurrentItem(group, false);
        // Jumping without smooth scrolling and then idling lets the pager create the page before
        // it is searched.
        idle();
        String name = paint.colorslist.get(group).name;
        // The pager also keeps neighbouring pages as children, and their child order need not
        // match item order, so the page is found by its group name.
        for (int i = 0; i < paint.pager_color.getChildCount(); i++) {
            View page = paint.pager_color.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_color_name)).getText().toString().equals(name)) {
                return ((RecyclerView) page.findViewById(R.id.rec_2)).findViewHolderForAdapterPosition(index);
            }
        }
        throw new AssertionError("no page for " + name);
    }

    static boolean marked(RecyclerView.ViewHolder swatch) {
        return swatch.itemView.findViewById(R.id.img_selected).getVisibility() == View.VISIBLE;
    }

    /** The activity started a chooser whose send intent carries an image. */
    static void assertSharedAnImage(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT; only its EXTRA_STREAM, the
        // shared image, is checked.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void gradualFillByDefaultFillsTheRegionWithAGradient() {
        PaintActivity paint = open(0, 0);
        assertTrue(marked(swatch(paint, 0, 0)));
        tap(paint.img_draw, 100, 50);
        Bitmap page = paint.img_draw.getBitmap();
        int top = page.getPixel(100, 15);
        int low = page.getPixel(100, 90);
        // The top of the region is within 12 of the default red in the red channel, and the lower
        // end is clearly greener, so the fill changes down the region.
        assertEquals(Color.red(RED), Color.red(top), 12);
        assertNotEquals(top, low);
        assertTrue(Color.green(low) > Color.green(top) + 40);
        // The bottom half and the dividing line stay untouched, because the region stops at the
        // line.
        assertEquals(Color.WHITE, page.getPixel(100, 150));
        assertEquals(Color.BLACK, page.getPixel(100, 100));
    }

    @Test
    public void solidAndGlitterSwatchesSetTheFillAndMarkTheSwatch() {
        PaintActivity paint = open(1, 2);
        RecyclerView.ViewHolder solid = swatch(paint, 2, 1);
        solid.itemView.performClick();
        assertEquals(1, PaintActivity.FILL_TYPE);
        assertTrue(marked(swatch(paint, 2, 1)));
        assertFalse(marked(swatch(paint, 0, 0)));
        // A marked holder that is bound again for another swatch, as on recycling, drops the marker.
        RecyclerView.ViewHolder recycled = swatch(paint, 2, 1);
        ((RecyclerView) recycled.itemView.getParent()).getAdapter().bindViewHolder(recycled, 3);
        assertFalse(marked(recycled));
        // A solid fill covers the whole top region, including pixels just above the line at y 95,
        // while the outline itself at x 11 stays black.
        tap(paint.img_draw, 100, 50);
        Bitmap page = paint.img_draw.getBitmap();
        int orange = Color.parseColor("#FF7043");
        assertEquals(orange, page.getPixel(30, 30));
        assertEquals(orange, page.getPixel(170, 95));
        assertEquals(Color.BLACK, page.getPixel(100, 100));
        assertEquals(Color.BLACK, page.getPixel(11, 50));
        assertEquals(Color.WHITE, page.getPixel(100, 150));

        swatch(paint, 4, 0).itemView.performClick();
        assertEquals(3, PaintActivity.FILL_TYPE);
        // page is the same Bitmap object as before, because fills write into the working bitmap in
        // place, so it needs no new getBitmap call.
        tap(paint.img_draw, 100, 150);
        int blue = Color.parseColor("#1E88E5");
        int plain = 0, sparkles = 0;
        // Row 150 from x 20 to 179 is 160 pixels inside the bottom region. Each one must be plain
        // blue or a sparkle: lighter, with a higher red channel, and not white.
        for (int x = 20; x < 180; x++) {
            int pixel = page.getPixel(x, 150);
            if (pixel == blue) {
                plain++;
            } else if (Color.red(pixel) > Color.red(blue) && pixel != Color.WHITE) {
                sparkles++;
            }
        }
        assertEquals(160, plain + sparkles);
        assertTrue(sparkles > 0 && sparkles < plain);
    }

    @Test
    public void tapsOnOutlinesOrOutsideChangeNothing() {
        PaintActivity paint = open(0, 0);
        Bitmap before = paint.img_draw.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        tap(paint.img_draw, 100, 100);
        // (100, 100) lies on the dividing line and (2, 2) lies outside the shape.
        tap(paint.img_draw, 2, 2);
        assertTrue(before.sameAs(paint.img_draw.getBitmap()));
    }

    @Test
    public void refillingAFilledRegionFillsItWhole() {
        PaintActivity paint = open(0, 0);
        tap(paint.img_draw, 100, 50);
        swatch(paint, 3, 0).itemView.performClick();
        // Group 3's first swatch is solid "#1E88E5". This second tap lands at another point of the
        // same region, which is now a gradient pixel.
        tap(paint.img_draw, 100, 20);
        int blue = Color.parseColor("#1E88E5");
        // Both ends turning blue shows that the region was found in the original, not by the
        // gradient colour under the tap.
        assertEquals(blue, paint.img_draw.getBitmap().getPixel(100, 15));
        assertEquals(blue, paint.img_draw.getBitmap().getPixel(100, 90));
    }

    @Test
    public void aTapWhileZoomedFillsTheRegionUnderTheFinger() {
        PaintActivity paint = open(0, 0);
        TouchImageViewNew page = paint.img_draw;
        // A pinch from span 40 to 80 near the bottom of the view doubles the zoom about that
        // point.
        pinch(page, page.getWidth() / 2f, page.getHeight() - 20, 40, 80);
        assertTrue(page.isZoomed());
        // Unzoomed, this point of the view is outside the shape.
        tap(page, 100, 90);
        // tap() maps through the zoomed matrix, so the fill lands in the top region and the bottom
        // stays white.
        assertNotEquals(Color.WHITE, page.getBitmap().getPixel(100, 60));
        assertEquals(Color.WHITE, page.getBitmap().getPixel(100, 150));
    }

    static float matrixValue(TouchImageViewNew page, int index) {
        float[] values = new float[9];
        page.getImageMatrix().getValues(values);
        return values[index];
    }

    @Test
    public void zoomStopsAtTheMaximumADragPansAndSaveResetsTheZoom() {
        PaintActivity paint = open(0, 0);
        TouchImageViewNew page = paint.img_draw;
        float fit = matrixValue(page, Matrix.MSCALE_X);
        pinch(page, page.getWidth() / 2f, page.getHeight() / 2f, 10, 2000);
        // Asking for 200 times stops at 15 times the fit, which is the paint screen's maximum
        // zoom.
        assertEquals(15 * fit, matrixValue(page, Matrix.MSCALE_X), 0.01f);
        float left = matrixValue(page, Matrix.MTRANS_X);
        touch(page, MotionEvent.ACTION_DOWN, 100, 100);
        touch(page, MotionEvent.ACTION_MOVE, 130, 100);
        touch(page, MotionEvent.ACTION_UP, 130, 100);
        // A 30-pixel drag passes the touch slop while the page is zoomed, so the page pans by the
        // full 30 measured from the down point. The UP after a move does not fill.
        assertEquals(left + 30, matrixValue(page, Matrix.MTRANS_X), 0.01f);
        paint.done.performClick();
        assertFalse(page.isZoomed());
        assertEquals(fit, matrixValue(page, Matrix.MSCALE_X), 0.001f);
    }

    @Test
    public void undoTakesBackTheLastFillAndRedoPutsItBack() {
        PaintActivity paint = open(0, 0);
        Bitmap page = paint.img_draw.getBitmap();
        paint.undo.performClick();
        paint.redo.performClick();
        // With empty history, undo and redo change nothing.
        assertEquals(Color.WHITE, page.getPixel(100, 50));
        tap(paint.img_draw, 100, 50);
        int filled = page.getPixel(100, 50);
        paint.undo.performClick();
        assertEquals(Color.WHITE, page.getPixel(100, 50));
        paint.undo.performClick();
        assertEquals(Color.WHITE, page.getPixel(100, 50));
        paint.redo.performClick();
        assertEquals(filled, page.getPixel(100, 50));
        paint.redo.performClick();
        assertEquals(filled, page.getPixel(100, 50));
    }

    @Test
    public void resetReopensThePageUncoloured() {
        PaintActivity paint = open(1, 3);
        tap(paint.img_draw, 100, 50);
        paint.btn_reset.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reset asks first, and idle() lets the positive button's work finish.
        idle();
        Intent again = shadowOf(paint).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("pos", -1));
        assertEquals(3, again.getIntExtra("recpos", -1));
        assertFalse(again.hasExtra(ConstantsNew.FROM_EDT));
        assertTrue(paint.isFinishing());
        assertEquals(Color.WHITE, open(again).img_draw.getBitmap().getPixel(100, 50));
    }

    @Test
    public void groupListTurnsThePaletteToTheGroup() {
        PaintActivity paint = open(0, 0);
        paint.btn_colorpicker.performClick();
        assertEquals(View.VISIBLE, paint.layout_dialog.getVisibility());
        idle();
        assertEquals(paint.colorslist.size(), paint.rec_dialog.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = paint.rec_dialog.findViewHolderForAdapterPosition(3);
        // Each row is a bare TextView, so the row's itemView itself holds the name.
        assertEquals(paint.colorslist.get(3).name, ((TextView) row.itemView).getText().toString());
        row.itemView.performClick();
        assertEquals(3, paint.pager_color.getCurrentItem());
        // Picking row 3 turns the pager to page 3 and hides the list.
        assertEquals(View.GONE, paint.layout_dialog.getVisibility());
        paint.btn_colorpicker.performClick();
        paint.btn_close.performClick();
        assertEquals(View.GONE, paint.layout_dialog.getVisibility());
    }

    @Test
    public void pickedColourIsTheNextSolidFillAndCancelKeepsIt() {
        PaintActivity paint = open(0, 0);
        paint.btn_brush.performClick();
        idle();
        HSLColorPicker picker = paint.dialog_color_picker;
        Bitmap shown = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(shown));
        // The picker is drawn into a bitmap to learn the colour shown at a third of its width and
        // half its height, which is the point then touched.
        int picked = shown.getPixel(picker.getWidth() / 3, picker.getHeight() / 2);
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 3, picker.getHeight() / 2);
        paint.dialog_btn_ok.performClick();
        assertFalse(paint.dialog.isShowing());
        tap(paint.img_draw, 100, 50);
        // The same colour at both ends of the region shows a solid fill, not a gradient.
        assertEquals(picked, paint.img_draw.getBitmap().getPixel(100, 15));
        assertEquals(picked, paint.img_draw.getBitmap().getPixel(100, 90));

        paint.btn_brush.performClick();
        idle();
        touch(paint.dialog_color_picker, MotionEvent.ACTION_DOWN, 5, 5);
        paint.dialog_btn_cancel.performClick();
        tap(paint.img_draw, 100, 150);
        // The touch at (5, 5) followed by Cancel left the fill colour as it was.
        assertEquals(picked, paint.img_draw.getBitmap().getPixel(100, 150));
    }

    @Test
    public void bannerRequestIsNonPersonalizedUnlessAsked() {
        AdView ad = open(0, 0).findViewById(R.id.nativeadView);
        // By default, the request's AdMobAdapter extras carry "npa" set to "1".
        assertEquals("1", ad.loadedRequest.networkExtras.get(AdMobAdapter.class).getString("npa"));
        HomeActivity.personalizedAds = true;
        try {
            ad = open(0, 0).findViewById(R.id.nativeadView);
            // With personalized ads allowed, no network extras are added at all.
            assertTrue(ad.loadedRequest.networkExtras.isEmpty());
        } finally {
            HomeActivity.personalizedAds = false;
        }
    }

    static File[] saved(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing, so that case counts as no files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesAWorkAndItsBackgroundAndEditOverwritesThem() {
        File work = new File(ConstantsNew.getWorkSavePath(RuntimeEnvironment.getApplication()));
        File bg = new File(ConstantsNew.getBGPath(RuntimeEnvironment.getApplication()));
        PaintActivity paint = open(1, 0);
        tap(paint.img_draw, 100, 50);
        int filled = paint.img_draw.getBitmap().getPixel(100, 50);
        paint.done.performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(paint).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, saved(work).length);
        File file = saved(work)[0];
        // Page 1 of category 0 is saved under a name of "new2," followed by digits and ".png".
        assertTrue(file.getName().matches("new2,\\d+\\.png"));
        assertEquals(filled, android.graphics.BitmapFactory.decodeFile(file.getPath()).getPixel(100, 50));
        // Each work has a file of the same name in the background folder.
        assertTrue(new File(bg, file.getName()).exists());

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class);
        paint = open(edit.putExtra(ConstantsNew.SEND_DATA, file.getPath()).putExtra(ConstantsNew.FROM_EDT, true));
        // Reopening with SEND_DATA and FROM_EDT edits the saved file, and Reset is hidden in that
        // mode.
        assertEquals(View.GONE, paint.btn_reset.getVisibility());
        assertEquals(filled, paint.img_draw.getBitmap().getPixel(100, 50));
        swatch(paint, 2, 2).itemView.performClick();
        // Group 2 index 2 is solid "#FFB300", and the tap at (100, 20) refills the whole top
        // region.
        tap(paint.img_draw, 100, 20);
        paint.done.performClick();
        // Saving an edit overwrites the same file instead of adding one.
        assertEquals(1, saved(work).length);
        Bitmap again = android.graphics.BitmapFactory.decodeFile(file.getPath());
        assertEquals(Color.parseColor("#FFB300"), again.getPixel(100, 90));
        assertEquals(Color.parseColor("#FFB300"), again.getPixel(20, 20));
    }

    @Test
    public void aFailedSaveSaysSoAndStaysOnThePage() throws Exception {
        File work = new File(ConstantsNew.getWorkSavePath(RuntimeEnvironment.getApplication()));
        assertTrue(work.getParentFile().mkdirs());
        // An ordinary file created at the works path leaves no folder to save into, so the save
        // fails.
        assertTrue(work.createNewFile());
        PaintActivity paint = open(1, 0);
        tap(paint.img_draw, 100, 50);
        paint.done.performClick();
        assertEquals("could not save", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(paint).getNextStartedActivity());
        // A failed save starts nothing and keeps the screen open.
        assertFalse(paint.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithTheImage() {
        PaintActivity paint = open(0, 0);
        tap(paint.img_draw, 100, 50);
        paint.share.performClick();
        assertSharedAnImage(paint);
    }

    @Test
    public void backAndYesOrTheToolbarArrowReturnToThePages() {
        PaintActivity paint = open(1, 4);
        paint.onBackPressed();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent main = shadowOf(paint).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("recpos", -1));
        assertTrue(paint.isFinishing());

        paint = open(1, 4);
        for (int i = 0; i < paint.toolbar.getChildCount(); i++) {
            // The toolbar's navigation arrow is found as its ImageButton child.
            if (paint.toolbar.getChildAt(i) instanceof ImageButton) {
                paint.toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), shadowOf(paint).getNextStartedActivity().getComponent().getClassName());
    }
}
