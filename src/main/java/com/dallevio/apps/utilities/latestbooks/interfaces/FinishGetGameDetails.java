/*
 * Callback that hands over one BookDescriptionModel along with a boolean flag.
 */
package com.dallevio.apps.utilities.latestbooks.interfaces;

import com.dallevio.apps.utilities.latestbooks.model.BookDescriptionModel;

public interface FinishGetGameDetails {
    void GetGameDetails(boolean finish, BookDescriptionModel bookDescriptionModel);
}
