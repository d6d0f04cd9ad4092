package com.dallevio.apps.utilities.latestbooks.model;

/**
 * Total score of one book under the total votes path; v is the negated net score, so ordering by
 * it puts the best-voted books first.
 */
public class TotalVoteBookModel {

    private String key;

    /**
     * A book with 7 likes and 2 dislikes stores -5, so in ascending order it comes before a book
     * at -3.
     */
    private double v;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getV() {
        return v;
    }

    public void setV(double v) {
        this.v = v;
    }
}
