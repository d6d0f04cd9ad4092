/*
 * Fills each view field of a SavedBooksRVAdapter.ViewHolder by looking up its id inside a row
 * view, and clears those fields again on unbind. The constructor must run first, with the row's
 * root view as source. unbind then drops the holder reference and nulls every field it set. A
 * second unbind throws, because the first one left target null.
 */
package com.dallevio.apps.utilities.latestbooks.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.helpers.RoundRectCornerImageView;

public class SavedBooksRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null once unbind has run, which marks the bindings
   * as cleared.
   */
  private SavedBooksRVAdapter.ViewHolder target;

  /**
   * Runs on the UI thread; each lookup is required, so a view missing from source, or of another
   * type, stops the binding with an error that names the field from the quoted string.
   */
  @UiThread
  public SavedBooksRVAdapter$ViewHolder_ViewBinding(SavedBooksRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgSave = Utils.findRequiredViewAsType(source, R.id.imgSave, "field 'imgSave'", ImageView.class);
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.imgGame, "field 'imgGame'", RoundRectCornerImageView.class);
    target.relImages = Utils.findRequiredViewAsType(source, R.id.relImages, "field 'relImages'", RelativeLayout.class);
    // The field name and the view id differ here, so the error message names the Java field
    // txtTitleGame, not the id.
    target.txtTitleGame = Utils.findRequiredViewAsType(source, R.id.txtTitleComic, "field 'txtTitleGame'", TextView.class);
    target.txtDateComic = Utils.findRequiredViewAsType(source, R.id.txtDateComic, "field 'txtDateComic'", TextView.class);
    target.imgVotesLike = Utils.findRequiredViewAsType(source, R.id.imgVotesLike, "field 'imgVotesLike'", ImageView.class);
    target.txtLikeVotes = Utils.findRequiredViewAsType(source, R.id.txtLikeVotes, "field 'txtLikeVotes'", TextView.class);
    target.imgVotesDislike = Utils.findRequiredViewAsType(source, R.id.imgVotesDislike, "field 'imgVotesDislike'", ImageView.class);
    target.txtDislikeVotes = Utils.findRequiredViewAsType(source, R.id.txtDislikeVotes, "field 'txtDislikeVotes'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
    target.radioLike = Utils.findRequiredViewAsType(source, R.id.radioLike, "field 'radioLike'", RadioButton.class);
    target.radioDislike = Utils.findRequiredViewAsType(source, R.id.radioDislike, "field 'radioDislike'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txtAuthor, "field 'txtAuthor'", TextView.class);
    target.txtGenre = Utils.findRequiredViewAsType(source, R.id.txtGenre, "field 'txtGenre'", TextView.class);
    target.linAuthor = Utils.findRequiredViewAsType(source, R.id.linAuthor, "field 'linAuthor'", LinearLayout.class);
    target.linGenre = Utils.findRequiredViewAsType(source, R.id.linGenre, "field 'linGenre'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.linByAmazon = Utils.findRequiredViewAsType(source, R.id.linByAmazon, "field 'linByAmazon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    SavedBooksRVAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.imgSave = null;
    target.imgGame = null;
    target.relImages = null;
    target.txtTitleGame = null;
    target.txtDateComic = null;
    target.imgVotesLike = null;
    target.txtLikeVotes = null;
    target.imgVotesDislike = null;
    target.txtDislikeVotes = null;
    target.linContent = null;
    target.radioLike = null;
    target.radioDislike = null;
    target.radioGroup = null;
    target.txtAuthor = null;
    target.txtGenre = null;
    target.linAuthor = null;
    target.linGenre = null;
    target.txtDate = null;
    target.linByAmazon = null;
  }
}
