/*
 * Checked exception for a missing content view, with either a default message or one supplied by
 * the caller.
 */
package com.dornerex.store.exception;

public class ContentViewNullException extends Exception {
    public ContentViewNullException() {
        super("The contentView is null,please call a valid layout resource id for the method setContentView.");
    }

    public ContentViewNullException(String detailMessage) {
        super(detailMessage);
    }
}
