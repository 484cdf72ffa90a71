/*
 * Holds the list of welcome items read from the JSON key "pages", returned by getPages.
 */
package eu.syrelio.api.model;

import java.util.List;

import com.squareup.moshi.Json;

/**
 * welcome screen data
 */

public class WelcomeData {

    @Json(name = "pages")
    private List<WelcomeItem> mWelcomeItemList;

    public List<WelcomeItem> getPages() {
        return mWelcomeItemList;
    }
}
