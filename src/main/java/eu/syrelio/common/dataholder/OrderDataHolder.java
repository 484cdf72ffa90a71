/*
 * Collects option values keyed by option ID and turns them into the list sent with an order.
 * addOption and removeOption edit a single map, and prepareOrderOptionsList walks it to build that
 * list. List selections and set dates become string values, false booleans and unset dates are
 * dropped, and any other value is passed through. The start date is held apart from the map, so
 * clear() leaves it in place and it never appears in the prepared list.
 */
package eu.syrelio.common.dataholder;

import android.annotation.SuppressLint;
import androidx.annotation.Nullable;

import eu.syrelio.api.model.options.optionrequest.DateResultData;
import eu.syrelio.api.model.options.optionrequest.ListResultData;
import eu.syrelio.api.model.options.optionrequest.OptionData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OrderDataHolder {

    /**
     * Day.month.year hour:minute in the device's default locale; the same formatter instance is
     * reused for every date option converted in prepareOrderOptionsList.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mDateHourFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

    /**
     * One entry per option ID; HashMap iteration order is not defined, so the prepared list has no
     * fixed order.
     */
    private final HashMap<String, OptionData> mOptionDataList = new HashMap<>();

    private DateResultData mStartDate;

    public void addOption(OptionData optionData) {
        // An option with an ID already present replaces the earlier one.
        mOptionDataList.put(optionData.getID(), optionData);
    }

    public void clear() {
        // Only the options are removed; mStartDate keeps its value.
        mOptionDataList.clear();
    }

    @Nullable
    public OptionData getData(String optId) {
        // Null when no option with this ID has been added.
        return mOptionDataList.get(optId);
    }
    
    public void removeOptionData(String optId) {
        mOptionDataList.remove(optId);
    }

    /**
     *
     * @return  OptionData prepared for the order: list and date results as String, Boolean options only if true
     */
    public List<OptionData> prepareOrderOptionsList() {
        List<OptionData> orderOptionsList = new ArrayList<>();

        for (String key : mOptionDataList.keySet()) {
            OptionData optionData = mOptionDataList.get(key);

            // The stored option is left untouched; a new String option with the same ID and type
            // carries the joined selected choice values.
            if (optionData.getValue() instanceof ListResultData) {
                // deliver separated selected Choices as String data
                OptionData<String> optionDataWithStringValue = new OptionData<>();
                optionDataWithStringValue.setID(optionData.getID());
                optionDataWithStringValue.setType(optionData.getType());
                optionDataWithStringValue.setValue(((ListResultData) (optionData.getValue())).getSelectedChoicesValuesAsSeparatedString());
                orderOptionsList.add(optionDataWithStringValue);
            } else if (optionData.getValue() instanceof Boolean) {
                // only add options with true value
                if ((Boolean) optionData.getValue()) {
                    // False booleans are left out of the order entirely rather than sent as false.
                    orderOptionsList.add(optionData);
                }
            } else if (optionData.getValue() instanceof DateResultData) {
                // A timestamp of zero or below means no date was chosen, so the option is dropped;
                // otherwise it is read as milliseconds since the epoch by Date.
                if (((DateResultData) optionData.getValue()).getSelectedTimestamp() > 0) {
                    // deliver date/hour as string
                    OptionData<String> optionDataWithStringValue = new OptionData<>();
                    optionDataWithStringValue.setID(optionData.getID());
                    optionDataWithStringValue.setType(optionData.getType());
                    String dateAsString = mDateHourFormatter.format(new Date(((DateResultData) optionData.getValue()).getSelectedTimestamp()));
                    optionDataWithStringValue.setValue(dateAsString);
                    orderOptionsList.add(optionDataWithStringValue);
                }
            } else {
                // for all other results we deliver OptionData as is
                orderOptionsList.add(optionData);
            }
        }

        return orderOptionsList;
    }

    /**
     * Stored separately from the options and not touched by clear().
     */
    public void setStartDate(DateResultData startDate) {
        mStartDate = startDate;
    }

    @Nullable
    public DateResultData getStartDate() {
        return mStartDate;
    }

}
