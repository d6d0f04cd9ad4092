/*
 * Binds MainActivity's views and click handlers, then releases them again. The constructor looks
 * up each view by id in a source view, assigns the views to the activity's fields and routes five
 * clickable views to the activity's single onViewClicked. unbind undoes all of this once. It must
 * come after binding, and a second call throws.
 */
package com.dallevio.apps.utilities.latestbooks;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestbooks.helpers.HeightWrappingViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it and uses that as its guard against a second call.
   */
  private MainActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, including the three that
   * have no field on the activity.
   */
  private View menuHomeIconView;

  private View imgShareView;

  private View menuSavedView;

  private View menuPremiumView;

  private View imgMenuView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or of another type; drawerLayout is the one
    // optional lookup and stays null when the layout lacks it.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpagerHome = Utils.findRequiredViewAsType(source, R.id.viewpagerHome, "field 'viewpagerHome'", HeightWrappingViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.relToolbar = Utils.findRequiredViewAsType(source, R.id.relToolbar, "field 'relToolbar'", RelativeLayout.class);
    target.imgSavedIcon = Utils.findRequiredViewAsType(source, R.id.imgSavedIcon, "field 'imgSavedIcon'", ImageView.class);
    target.imgDonateIcon = Utils.findRequiredViewAsType(source, R.id.imgDonateIcon, "field 'imgDonateIcon'", ImageView.class);
    // One lookup serves both the field assignment through castView and the listener registration
    // below.
    view = Utils.findRequiredView(source, R.id.menuHomeIcon, "field 'menuHomeIcon' and method 'onViewClicked'");
    target.menuHomeIcon = Utils.castView(view, R.id.menuHomeIcon, "field 'menuHomeIcon'", ImageView.class);
    menuHomeIconView = view;
    // Every listener forwards to the same onViewClicked, which must tell the views apart by v's
    // id; the debouncing listener ignores a repeat click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // menuSaved, menuPremium and imgMenu only get listeners; nothing is stored on the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.menuSaved, "method 'onViewClicked'");
    menuSavedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuPremium, "method 'onViewClicked'");
    menuPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMenu, "method 'onViewClicked'");
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above, even if clearing the rest fails.
    this.target = null;

    target.coordinator = null;
    target.drawerLayout = null;
    target.toolbar = null;
    target.viewpagerHome = null;
    target.txtTitle = null;
    target.relToolbar = null;
    target.imgSavedIcon = null;
    target.imgDonateIcon = null;
    target.menuHomeIcon = null;
    target.imgShare = null;

    // Removing listeners drops the anonymous classes that capture target, so the views no longer
    // reference the activity.
    menuHomeIconView.setOnClickListener(null);
    menuHomeIconView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    menuSavedView.setOnClickListener(null);
    menuSavedView = null;
    menuPremiumView.setOnClickListener(null);
    menuPremiumView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
  }
}
