/*
 * Connects BookDetailsFragment to its inflated layout. The constructor looks up each view by id in
 * source and assigns it to the fragment's matching field, then attaches click handlers that
 * forward txtReadMore and linByAmazon clicks to onViewClicked. unbind reverses this by clearing
 * every field and both listeners, and it may run only once per binding. The binding is created
 * through ButterKnife.bind in onCreateView, so the fragment's view fields are usable only between
 * that call and unbind.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.helpers.RoundRectCornerImageView;

public class BookDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BookDetailsFragment target;

  /**
   * Kept so that unbind can remove the click listener attached to the Amazon row.
   */
  private View viewLinByAmazon;

  /**
   * Kept for the same purpose for the Read more view.
   */
  private View viewTxtReadMore;

  @UiThread
  public BookDetailsFragment_ViewBinding(final BookDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.imgVotesLike = Utils.findRequiredViewAsType(source, R.id.imgVotesLike, "field 'imgVotesLike'", ImageView.class);
    target.txtLikeVotes = Utils.findRequiredViewAsType(source, R.id.txtLikeVotes, "field 'txtLikeVotes'", TextView.class);
    target.imgVotesDislike = Utils.findRequiredViewAsType(source, R.id.imgVotesDislike, "field 'imgVotesDislike'", ImageView.class);
    target.txtDislikeVotes = Utils.findRequiredViewAsType(source, R.id.txtDislikeVotes, "field 'txtDislikeVotes'", TextView.class);
    target.linSave = Utils.findRequiredViewAsType(source, R.id.linSave, "field 'linSave'", LinearLayout.class);
    target.txtSaved = Utils.findRequiredViewAsType(source, R.id.txtSaved, "field 'txtSaved'", TextView.class);
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.imgGame, "field 'imgGame'", RoundRectCornerImageView.class);
    target.imgSavedIcon = Utils.findRequiredViewAsType(source, R.id.imgSavedIcon, "field 'imgSavedIcon'", ImageView.class);
    target.radioLike = Utils.findRequiredViewAsType(source, R.id.radioLike, "field 'radioLike'", RadioButton.class);
    target.radioDislike = Utils.findRequiredViewAsType(source, R.id.radioDislike, "field 'radioDislike'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.txtTitleComic = Utils.findRequiredViewAsType(source, R.id.txtTitleComic, "field 'txtTitleComic'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    // The view is found as a plain View first so the same reference can be cast for the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.txtReadMore, "field 'txtReadMore' and method 'onViewClicked'");
    target.txtReadMore = Utils.castView(view, R.id.txtReadMore, "field 'txtReadMore'", TextView.class);
    viewTxtReadMore = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked,
    // which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txtAuthor, "field 'txtAuthor'", TextView.class);
    target.linAuthor = Utils.findRequiredViewAsType(source, R.id.linAuthor, "field 'linAuthor'", LinearLayout.class);
    target.txtGenre = Utils.findRequiredViewAsType(source, R.id.txtGenre, "field 'txtGenre'", TextView.class);
    target.txtPages = Utils.findRequiredViewAsType(source, R.id.txtPages, "field 'txtPages'", TextView.class);
    target.txtPublisher = Utils.findRequiredViewAsType(source, R.id.txtPublisher, "field 'txtPublisher'", TextView.class);
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
    target.txtBookFormat = Utils.findRequiredViewAsType(source, R.id.txtBookFormat, "field 'txtBookFormat'", TextView.class);
    target.txtISBN10 = Utils.findRequiredViewAsType(source, R.id.txtISBN10, "field 'txtISBN10'", TextView.class);
    target.txtISBN13 = Utils.findRequiredViewAsType(source, R.id.txtISBN13, "field 'txtISBN13'", TextView.class);
    target.txtASIN = Utils.findRequiredViewAsType(source, R.id.txtASIN, "field 'txtASIN'", TextView.class);
    target.linGenre = Utils.findRequiredViewAsType(source, R.id.linGenre, "field 'linGenre'", LinearLayout.class);
    target.linPublisher = Utils.findRequiredViewAsType(source, R.id.linPublisher, "field 'linPublisher'", LinearLayout.class);
    target.linPages = Utils.findRequiredViewAsType(source, R.id.linPages, "field 'linPages'", LinearLayout.class);
    target.linlanguage = Utils.findRequiredViewAsType(source, R.id.linlanguage, "field 'linlanguage'", LinearLayout.class);
    target.linBookformat = Utils.findRequiredViewAsType(source, R.id.linBookformat, "field 'linBookformat'", LinearLayout.class);
    target.linISBN10 = Utils.findRequiredViewAsType(source, R.id.linISBN10, "field 'linISBN10'", LinearLayout.class);
    target.linISBN13 = Utils.findRequiredViewAsType(source, R.id.linISBN13, "field 'linISBN13'", LinearLayout.class);
    target.linAsin = Utils.findRequiredViewAsType(source, R.id.linAsin, "field 'linAsin'", LinearLayout.class);
    // Follows the same pattern as txtReadMore: the Amazon row gets its field, the kept reference
    // and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.linByAmazon, "field 'linByAmazon' and method 'onViewClicked'");
    target.linByAmazon = Utils.castView(view, R.id.linByAmazon, "field 'linByAmazon'", LinearLayout.class);
    viewLinByAmazon = view;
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
    BookDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVotesLike = null;
    target.txtLikeVotes = null;
    target.imgVotesDislike = null;
    target.txtDislikeVotes = null;
    target.linSave = null;
    target.txtSaved = null;
    target.imgGame = null;
    target.imgSavedIcon = null;
    target.radioLike = null;
    target.radioDislike = null;
    target.radioGroup = null;
    target.txtTitleComic = null;
    target.txtDescription = null;
    target.txtReadMore = null;
    target.txtDate = null;
    target.txtAuthor = null;
    target.linAuthor = null;
    target.txtGenre = null;
    target.txtPages = null;
    target.txtPublisher = null;
    target.txtLanguage = null;
    target.txtBookFormat = null;
    target.txtISBN10 = null;
    target.txtISBN13 = null;
    target.txtASIN = null;
    target.linGenre = null;
    target.linPublisher = null;
    target.linPages = null;
    target.linlanguage = null;
    target.linBookformat = null;
    target.linISBN10 = null;
    target.linISBN13 = null;
    target.linAsin = null;
    target.linByAmazon = null;

    // The listeners are removed so the views no longer hold the callbacks that reference the
    // fragment, and the kept references are dropped.
    viewTxtReadMore.setOnClickListener(null);
    viewTxtReadMore = null;
    viewLinByAmazon.setOnClickListener(null);
    viewLinByAmazon = null;
  }
}
