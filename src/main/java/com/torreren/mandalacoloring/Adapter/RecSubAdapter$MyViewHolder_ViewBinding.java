/*
 * Links an image-grid holder to its one image view, found by id in the row view, and clears that
 * link on unbind.
 */
package com.torreren.mandalacoloring.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torreren.mandalacoloring.R;

public class RecSubAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RecSubAdapter.MyViewHolder target;

    @UiThread
    public RecSubAdapter$MyViewHolder_ViewBinding(RecSubAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The lookup is required and typed, so a missing id or a view of another class fails with
        // a message naming the field.
        target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecSubAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_main = null;
    }
}
