/*
 * Smaller book record holding title, cover, saved flag, vote counters, identifiers and a few
 * display fields, plus a VotesModel reference. It is filled either field by field through setters
 * or in one step by the static setBookModel, which copies from a BookDescriptionModel. The
 * description's id is stored here under keyFirebase.
 */
package com.dallevio.apps.utilities.latestbooks.model;

public class BookModel {

    private String nameBook;

    private String cover;

    private boolean isSaved;

    private String keyFirebase;

    private int likes;

    private int dislikes;

    private int myVote;

    /**
     * This is the one field the constructor leaves unset, so getVotesModel returns null until
     * setVotesModel is called.
     */
    private VotesModel votesModel;

    private String genres;

    private int datePublished;

    private String authorName;

    private String publisherName;

    private String isbn10;

    private String isbn13;

    private String asin;

    public BookModel(){
        nameBook="";
        cover ="";
        isSaved = false;
        keyFirebase ="";
        likes=0;
        dislikes=0;
        myVote=0;
        genres= "";
        datePublished = 0;
        authorName ="";
        publisherName="";
        isbn10="";
        isbn13="";
        asin = "";
    }

    public String getAsin() {
        return asin;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCover() {
        return cover;
    }

    public int getDatePublished() {
        return datePublished;
    }

    public void setDatePublished(int datePublished) {
        this.datePublished = datePublished;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getIsbn10() {
        return isbn10;
    }

    public void setIsbn10(String isbn10) {
        this.isbn10 = isbn10;
    }

    public String getIsbn13() {
        return isbn13;
    }

    public void setIsbn13(String isbn13) {
        this.isbn13 = isbn13;
    }

    public String getKeyFirebase() {
        return keyFirebase;
    }

    public void setKeyFirebase(String keyFirebase) {
        this.keyFirebase = keyFirebase;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getMyVote() {
        return myVote;
    }

    public void setMyVote(int myVote) {
        this.myVote = myVote;
    }

    public String getNameBook() {
        return nameBook;
    }

    public void setNameBook(String nameBook) {
        this.nameBook = nameBook;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public VotesModel getVotesModel() {
        return votesModel;
    }

    public void setVotesModel(VotesModel votesModel) {
        this.votesModel = votesModel;
    }

    /**
     * Builds a new BookModel by copying id (into keyFirebase), name, cover, saved flag, myVote,
     * likes, dislikes, isbn10, isbn13 and asin from the description. genres, datePublished,
     * authorName and publisherName are not copied and keep the constructor's empty or zero values,
     * and votesModel stays null, so callers needing them must set them afterwards. Ints and
     * booleans are copied by value and Strings are immutable, so later setter calls on the
     * description do not change the result. A null argument throws NullPointerException at the
     * first getter.
     */
    public static BookModel setBookModel(BookDescriptionModel bookDescriptionModel){
        BookModel booksModel = new BookModel();
        // BookModel has no separate id field; keyFirebase carries the description's id.
        booksModel.setKeyFirebase(bookDescriptionModel.getId());
        booksModel.setNameBook(bookDescriptionModel.getNameBook());
        booksModel.setCover(bookDescriptionModel.getCover());
        booksModel.setSaved(bookDescriptionModel.isSaved());
        booksModel.setMyVote(bookDescriptionModel.getMyVote());
        booksModel.setLikes(bookDescriptionModel.getLikes());
        booksModel.setDislikes(bookDescriptionModel.getDislikes());
        booksModel.setIsbn10(bookDescriptionModel.getIsbn10());
        booksModel.setIsbn13(bookDescriptionModel.getIsbn13());
        booksModel.setAsin(bookDescriptionModel.getAsin());
        return booksModel;
    }
}
