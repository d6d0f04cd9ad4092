/*
 * Binds SavedFragment's five view fields by id from the root view and nulls them on unbind. Each
 * lookup throws if the id is missing or the view has another type. unbind clears target first, so
 * a second call throws IllegalStateException.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestbooks.R;

public class SavedFragment_ViewBinding implements Unbinder {
  private SavedFragment target;

  /**
   * source must contain all five ids. Runs on the main thread.
   */
  @UiThread
  public SavedFragment_ViewBinding(SavedFragment target, View source) {
    this.target = target;

    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    target.rvSavedGames = Utils.findRequiredViewAsType(source, R.id.rvSavedGames, "field 'rvSavedGames'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, SavedFragment methods that touch these fields, such as process and goBack, would
    // read null views.
    target.linEmpty = null;
    target.rvSavedGames = null;
    target.scroll = null;
    target.fragment = null;
    target.adView = null;
  }
}
