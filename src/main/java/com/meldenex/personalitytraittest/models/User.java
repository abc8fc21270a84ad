/*
 * Represents one user account as a mutable bean with no logic: every field is read and written
 * through its own getter and setter pair. It holds sixteen boolean premium flags, one per
 * four-letter type code, seven int counters, six Strings and two longs. Fields are never validated
 * or derived from one another, so the code that sets them must keep related values consistent,
 * such as premium with premium_until, or total_test with the other counters.
 */
package com.meldenex.personalitytraittest.models;

public class User {
    /**
     * Each flag defaults to false, so a fresh User has no type flag set until the matching setter
     * is called. The getters use the is prefix, the usual bean naming for boolean properties.
     */
    private boolean premium_ISTJ, premium_ESTJ, premium_ISTP, premium_ESTP, premium_ISFJ, premium_ESFJ, premium_ISFP, premium_ESFP, premium_INTJ, premium_ENTJ, premium_INTP, premium_ENTP, premium_INFJ, premium_ENFJ, premium_INFP, premium_ENFP;
    /**
     * All seven start at 0 and are stored exactly as given, with no range check, so a setter also
     * accepts negative values. Raising a counter means reading it, adding, and setting it back.
     */
    private int t1p, t2p, t3p, t4p, t_no, total_test, ft_count;//ft_count means full test tracker count
    /**
     * premium is free text rather than a boolean, so its meaning depends entirely on the strings
     * callers store. last_test_time is also text, unlike the two long fields below, so comparing
     * it with them requires parsing first.
     */
    private String name, email, fname, premium, test_type, last_test_time;
    /**
     * Both longs default to 0 and are separate fields, so setting one never changes the other.
     */
    private long premium_until, p_until;

    /**
     * This is the only constructor. It leaves every boolean false, every number 0 and every String
     * null, so an instance is meaningful only after its setters have run.
     */
    public User() {
    }

    public boolean isPremium_ENFJ() {
        return premium_ENFJ;
    }

    public void setPremium_ENFJ(boolean premium_ENFJ) {
        this.premium_ENFJ = premium_ENFJ;
    }

    public boolean isPremium_ENFP() {
        return premium_ENFP;
    }

    public void setPremium_ENFP(boolean premium_ENFP) {
        this.premium_ENFP = premium_ENFP;
    }

    public boolean isPremium_ENTJ() {
        return premium_ENTJ;
    }

    public void setPremium_ENTJ(boolean premium_ENTJ) {
        this.premium_ENTJ = premium_ENTJ;
    }

    public boolean isPremium_ENTP() {
        return premium_ENTP;
    }

    public void setPremium_ENTP(boolean premium_ENTP) {
        this.premium_ENTP = premium_ENTP;
    }

    public boolean isPremium_ESFJ() {
        return premium_ESFJ;
    }

    public void setPremium_ESFJ(boolean premium_ESFJ) {
        this.premium_ESFJ = premium_ESFJ;
    }

    public boolean isPremium_ESFP() {
        return premium_ESFP;
    }

    public void setPremium_ESFP(boolean premium_ESFP) {
        this.premium_ESFP = premium_ESFP;
    }

    public boolean isPremium_ESTJ() {
        return premium_ESTJ;
    }

    public void setPremium_ESTJ(boolean premium_ESTJ) {
        this.premium_ESTJ = premium_ESTJ;
    }

    public boolean isPremium_ESTP() {
        return premium_ESTP;
    }

    public void setPremium_ESTP(boolean premium_ESTP) {
        this.premium_ESTP = premium_ESTP;
    }

    public boolean isPremium_INFJ() {
        return premium_INFJ;
    }

    public void setPremium_INFJ(boolean premium_INFJ) {
        this.premium_INFJ = premium_INFJ;
    }

    public boolean isPremium_INFP() {
        return premium_INFP;
    }

    public void setPremium_INFP(boolean premium_INFP) {
        this.premium_INFP = premium_INFP;
    }

    public boolean isPremium_INTJ() {
        return premium_INTJ;
    }

    public void setPremium_INTJ(boolean premium_INTJ) {
        this.premium_INTJ = premium_INTJ;
    }

    public boolean isPremium_INTP() {
        return premium_INTP;
    }

    public void setPremium_INTP(boolean premium_INTP) {
        this.premium_INTP = premium_INTP;
    }

    public boolean isPremium_ISFJ() {
        return premium_ISFJ;
    }

    public void setPremium_ISFJ(boolean premium_ISFJ) {
        this.premium_ISFJ = premium_ISFJ;
    }

    public boolean isPremium_ISFP() {
        return premium_ISFP;
    }

    public void setPremium_ISFP(boolean premium_ISFP) {
        this.premium_ISFP = premium_ISFP;
    }

    public boolean isPremium_ISTJ() {
        return premium_ISTJ;
    }

    public void setPremium_ISTJ(boolean premium_ISTJ) {
        this.premium_ISTJ = premium_ISTJ;
    }

    public boolean isPremium_ISTP() {
        return premium_ISTP;
    }

    public void setPremium_ISTP(boolean premium_ISTP) {
        this.premium_ISTP = premium_ISTP;
    }

    /**
     * Returns 0 if setP_until was never called.
     */
    public long getP_until() {
        return p_until;
    }

    public void setP_until(long p_until) {
        this.p_until = p_until;
    }

    public String getLast_test_time() {
        return last_test_time;
    }

    public void setLast_test_time(String last_test_time) {
        this.last_test_time = last_test_time;
    }

    public int getFt_count() {
        return ft_count;
    }

    public void setFt_count(int ft_count) {
        this.ft_count = ft_count;
    }

    public int getTotal_test() {
        return total_test;
    }

    public void setTotal_test(int total_test) {
        this.total_test = total_test;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    /**
     * May return null on an instance whose premium was never set, so compare it null-safely.
     */
    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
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

    public int getT1p() {
        return t1p;
    }

    public void setT1p(int t1p) {
        this.t1p = t1p;
    }

    public int getT2p() {
        return t2p;
    }

    public void setT2p(int t2p) {
        this.t2p = t2p;
    }

    public int getT3p() {
        return t3p;
    }

    public void setT3p(int t3p) {
        this.t3p = t3p;
    }

    public int getT4p() {
        return t4p;
    }

    public void setT4p(int t4p) {
        this.t4p = t4p;
    }

    public int getT_no() {
        return t_no;
    }

    public void setT_no(int t_no) {
        this.t_no = t_no;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    /**
     * Returns 0 if setPremium_until was never called.
     */
    public long getPremium_until() {
        return premium_until;
    }

    public void setPremium_until(long premium_until) {
        this.premium_until = premium_until;
    }
}
