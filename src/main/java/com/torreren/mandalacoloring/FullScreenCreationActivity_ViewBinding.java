/*
 * Binds the activity's toolbar and pager fields to the views with matching ids, and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. After one unbind,
 * target is null, so a second call throws IllegalStateException.
 */
package com.torreren.mandalacoloring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FullScreenCreationActivity_ViewBinding implements Unbinder {
  private FullScreenCreationActivity target;

  @UiThread
  public FullScreenCreationActivity_ViewBinding(FullScreenCreationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenCreationActivity_ViewBinding(FullScreenCreationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager_creation = Utils.findRequiredViewAsType(source, R.id.pager_creation, "field 'pager_creation'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenCreationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager_creation = null;
  }
}
