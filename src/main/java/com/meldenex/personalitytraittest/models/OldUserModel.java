/*
 * Stores one user's profile and trait result entirely as Strings, including the four percentage
 * values. These can be filled either by the fourteen-argument constructor or by the no-argument
 * constructor followed by setters. Each getter returns its field unchanged.
 */
package com.meldenex.personalitytraittest.models;

public class OldUserModel {

    private String id;
    private String name;
    private String gender;
    private String email;
    private String trait;
    private String date_of_birth;
    private String profile_pic;
    private String password;
    /**
     * These six fields share one declaration; all are Strings, so percentages such as extro_per
     * are kept as text and any numeric use needs parsing by the caller.
     */
    private String trait_pos,extro_per,sensing_per,thinking_per,judging_per,test_type;

    public String getExtro_per() {
        return extro_per;
    }

    public void setExtro_per(String extro_per) {
        this.extro_per = extro_per;
    }

    /**
     * Arguments are positional and all Strings, so the compiler cannot catch two swapped values;
     * the twelfth parameter, named feeling_per, is stored in thinking_per and read back by
     * getThinking_per.
     */
    public OldUserModel(String id, String name, String gender, String email, String trait, String date_of_birth, String profile_pic, String password, String trait_pos, String extro_per, String sensing_per, String feeling_per, String judging_per, String test_type) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        this.email = email;
        this.trait = trait;
        this.date_of_birth = date_of_birth;
        this.profile_pic = profile_pic;
        this.password = password;
        this.trait_pos = trait_pos;
        this.extro_per = extro_per;
        this.sensing_per = sensing_per;
        this.thinking_per = feeling_per;
        this.judging_per = judging_per;
        this.test_type = test_type;
    }


    /**
     * Leaves every field null until the matching setter runs.
     */
    public OldUserModel() {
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

    /**
     * The parameter is named feeling_per but the value goes into thinking_per, matching how the
     * constructor stores its twelfth argument.
     */
    public void setThinking_per(String feeling_per) {
        this.thinking_per = feeling_per;
    }

    public String getJudging_per() {
        return judging_per;
    }

    public void setJudging_per(String judging_per) {
        this.judging_per = judging_per;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * trait here is a String, while LayoutDataItems keeps trait as an int.
     */
    public String getTrait() {
        return trait;
    }

    public void setTrait(String trait) {
        this.trait = trait;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    /**
     * Returns the stored String exactly as setPassword or the constructor received it; no
     * transformation happens in this class.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTrait_pos() {
        return trait_pos;
    }

    public void setTrait_pos(String trait_pos) {
        this.trait_pos = trait_pos;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }
}
