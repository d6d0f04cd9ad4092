/*
 * Mutable holder for one book's full record: identifiers (id, asin, isbn10, isbn13), author,
 * publisher, genre, edition and cover text, plus the counters likes, dislikes and myVote and a
 * saved flag. Every field is read and written only through plain getters and setters that do no
 * checks. BookModel.setBookModel copies a subset of these fields into the smaller BookModel, so a
 * field added here reaches that model only if it is also copied there.
 */
package com.dallevio.apps.utilities.latestbooks.model;

public class BookDescriptionModel{

    /**
     * BookModel.setBookModel copies this value into BookModel's keyFirebase, so the full record
     * and its BookModel share it.
     */
    private String id;

    private boolean isSaved;

    private int likes;

    private int dislikes;

    private int myVote;

    private String description;

    private String asin;

    private String authorName;

    private String authorid;

    private String bookFormat;

    private String cover;

    /**
     * Held as an int, while numberOfPages and popular are Strings, so any arithmetic or comparison
     * on those two needs parsing first.
     */
    private int datePublished;

    private String editionLanguage;

    private String genreids;

    private String genres;

    private String isbn10;

    private String isbn13;

    private String nameBook;

    private String numberOfPages;

    private String popular;

    private String publisherName;

    private String publisherid;

    /**
     * Gives every field a non-null default (empty strings, 0, false), so getters return a usable
     * value even on a record that was never filled in. Only passing null to a setter can make a
     * getter return null.
     */
    public BookDescriptionModel(){
        id = "";
        isSaved = false;
        likes = 0;
        dislikes = 0;
        myVote = 0;
        description = "";
        asin = "";
        authorName = "";
        authorid = "";
        bookFormat = "";
        cover = "";
        datePublished = 0;
        editionLanguage = "";
        genreids = "";
        genres = "";
        isbn10 = "";
        isbn13 = "";
        nameBook = "";
        numberOfPages = "";
        popular = "";
        publisherName = "";
        publisherid = "";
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

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getBookFormat() {
        return bookFormat;
    }

    public void setBookFormat(String bookFormat) {
        this.bookFormat = bookFormat;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDatePublished() {
        return datePublished;
    }

    public void setDatePublished(int datePublished) {
        this.datePublished = datePublished;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public String getEditionLanguage() {
        return editionLanguage;
    }

    public void setEditionLanguage(String editionLanguage) {
        this.editionLanguage = editionLanguage;
    }

    public String getGenreids() {
        return genreids;
    }

    public void setGenreids(String genreids) {
        this.genreids = genreids;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getMyVote() {
        return myVote;
    }

    /**
     * Any int is accepted and no range is enforced; setLikes and setDislikes likewise leave each
     * other and myVote unchanged.
     */
    public void setMyVote(int myVote) {
        this.myVote = myVote;
    }

    public String getNameBook() {
        return nameBook;
    }

    public void setNameBook(String nameBook) {
        this.nameBook = nameBook;
    }

    public String getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(String numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public String getPopular() {
        return popular;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherid() {
        return publisherid;
    }

    public void setPublisherid(String publisherid) {
        this.publisherid = publisherid;
    }

    /**
     * Under JavaBeans naming this pair exposes a property called saved, not isSaved, to any tool
     * that maps objects through their accessors; the field itself keeps the name isSaved.
     */
    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }
}
