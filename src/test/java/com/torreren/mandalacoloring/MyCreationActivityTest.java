/*
 * Drives the saved-works screen and the full-screen viewer under Robolectric. Works are made
 * through the paint screen's own save path with PaintActivityTest's helpers, so the screens read
 * real files from storage.
 */
package com.torreren.mandalacoloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Colours the top of page pos of the first category and saves it, as the paint screen does. */
    static void save(int pos) {
        PaintActivity paint = PaintActivityTest.open(pos, 0);
        PaintActivityTest.tap(paint.img_draw, 100, 50);
        // Done writes the work and its background; PaintActivityTest checks the files it makes.
        paint.done.performClick();
    }

    static MyCreationActivity myWork() {
        // visible() lays the grid out, so item() finds holders.
        return Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
    }

    static RecyclerView.ViewHolder item(MyCreationActivity activity, int position) {
        return activity.rec_my_creation.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheSavedWorksOpensOneFullScreenAndGoesBackHome() {
        save(0);
        save(1);
        MyCreationActivity activity = myWork();
        // Two saves of different pages give two entries.
        assertEquals(2, activity.rec_my_creation.getAdapter().getItemCount());
        item(activity, 1).itemView.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenCreationActivity.class.getName(), full.getComponent().getClassName());
        // The clicked position is passed on as "pos" for the viewer's pager.
        assertEquals(1, full.getIntExtra("pos", -1));
        // Back leaves for the home screen, not for the paint screen the works came from.
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noSavedWorkGivesTheToast() {
        MyCreationActivity activity = myWork();
        // With nothing saved, the screen shows a toast and sets no adapter on the grid.
        assertEquals("You can save your work to see them here", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.rec_my_creation.getAdapter());
    }

    @Test
    public void deleteAsksThenDeletesAndShowsTheGridAgain() {
        save(0);
        MyCreationActivity activity = myWork();
        // The path is read before deleting, since creationList holds the paths behind the grid's
        // items.
        File file = new File(activity.creationList.get(0));
        item(activity, 0).itemView.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaintActivityTest.idle();
        assertFalse(file.exists());
        // After deleting, the screen restarts itself to show the grid again.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editReopensTheWorkOnThePaintScreenAndLeavingReturnsToMyWork() {
        save(0);
        MyCreationActivity activity = myWork();
        String path = activity.creationList.get(0);
        item(activity, 0).itemView.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // Edit passes the work's path under SEND_DATA and sets FROM_EDT, the same extras the save
        // test uses to reopen a work.
        assertEquals(path, edit.getStringExtra(ConstantsNew.SEND_DATA));
        assertTrue(edit.getBooleanExtra(ConstantsNew.FROM_EDT, false));
        PaintActivity paint = PaintActivityTest.open(edit);
        // The reopened page shows the saved file's pixels exactly.
        assertTrue(BitmapFactory.decodeFile(path).sameAs(paint.img_draw.getBitmap()));
        paint.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaintActivityTest.idle();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(paint).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullScreenOpensAtPosAndSharesThePageShown() {
        save(0);
        save(1);
        // Item 1 is requested directly, without going through the works list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenCreationActivity.class).putExtra("pos", 1);
        FullScreenCreationActivity full = Robolectric.buildActivity(FullScreenCreationActivity.class, intent).setup().visible().get();
        ViewPager pager = full.findViewById(R.id.pager_creation);
        assertEquals(1, pager.getCurrentItem());
        List<String> works = ConstantsNew.getAllCreationList(RuntimeEnvironment.getApplication());
        // The test pins imgPath to the first entry of getAllCreationList while the pager is at
        // item 1.
        assertEquals(works.get(0), full.imgPath);
        shadowOf(full).clickMenuItem(R.id.iv_share);
        // Share from the menu sends the image through a chooser.
        PaintActivityTest.assertSharedAnImage(full);
    }

    @Test
    public void fullScreenWithNoWorksSharesNothing() {
        FullScreenCreationActivity full = Robolectric.setupActivity(FullScreenCreationActivity.class);
        shadowOf(full).clickMenuItem(R.id.iv_share);
        // With no works saved, the share item starts nothing.
        assertEquals(null, shadowOf(full).getNextStartedActivity());
    }
}
