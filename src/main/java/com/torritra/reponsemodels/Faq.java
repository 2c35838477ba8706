/*
 * Holds one FAQ entry decoded from JSON; it has getters only, and a missing "question" or "answer"
 * key reads back as null.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One question and answer of the FAQ section.
 */
public class Faq implements Serializable {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("question")
    @Expose
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
