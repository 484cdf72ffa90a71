/*
 * Gson request body that holds a single answer string under the key "answer".
 */
package eu.syrelio.api.model.dialog;

import com.google.gson.annotations.SerializedName;

public class DialogAnswerRequest {

    @SerializedName("answer")
    private String mAnswer;

    public void setAnswer(String answer) {
        mAnswer = answer;
    }
}
