/*
 * Checks under Robolectric that recpos picks the category shown first, that tapping a category
 * refills the grid, and that a tapped page starts PaintActivity carrying its page and category
 * indices.
 */
package com.torreren.mandalacoloring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensOnRecposAndATappedPageOpensThePaintScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("recpos", 2);
        // visible() attaches the window, so the grids lay out and hold view holders to click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        RecyclerView pages = main.findViewById(R.id.rec_sub);
        // "simple" is the one category with three pages.
        assertEquals(3, pages.getAdapter().getItemCount());
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent paint = shadowOf(main).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());
        assertEquals(1, paint.getIntExtra("pos", -1));
        assertEquals(2, paint.getIntExtra("recpos", -1));
    }

    @Test
    public void tappingACategoryShowsItsPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView pages = main.findViewById(R.id.rec_sub);
        // With no recpos, the grid shows category 0, which has two pages.
        assertEquals(2, pages.getAdapter().getItemCount());
        RecyclerView categories = main.findViewById(R.id.rec_main);
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(3, pages.getAdapter().getItemCount());
        // Runs the posted layout, so the new adapter's holder at position 2 exists before it is
        // clicked.
        PaintActivityTest.idle();
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The page listener made for category 2 is the one that fires, so recpos follows the last
        // category picked.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("recpos", -1));
    }
}
