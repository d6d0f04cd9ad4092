/*
 * Click callback with two overloads, one taking a BookModel and one a BookSavedModel.
 */
package com.dallevio.apps.utilities.latestbooks.interfaces;

import com.dallevio.apps.utilities.latestbooks.model.BookModel;
import com.dallevio.apps.utilities.latestbooks.model.BookSavedModel;

public interface GameClick {
    void clickGame(BookModel book);

    void clickGame(BookSavedModel book);
}
