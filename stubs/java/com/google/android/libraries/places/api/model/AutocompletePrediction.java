// Stand-in for the Places SDK's AutocompletePrediction: texts are styled where they match the query.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import java.util.List;
import java.util.Locale;

public final class AutocompletePrediction {
    private final String placeId;
    private final List<Place.Type> placeTypes;
    private final String primaryText;
    private final String secondaryText;
    private final String query;

    public AutocompletePrediction(String placeId, List<Place.Type> placeTypes, String primaryText, String secondaryText, String query) {
        this.placeId = placeId;
        this.placeTypes = placeTypes;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.query = query;
    }

    public String getPlaceId() { return placeId; }
    public List<Place.Type> getPlaceTypes() { return placeTypes; }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle style) {
        SpannableString s = new SpannableString(text);
        // Only the first case-insensitive hit of the whole query is styled, so "park" in "Central
        // Park" spans 8 to 12; the real class styles each range the service matched.
        int at = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (style != null && at >= 0 && !query.isEmpty()) {
            s.setSpan(CharacterStyle.wrap(style), at, at + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
