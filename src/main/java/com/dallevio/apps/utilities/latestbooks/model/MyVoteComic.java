/*
 * Carries one user vote (book key, name and vote code) into GetBooks.setVote, which treats code 1
 * as a like and 2 as a dislike.
 */
package com.dallevio.apps.utilities.latestbooks.model;

public class MyVoteComic {
    String keyGame;
    String name;
    int myVote;

    public MyVoteComic(String keyGame, String name, int myVote) {
        this.keyGame = keyGame;
        this.name = name;
        this.myVote = myVote;
    }


    public String getKeyGame() {
        return keyGame;
    }

    public int getMyVote() {
        return myVote;
    }

    public String getName() {
        return name;
    }

    public void setKeyGame(String keyGame) {
        this.keyGame = keyGame;
    }

    public void setMyVote(int myVote) {
        this.myVote = myVote;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Defaults to empty strings and vote 0, which setVote treats as no new vote.
     */
    public MyVoteComic() {
        keyGame = "";
        name = "";
        myVote = 0;
    }
}
