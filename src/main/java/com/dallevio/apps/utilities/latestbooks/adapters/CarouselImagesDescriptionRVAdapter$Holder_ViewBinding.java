/*
 * Attaches the three views of one carousel item to a CarouselImagesDescriptionRVAdapter.Holder by
 * id and clears them again on unbind. The lookups run once, when the holder is built, and throw if
 * an id is absent or the view has the wrong class.
 */
package com.dallevio.apps.utilities.latestbooks.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.helpers.RoundRectCornerImageView;

public class CarouselImagesDescriptionRVAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private CarouselImagesDescriptionRVAdapter.Holder target;

  @UiThread
  public CarouselImagesDescriptionRVAdapter$Holder_ViewBinding(
      CarouselImagesDescriptionRVAdapter.Holder target, View source) {
    this.target = target;

    // imgGame has to be a RoundRectCornerImageView to match the holder field.
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.imgGame, "field 'imgGame'", RoundRectCornerImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.relContent, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselImagesDescriptionRVAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGame = null;
    target.imgPlay = null;
    target.relContent = null;
  }
}
