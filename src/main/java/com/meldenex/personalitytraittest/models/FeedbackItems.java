package com.meldenex.personalitytraittest.models;

/**
 * One feedback entry as stored in the database: who sent it and what they wrote.
 */
public class FeedbackItems {

    private String user_id, user_mail, feedback;

    /**
     * Needed by the database mapper.
     */
    public FeedbackItems() {
    }

    public FeedbackItems(String user_id, String user_mail, String feedback) {
        this.user_id = user_id;
        this.user_mail = user_mail;
        this.feedback = feedback;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_mail() {
        return user_mail;
    }

    public String getFeedback() {
        return feedback;
    }
}
