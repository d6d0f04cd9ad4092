/*
 * Connects DonateFragment's fields and click handler to its inflated layout. The constructor looks
 * up the three price TextViews and the three package containers. Each container gets a debouncing
 * listener that forwards the tapped view to onViewClicked, and unbind undoes all of this.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestbooks.R;

public class DonateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private DonateFragment target;

  private View linPremiumView;

  private View linPremium2View;

  private View linPremium3View;

  @UiThread
  public DonateFragment_ViewBinding(final DonateFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view is not a TextView; the quoted field name
    // appears in the exception message.
    target.txtPremium = Utils.findRequiredViewAsType(source, R.id.txtPremium, "field 'txtPremium'", TextView.class);
    target.txtPremium2 = Utils.findRequiredViewAsType(source, R.id.txtPremium2, "field 'txtPremium2'", TextView.class);
    target.txtPremium3 = Utils.findRequiredViewAsType(source, R.id.txtPremium3, "field 'txtPremium3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linPremium, "method 'onViewClicked'");
    linPremiumView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPremium2, "method 'onViewClicked'");
    linPremium2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPremium3, "method 'onViewClicked'");
    linPremium3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DonateFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPremium = null;
    target.txtPremium2 = null;
    target.txtPremium3 = null;

    // Removing the listeners drops their references to the fragment, so the detached views no
    // longer keep it alive.
    linPremiumView.setOnClickListener(null);
    linPremiumView = null;
    linPremium2View.setOnClickListener(null);
    linPremium2View = null;
    linPremium3View.setOnClickListener(null);
    linPremium3View = null;
  }
}
