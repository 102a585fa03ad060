/*
 * Holds one chat message as a plain bean with a no-argument constructor and getter and setter
 * pairs, for filling from the stored keys. The bubble text comes from getMessage, which returns
 * the same text field as getText. No method here checks or links one field against another.
 */
package com.fenlaza.toncab.modules.chatModule;

/** One chat message as stored under the trip's chat node (keys written by ChatActivity). */
public class ChatModel {
    private String text, id, user_name, to, from, time, userID;
    /**
     * isUser and is_user are separate fields, each with its own accessors, so setting one never
     * changes the other.
     */
    private boolean isUser, is_user, is_read;
    /**
     * The numeric timeStamp and the time string are stored separately, and nothing here keeps them
     * in step.
     */
    private long timeStamp;
    private int viewType;

    /**
     * A no-argument constructor is needed for a message to be built from stored keys before its
     * setters run.
     */
    public ChatModel() {
    }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    /** The message shown in a bubble: the text it was sent with. */
    public String getMessage() { return text; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUser_name() { return user_name; }

    public void setUser_name(String user_name) { this.user_name = user_name; }

    public String getTo() { return to; }

    public void setTo(String to) { this.to = to; }

    public String getFrom() { return from; }

    public void setFrom(String from) { this.from = from; }

    public boolean isIsUser() { return isUser; }

    public void setIsUser(boolean isUser) { this.isUser = isUser; }

    public boolean isIs_user() { return is_user; }

    public void setIs_user(boolean is_user) { this.is_user = is_user; }

    public boolean isIs_read() { return is_read; }

    public void setIs_read(boolean is_read) { this.is_read = is_read; }

    public long getTimeStamp() { return timeStamp; }

    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public void setUserID(String userID) { this.userID = userID; }

    public int getViewType() { return viewType; }

    /**
     * viewType is a plain int that callers set and read back; this class gives its values no
     * meaning.
     */
    public void setViewType(int viewType) { this.viewType = viewType; }
}
