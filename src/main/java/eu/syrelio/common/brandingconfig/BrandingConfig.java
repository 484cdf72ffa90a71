package eu.syrelio.common.brandingconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import eu.syrelio.api.client.taxibackend.ApiService;

import java.io.IOException;
import java.io.InputStream;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Load branding json file from assets and merge it with the config stored locally and received from the backend
 */
public class BrandingConfig {

    private static final String TAG = BrandingConfig.class.getSimpleName();

    private BrandingData mBrandingData;
    private ApiService mTaxiBackend;
    private AssetManager mAssetManager;
    private AdjustActionHandler mAdjustActionHandler = new AdjustActionHandler();
    private SharedPreferences mSharedPreferences;
    private Gson mGson;

    private static BrandingConfig mInstance;

    private BrandingConfig() {
        // singleton
    }

    /**
     * Lazy and unsynchronized, so the first call must happen on one thread before any other thread
     * reads the instance.
     */
    public static BrandingConfig getInstance() {
        if (mInstance == null)
            mInstance = new BrandingConfig();
        return mInstance;
    }

    /**
     * Return branding config if it is already loaded. Throw exception if called before config is ready.
     * @return Branding configuration data
     */
    public BrandingData getBrandingData() {
        // This stays null if the asset was empty or unreadable and no stored backend config
        // exists, because prepareConfig() has already run but produced no data.
        if (mBrandingData == null) {
            throw new IllegalArgumentException("Please call prepareConfig() first");
        }
        return mBrandingData;
    }

    /**
     * Load branding, contact data from json file
     * @param context Context to instantiate the AssetManager
     * @param taxiBackend API access to get backend config
     * @param gson GSON instance
     */
    public void prepareConfig(Context context, ApiService taxiBackend, Gson gson) {
        mAssetManager = context.getAssets();
        mTaxiBackend = taxiBackend;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mGson = gson;
        // Order matters: the bundled asset is loaded first, then the stored backend config, then
        // the live backend config, so each later source is merged over the earlier one.
        loadConfig();
    }

    /**
     * Load config from local app file
     */
    private void loadConfig() {
        String jsonString;

        // Load json from assets
        jsonString = loadJsonFromAsset("branding/branding.json");

        if (!TextUtils.isEmpty(jsonString)) {
            mBrandingData = mGson.fromJson(jsonString, BrandingData.class);
        }

        // The stored backend config is merged only after the asset, so values saved from an
        // earlier backend response override the bundled defaults.
        loadLocalConfigFromBackend();
    }

    /**
     * Load config changes we received from the backend earlier
     */
    private void loadLocalConfigFromBackend() {
        String json = mSharedPreferences.getString("config", null);
        if (!TextUtils.isEmpty(json)) {
            BrandingData localBrandingData = mGson.fromJson(json, BrandingData.class);
            mergeBrandingData(localBrandingData);
        }

        // try to get new configuration data from backend
        loadConfigFromBackend();
    }

    /**
     * Subscribe to get backend branding config changes
     */
    private void loadConfigFromBackend() {
        // The result arrives on the main thread, so mBrandingData may change after prepareConfig()
        // has returned; callers that read early see only the asset and stored values.
        mTaxiBackend.getConfig()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(mConfigSubscriber);
    }

    /**
     * Save changed branding data local
     * @param brandingData the data received from backend
     */
    private void saveLocalConfigFromBackend(BrandingData brandingData) {
        // This stores only the latest backend response, replacing any earlier one, so the next
        // start merges just this response over the asset.
        mSharedPreferences.edit().putString("config", mGson.toJson(brandingData)).apply();
    }

    /**
     * Observe brandingData changes and merge it with local values
     */
    private Observer<BrandingData> mConfigSubscriber = new Observer<BrandingData>() {
        @Override
        public void onCompleted() {
            // NOP
        }

        @Override public void onError(Throwable e) {
            // On a network or parse failure the asset and stored values stay in use, and nothing
            // is saved.
            Timber.e(e);
        }

        @Override public void onNext(BrandingData brandingData) {
            // Saving happens before merging, so the raw backend response is persisted and not the
            // merged result.
            saveLocalConfigFromBackend(brandingData);
            mergeBrandingData(brandingData);
        }
    };

    /**
     * Merge new BrandingData into the current one, or use it as is if there is no current data yet.
     * @param newBrandingData the new data to merge
     */
    private void mergeBrandingData(BrandingData newBrandingData) {

        // A null result is replaced with an empty BrandingData, so later code never receives a
        // null mBrandingData from this method.
        if (newBrandingData == null) {
            newBrandingData = new BrandingData(null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, true, null, null, null, null);
        }

        if (mBrandingData == null) {
            mBrandingData = newBrandingData;
        } else {
            mBrandingData = mBrandingData.merge(newBrandingData);
            Timber.d("branding data merged");
        }
    }


    /**
     * Load contents of a json asset in a single string
     * @param assetName the json name to load
     * @return the json as string, or null if it could not be read
     */
    private String loadJsonFromAsset(String assetName) {
        String jsonString = null;

        InputStream is = null;
        try {
            is = mAssetManager.open(assetName);
            // available() is used as the full asset length, and a single read() call is expected
            // to fill the buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonString = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Timber.e(ex);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex) {
                Timber.e(ex);
            }
        }

        return jsonString;
    }


    /**
     * Return AdjustID for given action or null if no id registered in branding
     * @param action the action we track
     * @return the AdjustID for given action
     */
    @Nullable
    public String getAdjustDataActionID(AdjustAction action) {
        // This throws a NullPointerException if no branding data has been loaded, because it skips
        // the check done in getBrandingData().
        BrandingAdjustData brandingAdjustData = mBrandingData.getAdjustData();
        return mAdjustActionHandler.handleAdjustAction(action, brandingAdjustData);
    }

}
