/*
 * Links a category row holder to its image and name views, found by id in the row view, and clears
 * those links on unbind.
 */
package com.torreren.mandalacoloring.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torreren.mandalacoloring.R;

public class RecMainAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RecMainAdapter.MyViewHolder target;

    @UiThread
    public RecMainAdapter$MyViewHolder_ViewBinding(RecMainAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails with
        // a message naming the field.
        target.img_cat_main = Utils.findRequiredViewAsType(source, R.id.img_cat_main, "field 'img_cat_main'", ImageView.class);
        target.tv_main_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_main_cat_name, "field 'tv_main_cat_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecMainAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_cat_main = null;
        target.tv_main_cat_name = null;
    }
}
