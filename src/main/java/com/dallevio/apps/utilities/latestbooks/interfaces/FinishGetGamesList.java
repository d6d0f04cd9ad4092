/*
 * Callback passing a list of BookModel items with a loaded flag.
 */
package com.dallevio.apps.utilities.latestbooks.interfaces;

import com.dallevio.apps.utilities.latestbooks.model.BookModel;

import java.util.List;

public interface FinishGetGamesList {
    void getGame(boolean loaded, List<BookModel> list);
}
