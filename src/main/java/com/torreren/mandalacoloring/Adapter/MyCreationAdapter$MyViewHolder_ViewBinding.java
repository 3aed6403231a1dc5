/*
 * Links a creation-list row holder to its three image views, found by id in the row view, and
 * clears those links again on unbind.
 */
package com.torreren.mandalacoloring.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torreren.mandalacoloring.R;

public class MyCreationAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MyCreationAdapter.MyViewHolder target;

    @UiThread
    public MyCreationAdapter$MyViewHolder_ViewBinding(MyCreationAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class makes
        // construction fail with a message that names the field.
        target.img_creation = Utils.findRequiredViewAsType(source, R.id.img_creation, "field 'img_creation'", ImageView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
        target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCreationAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_creation = null;
        target.btn_delete = null;
        target.btn_edit = null;
    }
}
