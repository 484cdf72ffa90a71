/*
 * Maps a place type to a drawable name. It reads an asset JSON whose keys are icon names and whose
 * values are arrays of types, and init inverts it once at construction into a type-to-icon map.
 * getIcon adds a prefix to the mapped name and uses it only if a drawable with that name exists;
 * otherwise it returns the default icon name.
 */
package eu.syrelio.features.addressselection;

import android.content.Context;
import android.text.TextUtils;

import at.norvatix.a3utilities.A3Assets;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PoiIconHandler {

    private static final String TAG = "PoiIconHandler";

    private Context mContext;
    private HashMap<String, String> mIconMap;

    public PoiIconHandler(Context context) {
        mContext = context;

        mIconMap = new HashMap<>();
        init();
    }

    public String getIcon(String type) {
        String onlineIcon = mIconMap.get(type);

        if (!TextUtils.isEmpty(onlineIcon)) {
            final String iconName = "icon_address_" + onlineIcon;

            if (checkIconExists(iconName)) {
                return iconName;
            }
        }

        return "icon-address-default";
    }

    /**
     * getIdentifier returns 0 when no drawable of that name exists in the app package.
     */
    private boolean checkIconExists(String iconName) {
        int drawableId = mContext.getResources().getIdentifier(iconName, "drawable", mContext.getPackageName());

        return drawableId != 0;
    }

    /**
     * When a type appears under several keys, the key read last wins. A JSON error is logged and
     * keeps the entries read so far, and getIcon returns the default for unmapped types.
     */
    private void init() {
        try {
            String currentJsonIconList = A3Assets.readString(mContext, "google-places-icons.json");

            JSONObject object = new JSONObject(currentJsonIconList);
            Iterator<?> keys = object.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                JSONArray array = object.getJSONArray(key);

                for (int i = 0; i < array.length(); ++i) {
                    String iconType = array.getString(i);
                    mIconMap.put(iconType, key);
                }
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }
}
