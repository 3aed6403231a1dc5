/*
 * Links a colour-swatch holder to its swatch image and its selection marker, found by id in the
 * row view, and clears those links on unbind.
 */
package com.torreren.mandalacoloring.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torreren.mandalacoloring.R;

public class PagerSubRec$MyViewHolder_ViewBinding implements Unbinder {
    private PagerSubRec.MyViewHolder target;

    @UiThread
    public PagerSubRec$MyViewHolder_ViewBinding(PagerSubRec.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails with
        // a message naming the field.
        target.img_color = Utils.findRequiredViewAsType(source, R.id.img_color, "field 'img_color'", ImageView.class);
        target.img_selected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'img_selected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PagerSubRec.MyViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_color = null;
        target.img_selected = null;
    }
}
