package com.dallevio.apps.utilities.latestbooks.model;

/**
 * Like and dislike counters of one book, as stored under the book's votes path.
 */
public class VotesModel {

    /**
     * Both counts stay 0 when their field is never set.
     */
    private int likes;

    private int dislikes;

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }
}
