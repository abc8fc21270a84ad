package com.meldenex.personalitytraittest.pojo;

/**
 * A user profile as stored under users/<formatted e-mail> in the realtime database.
 */
public class User {

    private String name, email, profile_pic;

    /**
     * Needed by the database mapper.
     */
    public User() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }
}
