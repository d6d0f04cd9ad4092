/*
 * Pairs an ID with both the full BookDescriptionModel and the smaller BookModel of one book, each
 * held by reference and replaceable through setters.
 */
package com.dallevio.apps.utilities.latestbooks.model;

public class BookSavedModel {
    private String ID;
    private BookDescriptionModel bookDescriptionModel;
    private BookModel bookModel;

    /**
     * Stores the given references as they are, with no null check and no check that the ID and
     * both models describe the same book.
     */
    public BookSavedModel(String ID, BookDescriptionModel bookDescriptionModel, BookModel bookModel) {
        this.ID = ID;
        this.bookDescriptionModel = bookDescriptionModel;
        this.bookModel = bookModel;
    }



    public BookDescriptionModel getBookDescriptionModel() {
        return bookDescriptionModel;
    }

    public void setBookDescriptionModel(BookDescriptionModel bookDescriptionModel) {
        this.bookDescriptionModel = bookDescriptionModel;
    }

    public BookModel getBookModel() {
        return bookModel;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
