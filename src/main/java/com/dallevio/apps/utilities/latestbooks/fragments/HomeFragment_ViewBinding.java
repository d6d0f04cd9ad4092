/*
 * Binds HomeFragment's widget fields to views found by id under a root view, and clears them again
 * on unbind. The constructor resolves each id with Utils.findRequiredViewAsType, which checks that
 * the view exists and has the expected class. A layout that lacks one of these ids, or uses
 * another widget type for it, therefore fails at bind time. The binding keeps the fragment in
 * target, and unbind nulls that reference before nulling every view field. A second unbind call
 * throws IllegalStateException.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.helpers.RoundRectCornerImageView;

/**
 * The constructor and unbind are used as a pair, each called once and in that order, since unbind
 * depends on target still being set.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Must run on the main thread because it touches views. source must be the root that contains
   * every id below.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the id is missing or the view
    // has another type.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    target.rvNewReleases = Utils.findRequiredViewAsType(source, R.id.rvNewReleases, "field 'rvNewReleases'", RecyclerView.class);
    target.linNewReleases = Utils.findRequiredViewAsType(source, R.id.linNewReleases, "field 'linNewReleases'", LinearLayout.class);
    target.linTopRate = Utils.findRequiredViewAsType(source, R.id.linTopRate, "field 'linTopRate'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.spinnerPlatform = Utils.findRequiredViewAsType(source, R.id.spinnerPlatform, "field 'spinnerPlatform'", Spinner.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.fragmentDetails = Utils.findRequiredViewAsType(source, R.id.fragmentDetails, "field 'fragmentDetails'", FrameLayout.class);
    target.rvTopGames = Utils.findRequiredViewAsType(source, R.id.rvTopGames, "field 'rvTopGames'", RecyclerView.class);
    target.swipyRefresh = Utils.findRequiredViewAsType(source, R.id.swipyRefresh, "field 'swipyRefresh'", SwipyRefreshLayout.class);
    target.radioNewReleases = Utils.findRequiredViewAsType(source, R.id.radioNewReleases, "field 'radioNewReleases'", RadioButton.class);
    target.radioTopRated = Utils.findRequiredViewAsType(source, R.id.radioTopRated, "field 'radioTopRated'", RadioButton.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    // The numbered widgets form three parallel sets (1, 2, 3), each with a name, vote count,
    // author, image and two containers. They are bound in mixed order, but every one of them must
    // exist in the layout.
    target.txtName2 = Utils.findRequiredViewAsType(source, R.id.txtName2, "field 'txtName2'", TextView.class);
    target.txtTotalVotes2 = Utils.findRequiredViewAsType(source, R.id.txtTotalVotes2, "field 'txtTotalVotes2'", TextView.class);
    target.relContent2 = Utils.findRequiredViewAsType(source, R.id.relContent2, "field 'relContent2'", RelativeLayout.class);
    // In the layout, the imgPlace views must be RoundRectCornerImageView, not a plain ImageView,
    // or the type check fails.
    target.imgPlace2 = Utils.findRequiredViewAsType(source, R.id.imgPlace2, "field 'imgPlace2'", RoundRectCornerImageView.class);
    target.txtAuthor1 = Utils.findRequiredViewAsType(source, R.id.txtAuthor1, "field 'txtAuthor1'", TextView.class);
    target.txtAuthor2 = Utils.findRequiredViewAsType(source, R.id.txtAuthor2, "field 'txtAuthor2'", TextView.class);
    target.txtAuthor3 = Utils.findRequiredViewAsType(source, R.id.txtAuthor3, "field 'txtAuthor3'", TextView.class);
    target.relPlace2 = Utils.findRequiredViewAsType(source, R.id.relPlace2, "field 'relPlace2'", RelativeLayout.class);
    target.txtName1 = Utils.findRequiredViewAsType(source, R.id.txtName1, "field 'txtName1'", TextView.class);
    target.txtTotalVotes1 = Utils.findRequiredViewAsType(source, R.id.txtTotalVotes1, "field 'txtTotalVotes1'", TextView.class);
    target.relContent1 = Utils.findRequiredViewAsType(source, R.id.relContent1, "field 'relContent1'", RelativeLayout.class);
    target.imgPlace1 = Utils.findRequiredViewAsType(source, R.id.imgPlace1, "field 'imgPlace1'", RoundRectCornerImageView.class);
    target.relPlace1 = Utils.findRequiredViewAsType(source, R.id.relPlace1, "field 'relPlace1'", RelativeLayout.class);
    target.txtTotalVotes3 = Utils.findRequiredViewAsType(source, R.id.txtTotalVotes3, "field 'txtTotalVotes3'", TextView.class);
    target.relContent3 = Utils.findRequiredViewAsType(source, R.id.relContent3, "field 'relContent3'", RelativeLayout.class);
    target.imgPlace3 = Utils.findRequiredViewAsType(source, R.id.imgPlace3, "field 'imgPlace3'", RoundRectCornerImageView.class);
    target.relPlace3 = Utils.findRequiredViewAsType(source, R.id.relPlace3, "field 'relPlace3'", RelativeLayout.class);
    target.txtName3 = Utils.findRequiredViewAsType(source, R.id.txtName3, "field 'txtName3'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing the views makes unbind
    // one-shot: a second call sees null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy. Fragment code
    // that reads these fields afterwards gets null until a new binding is made.
    target.adView = null;
    target.rvNewReleases = null;
    target.linNewReleases = null;
    target.linTopRate = null;
    target.radioGroup = null;
    target.spinnerPlatform = null;
    target.scroll = null;
    target.fragmentDetails = null;
    target.rvTopGames = null;
    target.swipyRefresh = null;
    target.radioNewReleases = null;
    target.radioTopRated = null;
    target.linEmpty = null;
    target.txtName2 = null;
    target.txtTotalVotes2 = null;
    target.relContent2 = null;
    target.imgPlace2 = null;
    target.txtAuthor1 = null;
    target.txtAuthor2 = null;
    target.txtAuthor3 = null;
    target.relPlace2 = null;
    target.txtName1 = null;
    target.txtTotalVotes1 = null;
    target.relContent1 = null;
    target.imgPlace1 = null;
    target.relPlace1 = null;
    target.txtTotalVotes3 = null;
    target.relContent3 = null;
    target.imgPlace3 = null;
    target.relPlace3 = null;
    target.txtName3 = null;
  }
}
