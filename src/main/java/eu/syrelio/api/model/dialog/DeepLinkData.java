/*
 * Parses the query part of a deep-link URI string into a key-to-value map once, in the
 * constructor, and keeps the raw string alongside it. Lookups, the departure coordinate and the
 * JSON export all read that map.
 */
package eu.syrelio.api.model.dialog;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

import timber.log.Timber;

public class DeepLinkData {

    private static final String TAG = "DeepLinkData";

    private HashMap<String, String> mDeepLinkData;

    private String mDeepLinkUriString = null;

    public DeepLinkData(String deepLinkUriString) {
        this.mDeepLinkUriString = deepLinkUriString;
        mDeepLinkData = new HashMap<>();
        // Null or empty input leaves the map empty, so every lookup returns null and getJson
        // returns null.
        if (TextUtils.isEmpty(deepLinkUriString)) return;

        try {
            String decodedUrl = deepLinkUriString;
            // Only text after the first '?' is parsed; without a '?' the whole string is taken as
            // the query, e.g. "a=1&b=2".
            if (decodedUrl.contains("?")) {
                decodedUrl = decodedUrl.substring(decodedUrl.indexOf("?") + 1);
            }
            String[] paramData = decodedUrl.split("&");
            for (String data : paramData) {
                // Splitting on every '=' keeps only the part before a second one: "k=a=b" stores
                // "a", while "k=" or "k" stores "".
                String[] dataSplit = data.split("=");
                // '+' decodes to a space. A malformed escape such as "%zz" throws, which ends
                // parsing but keeps the pairs already stored. A repeated key keeps its last value.
                String key = URLDecoder.decode(dataSplit[0], "UTF-8");
                String value = dataSplit.length > 1 ? URLDecoder.decode(dataSplit[1], "UTF-8") : "";
                if (!TextUtils.isEmpty(key)) {
                    mDeepLinkData.put(key, TextUtils.isEmpty(value) ? "" : value);
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    public String getDeepLinkUriString() {
        return mDeepLinkUriString;
    }

    @Nullable
    public String getParameterValue(String key) {
        // Returns "" for a key that was given without a value and null for an absent key.
        return mDeepLinkData.get(key);
    }

    @Nullable
    public LatLng getDeparturePosition() {
        String lat = getParameterValue("dep_lat");
        String lng = getParameterValue("dep_lng");
        LatLng departurePosition = null;
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            // A non-numeric value makes Double.parseDouble throw NumberFormatException to the
            // caller.
            departurePosition = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        }
        return departurePosition;
    }

    public String getJson() {
        // An empty map yields null rather than "{}".
        if (mDeepLinkData.size() == 0) {
            return null;
        }
        JSONObject json = new JSONObject(mDeepLinkData);
        return json.toString();
    }
}
