/*
 * Holds nine string values in three parallel groups, main, 01 and 02, each carrying an fs, a b and
 * an r entry, plus one int status; callers read and write every field only through its getter and
 * setter pair, and no setter checks or transforms its argument, so null or empty strings are
 * stored as given.
 */
package com.meldenex.personalitytraittest.models;

public class AdsDataItem {

    private String fs_main;
    private String b_main;
    private String r_main;


    private String fs_01;
    private String b_01;
    private String r_01;


    private String fs_02;
    private String b_02;
    private String r_02;

    /**
     * Left unset, status reads as 0 and the string fields read as null; nothing in the class gives
     * particular status values a meaning.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFs_main() {
        return fs_main;
    }

    public void setFs_main(String fs_main) {
        this.fs_main = fs_main;
    }

    public String getB_main() {
        return b_main;
    }

    public void setB_main(String b_main) {
        this.b_main = b_main;
    }

    public String getR_main() {
        return r_main;
    }

    public void setR_main(String r_main) {
        this.r_main = r_main;
    }

    public String getFs_01() {
        return fs_01;
    }

    public void setFs_01(String fs_01) {
        this.fs_01 = fs_01;
    }

    public String getB_01() {
        return b_01;
    }

    public void setB_01(String b_01) {
        this.b_01 = b_01;
    }

    public String getR_01() {
        return r_01;
    }

    public void setR_01(String r_01) {
        this.r_01 = r_01;
    }

    public String getFs_02() {
        return fs_02;
    }

    public void setFs_02(String fs_02) {
        this.fs_02 = fs_02;
    }

    public String getB_02() {
        return b_02;
    }

    public void setB_02(String b_02) {
        this.b_02 = b_02;
    }

    public String getR_02() {
        return r_02;
    }

    public void setR_02(String r_02) {
        this.r_02 = r_02;
    }
}
