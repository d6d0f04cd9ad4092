/*
 * Callback that delivers a list of TotalVoteBookModel entries together with a boolean flag.
 */
package com.dallevio.apps.utilities.latestbooks.interfaces;

import com.dallevio.apps.utilities.latestbooks.model.TotalVoteBookModel;

import java.util.List;

public interface FinishGetGameByTotalVotes {
    void GetTotalVotes(boolean finish, List<TotalVoteBookModel> books);
}
