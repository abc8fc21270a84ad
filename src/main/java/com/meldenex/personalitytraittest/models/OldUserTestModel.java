/*
 * Holds one stored test result as a plain bean with twelve String fields, filled either all at
 * once by the full constructor or one at a time through the matching setters. Nothing is checked
 * or converted, so any string that goes in, null included, comes back unchanged from its getter.
 */
package com.meldenex.personalitytraittest.models;

public class OldUserTestModel {
    /**
     * test_date is kept as text, so sorting by date or doing date arithmetic means the caller must
     * parse it first.
     */
    private String uid, test_id, test_taker_name, test_date;
    private String user_pic;
    private String trait, trait_pos;
    /**
     * The four _per values are Strings rather than numbers, so code that computes with or compares
     * them must parse them and handle text that is not a number.
     */
    private String extro_per, sensing_per, thinking_per, judging_per;
    private String test_type;

    /**
     * All twelve arguments are Strings taken by position, so swapping two of them still compiles;
     * keep the argument order in step with the field order.
     */
    public OldUserTestModel(String uid, String test_id, String test_taker_name, String test_date, String user_pic, String trait, String trait_pos, String extro_per, String sensing_per, String thinking_per, String judging_per, String test_type) {
        this.uid = uid;
        this.test_id = test_id;
        this.test_taker_name = test_taker_name;
        this.test_date = test_date;
        this.user_pic = user_pic;
        this.trait = trait;
        this.trait_pos = trait_pos;
        this.extro_per = extro_per;
        this.sensing_per = sensing_per;
        this.thinking_per = thinking_per;
        this.judging_per = judging_per;
        this.test_type = test_type;
    }

    /**
     * Declaring the full constructor removes Java's implicit default one, so this empty
     * constructor is what allows building an instance field by field through the setters; every
     * field starts as null.
     */
    public OldUserTestModel() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getTest_taker_name() {
        return test_taker_name;
    }

    public void setTest_taker_name(String test_taker_name) {
        this.test_taker_name = test_taker_name;
    }

    public String getTest_date() {
        return test_date;
    }

    public void setTest_date(String test_date) {
        this.test_date = test_date;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getTrait() {
        return trait;
    }

    public void setTrait(String trait) {
        this.trait = trait;
    }

    public String getTrait_pos() {
        return trait_pos;
    }

    public void setTrait_pos(String trait_pos) {
        this.trait_pos = trait_pos;
    }

    public String getExtro_per() {
        return extro_per;
    }

    public void setExtro_per(String extro_per) {
        this.extro_per = extro_per;
    }

    public String getSensing_per() {
        return sensing_per;
    }

    public void setSensing_per(String sensing_per) {
        this.sensing_per = sensing_per;
    }

    public String getThinking_per() {
        return thinking_per;
    }

    public void setThinking_per(String thinking_per) {
        this.thinking_per = thinking_per;
    }

    public String getJudging_per() {
        return judging_per;
    }

    public void setJudging_per(String judging_per) {
        this.judging_per = judging_per;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }
}
