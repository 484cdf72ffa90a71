package eu.syrelio.api.model.options.optionrequest;

import eu.syrelio.api.model.options.optionmodels.ListChoice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the chosen list entries. The cleared flag stays set until setSelectedChoices is called
 * again.
 */
public class ListResultData implements Serializable {
    private boolean mIsCleared;

    /**
     * The {@link ListResultData#getSelectedChoicesTitlesAsSeparatedString()} adds an extra ', ' to
     * the last entry,
     * therefore the last two unused characters need to be cut off.
     */
    private static final int LAST_UNUSED_CHARS_LENGTH_FOR_TITLE = 2;
    /**
     * The {@link ListResultData#getSelectedChoicesValuesAsSeparatedString()} adds an extra '|' to
     * the last entry,
     * therefore the last one unused character needs to be cut off.
     */
    private static final int LAST_UNUSED_CHARS_LENGTH_FOR_CHOICES = 1;

    private List<ListChoice> mSelectedChoices;

    /**
     * Creates the list lazily, so callers never get null and can add to it directly.
     */
    public List<ListChoice> getSelectedChoices() {
        if (mSelectedChoices == null) {
            mSelectedChoices = new ArrayList<>();
        }

        return mSelectedChoices;
    }

    public void setSelectedChoices(final List<ListChoice> selectedChoices) {
        // A new selection always undoes an earlier setCleared.
        mIsCleared = false;
        mSelectedChoices = selectedChoices;
    }

    /**
     * Builds the title for the list view
     *
     * @return a String of selected titles separated by ", " or an empty String if nothing is selected
     */
    public String getSelectedChoicesTitlesAsSeparatedString() {
        String selectedChoicesAsString = "";

        // A null or empty selection returns "". Otherwise each text gets ", " and the final two
        // characters are cut. For example, texts A and B build "A, B, " and return "A, B".
        if (mSelectedChoices != null && !mSelectedChoices.isEmpty()) {
            final StringBuilder selectedChoices = new StringBuilder();
            for (ListChoice choice : mSelectedChoices) {
                selectedChoices.append(choice.getText()).append(", ");
            }
            selectedChoicesAsString = selectedChoices.toString();
            if (selectedChoicesAsString.endsWith(", ") && selectedChoicesAsString.length() > 2) {
                return selectedChoicesAsString.substring(0, selectedChoicesAsString.length() - LAST_UNUSED_CHARS_LENGTH_FOR_TITLE);
            }
        }

        return selectedChoicesAsString;
    }

    /**
     * Used to send only the values of the selected choices
     *
     * @return the selected values separated by '|'
     */
    public String getSelectedChoicesValuesAsSeparatedString() {
        String selectedChoicesAsString = "";

        // The same scheme as the title string, joining IDs with '|'. For example, IDs 3 and 7
        // build "3|7|" and return "3|7".
        if (mSelectedChoices != null && !mSelectedChoices.isEmpty()) {
            StringBuilder selectedChoicesBuilder = new StringBuilder();
            for (ListChoice choice : mSelectedChoices) {
                selectedChoicesBuilder.append(choice.getID()).append('|');
            }
            final int length = selectedChoicesBuilder.length();
            selectedChoicesAsString = selectedChoicesBuilder.toString();
            // With one choice whose ID is empty, the builder holds only "|". That fails length >
            // 1, so "|" is returned as it is.
            if (length > 1 && selectedChoicesAsString.endsWith("|")) {
                return selectedChoicesAsString.substring(0, length - LAST_UNUSED_CHARS_LENGTH_FOR_CHOICES);
            }
        }

        return selectedChoicesAsString;
    }

    public void setCleared() {
        mIsCleared = true;
    }

    public boolean isCleared() {
        return mIsCleared;
    }
}
