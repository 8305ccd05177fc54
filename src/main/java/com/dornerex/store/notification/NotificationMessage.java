/*
 * Holds one notification's fields as a mutable bean, filled either all at once by the
 * seven-argument constructor or one field at a time through the setters after the no-arg
 * constructor; no method does more than store or return a field.
 */
package com.dornerex.store.notification;

public class NotificationMessage {

    /**
     * Boxed, so it stays null until set, unlike status, which defaults to 0.
     */
    private Integer messageId;
    private Long timestamp;
    private String title;
    private String content;
    private String imageUrl;
    private String link;
    private int status;
    /**
     * Leaves every field at its default: null for the object fields and 0 for status.
     */
    public NotificationMessage() {

    }

    /**
     * The last three arguments run link, status, imageUrl, which differs from the field order, so
     * callers passing values positionally must follow this signature and not the field list.
     */
    public NotificationMessage(Integer messageId, Long timestamp, String title, String content,
            String link, int status, String imageUrl) {
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.title = title;
        this.content = content;
        this.link = link;
        this.status = status;
        this.imageUrl = imageUrl;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
