/*
 * Callback reporting like and dislike counts for one key, with a flag.
 */
package com.dallevio.apps.utilities.latestbooks.interfaces;

public interface FinishGetVotes {
    void GetVotes(String keyGame, boolean finish, int likes, int dislikes);
}
