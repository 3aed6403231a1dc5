/*
 * Sets MyCreationActivity's toolbar and rec_my_creation fields from a view tree and clears them
 * again in unbind. The binding holds its target until then.
 */
package com.torreren.mandalacoloring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds toolbar and rec_my_creation by id. findRequiredViewAsType throws if either view is missing
 * or has another type.
 */
public class MyCreationActivity_ViewBinding implements Unbinder {
  private MyCreationActivity target;

  @UiThread
  public MyCreationActivity_ViewBinding(MyCreationActivity target) {
    // Binds against the window's decor view, so both views are looked up in all the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreationActivity_ViewBinding(MyCreationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rec_my_creation = Utils.findRequiredViewAsType(source, R.id.rec_my_creation, "field 'rec_my_creation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind hits the check above and throws.
    this.target = null;

    target.toolbar = null;
    target.rec_my_creation = null;
  }
}
