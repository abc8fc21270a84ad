package com.meldenex.personalitytraittest.models;

/**
 * One question card of a test: the question and its two answer options.
 */
public class TestCardItems {

    private final String question, option1, option2;

    public TestCardItems(String question, String option1, String option2) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }
}
