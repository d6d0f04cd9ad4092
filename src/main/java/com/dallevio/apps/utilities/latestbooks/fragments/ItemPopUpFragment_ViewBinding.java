/*
 * Binds ItemPopUpFragment's imgItem field and routes taps on that view to the fragment's
 * onViewClicked. unbind undoes both the field and the listener.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestbooks.R;

public class ItemPopUpFragment_ViewBinding implements Unbinder {
  private ItemPopUpFragment target;

  /**
   * Kept separately so unbind can still remove the listener after target.imgItem has been nulled.
   */
  private View imgItemView;

  @UiThread
  public ItemPopUpFragment_ViewBinding(final ItemPopUpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgItem, "field 'imgItem' and method 'onViewClicked'");
    target.imgItem = Utils.castView(view, R.id.imgItem, "field 'imgItem'", ImageView.class);
    imgItemView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPopUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;

    // Removing the listener stops taps from reaching a fragment whose binding is gone.
    imgItemView.setOnClickListener(null);
    imgItemView = null;
  }
}
