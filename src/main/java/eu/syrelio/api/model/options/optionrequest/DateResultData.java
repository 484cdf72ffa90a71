/*
 * Holds one selected timestamp as a long; without a SerializedName annotation, Gson uses the field
 * name mSelectedTimestamp as its key.
 */
package eu.syrelio.api.model.options.optionrequest;

import java.io.Serializable;

public class DateResultData implements Serializable {
    private long mSelectedTimestamp;

    public long getSelectedTimestamp() {
        return mSelectedTimestamp;
    }

    public void setSelectedTimestamp(long selectedTimestamp) {
        mSelectedTimestamp = selectedTimestamp;
    }
}
