package com.dallevio.mainmenu.model;

/**
 * Answer of the feedback API; the app only needs that it came.
 */
public class ResponseModel {
}
