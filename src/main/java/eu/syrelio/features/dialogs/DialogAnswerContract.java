/*
 * Lists the answer strings for a dialog and the view callbacks that report whether sending an
 * answer succeeded.
 */
package eu.syrelio.features.dialogs;

public interface DialogAnswerContract {
    String ANSWER_YES = "YES";
    String ANSWER_NO = "NO";
    String ANSWER_LATER = "LATER";

    interface View {
        void showAnswerSuccessful();

        void showAnswerFailed();
    }

    interface Presenter {
        void sendAnswer(String dialog, String answer);
    }

}
