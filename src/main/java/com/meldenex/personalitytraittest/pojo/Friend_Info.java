package com.meldenex.personalitytraittest.pojo;

/**
 * One entry of a user's friend list (friends/<formatted e-mail>/<key>).
 */
public class Friend_Info {

    private String email, name, profile_pic, trait, key;

    /**
     * Needed by the database mapper.
     */
    public Friend_Info() {
    }

    /**
     * @param trait the friend's personality type, null while unknown
     * @param key   key of this entry in the friend list
     */
    public Friend_Info(String email, String name, String profile_pic, String trait, String key) {
        this.email = email;
        this.name = name;
        this.profile_pic = profile_pic;
        this.trait = trait;
        this.key = key;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getTrait() {
        return trait;
    }

    public String getKey() {
        return key;
    }
}
