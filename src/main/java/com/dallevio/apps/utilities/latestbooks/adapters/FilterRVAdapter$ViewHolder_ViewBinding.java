/*
 * Connects a filter row's text view and tap container to a FilterRVAdapter.ViewHolder by id, and
 * clears both on unbind. The field content is looked up under the id linContent and must be a
 * RelativeLayout. A missing id or a different view class throws when the holder is built.
 */
package com.dallevio.apps.utilities.latestbooks.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestbooks.R;

public class FilterRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterRVAdapter.ViewHolder target;

  @UiThread
  public FilterRVAdapter$ViewHolder_ViewBinding(FilterRVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtThemeGenre = Utils.findRequiredViewAsType(source, R.id.txtThemeGenre, "field 'txtThemeGenre'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterRVAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtThemeGenre = null;
    target.content = null;
  }
}
