/*
 * Connects a PaintActivity to sixteen views in its layout and later detaches them. The constructor
 * looks each view up by id under a source view and stores it in the matching activity field.
 * unbind sets those fields back to null and can succeed only once per binding object, because it
 * clears its own target reference first.
 */
package com.torreren.mandalacoloring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaintActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; it is null once unbind has run.
   */
  private PaintActivity target;

  @UiThread
  public PaintActivity_ViewBinding(PaintActivity target) {
    // Without an explicit source, lookups search the whole window through its decor view, so the
    // content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintActivity_ViewBinding(PaintActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent under
    // source or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore breaks binding at once.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", TextView.class);
    // The layout id here is image_draw, so the id and the field name differ.
    target.img_draw = Utils.findRequiredViewAsType(source, R.id.image_draw, "field 'img_draw'", TouchImageViewNew.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_paint = Utils.findRequiredViewAsType(source, R.id.img_paint, "field 'img_paint'", ImageView.class);
    target.pager_rec = Utils.findRequiredViewAsType(source, R.id.pager_rec, "field 'pager_rec'", RecyclerView.class);
    target.rec_dialog = Utils.findRequiredViewAsType(source, R.id.rec_dialog, "field 'rec_dialog'", RecyclerView.class);
    target.pager_color = Utils.findRequiredViewAsType(source, R.id.pager_color, "field 'pager_color'", ViewPager.class);
    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", RelativeLayout.class);
    target.btn_brush = Utils.findRequiredViewAsType(source, R.id.btn_brush, "field 'btn_brush'", ImageView.class);
    target.btn_colorpicker = Utils.findRequiredViewAsType(source, R.id.btn_colorpicker, "field 'btn_colorpicker'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.redo = Utils.findRequiredViewAsType(source, R.id.redo, "field 'redo'", ImageView.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", ImageView.class);
    target.layout_paint = Utils.findRequiredViewAsType(source, R.id.layout_paint, "field 'layout_paint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.btn_close = null;
    target.img_draw = null;
    target.toolbar = null;
    target.img_paint = null;
    target.pager_rec = null;
    target.rec_dialog = null;
    target.pager_color = null;
    target.layout_dialog = null;
    target.btn_brush = null;
    target.btn_colorpicker = null;
    target.back = null;
    target.done = null;
    target.share = null;
    target.redo = null;
    target.btn_reset = null;
    target.layout_paint = null;
  }
}
