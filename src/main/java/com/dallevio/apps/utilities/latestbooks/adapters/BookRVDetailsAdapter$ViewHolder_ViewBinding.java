/*
 * Wires the views of one book row into a BookRVDetailsAdapter.ViewHolder and detaches them again
 * later. The constructor looks up each view by id in the row's root and stores it in the matching
 * holder field. unbind then clears those same fields, and it can do so only once. ButterKnife.bind
 * in the holder's own constructor leads here, so every field is set before the adapter binds any
 * data.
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

public class BookRVDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private BookRVDetailsAdapter.ViewHolder target;

  @UiThread
  public BookRVDetailsAdapter$ViewHolder_ViewBinding(BookRVDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent from the row
    // layout or the view is not of the given class. A layout edit that drops or retypes any of
    // these eighteen views therefore fails as soon as a holder is created.
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.imgSave, "field 'imgSave'", ImageView.class);
    // imgGame must be the custom RoundRectCornerImageView, not a plain ImageView, because the
    // holder field has that type.
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.imgGame, "field 'imgGame'", RoundRectCornerImageView.class);
    target.relImages = Utils.findRequiredViewAsType(source, R.id.relImages, "field 'relImages'", RelativeLayout.class);
    target.txtTitleComic = Utils.findRequiredViewAsType(source, R.id.txtTitleComic, "field 'txtTitleComic'", TextView.class);
    target.txtDateComic = Utils.findRequiredViewAsType(source, R.id.txtDateComic, "field 'txtDateComic'", TextView.class);
    target.imgVotesLike = Utils.findRequiredViewAsType(source, R.id.imgVotesLike, "field 'imgVotesLike'", ImageView.class);
    target.txtLikeVotes = Utils.findRequiredViewAsType(source, R.id.txtLikeVotes, "field 'txtLikeVotes'", TextView.class);
    target.imgVotesDislike = Utils.findRequiredViewAsType(source, R.id.imgVotesDislike, "field 'imgVotesDislike'", ImageView.class);
    target.txtDislikeVotes = Utils.findRequiredViewAsType(source, R.id.txtDislikeVotes, "field 'txtDislikeVotes'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
    target.radioLike = Utils.findRequiredViewAsType(source, R.id.radioLike, "field 'radioLike'", RadioButton.class);
    target.radioDislike = Utils.findRequiredViewAsType(source, R.id.radioDislike, "field 'radioDislike'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txtAuthor, "field 'txtAuthor'", TextView.class);
    target.txtGenre = Utils.findRequiredViewAsType(source, R.id.txtGenre, "field 'txtGenre'", TextView.class);
    target.linAuthor = Utils.findRequiredViewAsType(source, R.id.linAuthor, "field 'linAuthor'", LinearLayout.class);
    target.linGenre = Utils.findRequiredViewAsType(source, R.id.linGenre, "field 'linGenre'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRVDetailsAdapter.ViewHolder target = this.target;
    // unbind works only once. A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first and then nulls every holder field, so neither side
    // keeps the row's views referenced.
    this.target = null;

    target.imgSave = null;
    target.imgGame = null;
    target.relImages = null;
    target.txtTitleComic = null;
    target.txtDateComic = null;
    target.imgVotesLike = null;
    target.txtLikeVotes = null;
    target.imgVotesDislike = null;
    target.txtDislikeVotes = null;
    target.linContent = null;
    target.radioLike = null;
    target.radioDislike = null;
    target.radioGroup = null;
    target.txtDate = null;
    target.txtAuthor = null;
    target.txtGenre = null;
    target.linAuthor = null;
    target.linGenre = null;
  }
}
