/*
 * Holds one test result as a name, four ints t1p to t4p, an int t_no, a test_type string, a
 * Firebase Timestamp and a layoutDesign number, each reached through a plain getter and setter.
 * With no constructor declared, Java supplies a public no-argument one, so instances start empty
 * and are filled by the setters.
 */
package com.meldenex.personalitytraittest.models;

import com.google.firebase.Timestamp;

public class NewTestModel {
    private String name;
    /**
     * Nothing here checks that t1p to t4p fall in any range or add up to any total; any int is
     * stored as given.
     */
    private int t1p;
    private int t2p;
    private int t3p;
    private int t4p;
    private int t_no;
    private String test_type;
    private Timestamp timestamp;
    private int layoutDesign;

    public int getLayoutDesign() {
        return layoutDesign;
    }

    public void setLayoutDesign(int layoutDesign) {
        this.layoutDesign = layoutDesign;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
