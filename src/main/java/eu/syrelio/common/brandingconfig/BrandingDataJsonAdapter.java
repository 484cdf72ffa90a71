/*
 * Converts BrandingData to and from a JSON object with Moshi, mapping twenty snake_case JSON names
 * onto the object's fields. The constructor gets one delegate adapter per field type from the
 * given Moshi instance. fromJson and toJson route every field through those delegates, keyed by
 * the shared options table, whose order fixes the case numbers in the read loop. Reading collects
 * each field into a local and rejects a missing or null show_help. It then builds the result
 * either directly or, when taxieu_network is absent, through BrandingData's defaults-aware
 * constructor, which is found by reflection and cached. Writing emits all twenty names in the same
 * order.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.JsonDataException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class BrandingDataJsonAdapter extends JsonAdapter<BrandingData> {
    /**
     * Adapter for primitive booleans, used only for show_help and taxieu_network, the two flags
     * that BrandingData takes as non-null values.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Defaults-aware constructor, looked up on the first read that lacks taxieu_network and reused
     * after that; it is volatile so a reference stored by one thread is visible to others.
     */
    private volatile @Nullable Constructor<BrandingData> constructorRef;
    /**
     * Name table for selectName: the name at position i is handled by case i in fromJson, so names
     * cannot be reordered or inserted without renumbering the cases.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<AmazonConfig> nullableAmazonConfigAdapter;
    private final JsonAdapter<BrandingAdjustData> nullableBrandingAdjustDataAdapter;
    private final JsonAdapter<BrandingLocation> nullableBrandingLocationAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    /**
     * One adapter instance serves every unqualified String field, not only the one named when it
     * was created.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * String adapter obtained through the EnvelopeJson("android") qualifier, used only for
     * min_version.
     */
    private final JsonAdapter<String> nullableStringAtEnvelopeJsonAdapter;

    public BrandingDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options0 = JsonReader.Options.of("dispatch_center", "skip_registration", "register", "adjust", "show_favorite_driver", "verify_mobile_number", "show_voucher", "branding_image", "default_location", "agb_url", "dsgvo_url", "impressum_url", "phone_number", "show_help", "amazon", "taxieu_network", "favorite_driver_text_onesky_id", "skip_destination_button_style", "start_with_products", "min_version");
        Intrinsics.checkNotNullExpressionValue(options0, "of(...)");
        this.options = options0;
        JsonAdapter<String> jsonAdapter0 = moshi.adapter(String.class, SetsKt.emptySet(), "headquarter");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter0, "adapter(...)");
        this.nullableStringAdapter = jsonAdapter0;
        JsonAdapter<Boolean> jsonAdapter1 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "skipRegistration");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter1, "adapter(...)");
        this.nullableBooleanAdapter = jsonAdapter1;
        JsonAdapter<BrandingAdjustData> jsonAdapter2 = moshi.adapter(BrandingAdjustData.class, SetsKt.emptySet(), "adjustData");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter2, "adapter(...)");
        this.nullableBrandingAdjustDataAdapter = jsonAdapter2;
        JsonAdapter<BrandingLocation> jsonAdapter3 = moshi.adapter(BrandingLocation.class, SetsKt.emptySet(), "defaultLocation");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter3, "adapter(...)");
        this.nullableBrandingLocationAdapter = jsonAdapter3;
        // Boolean.TYPE asks Moshi for the primitive boolean adapter, unlike the Boolean.class
        // request above, whose adapter accepts JSON null.
        JsonAdapter<Boolean> jsonAdapter4 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "showHelp");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter4, "adapter(...)");
        this.booleanAdapter = jsonAdapter4;
        JsonAdapter<AmazonConfig> jsonAdapter5 = moshi.adapter(AmazonConfig.class, SetsKt.emptySet(), "amazonConfig");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter5, "adapter(...)");
        this.nullableAmazonConfigAdapter = jsonAdapter5;
        // The qualifier set holds an EnvelopeJsonAnnotation, so Moshi looks for an adapter that
        // handles @EnvelopeJson("android") instead of using the plain String one.
        JsonAdapter<String> jsonAdapter6 = moshi.adapter(String.class, SetsKt.setOf(new EnvelopeJsonAnnotation("android")), "minimumVersion");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter6, "adapter(...)");
        this.nullableStringAtEnvelopeJsonAdapter = jsonAdapter6;
    }

    @Override  // json.JsonAdapter
    public BrandingData fromJson(JsonReader reader) throws java.io.IOException {
        // The whole body is in a try so that any throwable, including checked reflection
        // exceptions from getDeclaredConstructor and newInstance, leaves through rethrow
        // unchanged.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Preset to FALSE because the local must hold a value when taxieu_network never
            // appears. In that case bit 15 stays set, and the defaults-aware constructor computes
            // its own default instead of using this value.
            Boolean taxiEUNetwork = Boolean.FALSE;
            reader.beginObject();
            // Bit 15 is cleared once taxieu_network is read; otherwise the default constructor supplies it.
            int mask0 = -1;
            // The other fields start as null, so a nullable field that is absent or JSON null
            // stays null in the result.
            Boolean showHelp = null;
            String headquarter = null;
            Boolean skipRegistration = null;
            String registerType = null;
            BrandingAdjustData adjustData = null;
            Boolean showSyvaNo = null;
            Boolean verifyMobileNumber = null;
            Boolean showVoucher = null;
            String brandingImage = null;
            BrandingLocation defaultLocation = null;
            String agbUrl = null;
            String dsgvoUrl = null;
            String impressumUrl = null;
            String phoneNumber = null;
            AmazonConfig amazonConfig = null;
            String syvaNoStringResourceId = null;
            String skipButtonStyle = null;
            Boolean startWithProducts = null;
            String minimumVersion = null;
            while(reader.hasNext()) {
                // selectName returns the index of the matched name in options, or -1 for a name
                // that is not in the table.
                switch(reader.selectName(this.options)) {
                    // Unknown names are skipped together with their whole value, so extra keys in
                    // the payload never make the read fail.
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        // A repeated name overwrites the earlier value, so the last occurrence
                        // wins.
                        headquarter = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 1: {
                        skipRegistration = this.nullableBooleanAdapter.fromJson(reader);
                        break;
                    }
                    case 2: {
                        registerType = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 3: {
                        adjustData = this.nullableBrandingAdjustDataAdapter.fromJson(reader);
                        break;
                    }
                    case 4: {
                        showSyvaNo = this.nullableBooleanAdapter.fromJson(reader);
                        break;
                    }
                    case 5: {
                        verifyMobileNumber = this.nullableBooleanAdapter.fromJson(reader);
                        break;
                    }
                    case 6: {
                        showVoucher = this.nullableBooleanAdapter.fromJson(reader);
                        break;
                    }
                    case 7: {
                        brandingImage = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 8: {
                        defaultLocation = this.nullableBrandingLocationAdapter.fromJson(reader);
                        break;
                    }
                    case 9: {
                        agbUrl = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 10: {
                        dsgvoUrl = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 11: {
                        impressumUrl = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 12: {
                        phoneNumber = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 13: {
                        showHelp = this.booleanAdapter.fromJson(reader);
                        // An explicit "show_help": null fails here with unexpectedNull; an absent
                        // key is reported later as missingProperty.
                        if(showHelp == null) {
                            JsonDataException e = Util.unexpectedNull("showHelp", "show_help", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                            throw e;
                        }
                        break;
                    }
                    case 14: {
                        amazonConfig = this.nullableAmazonConfigAdapter.fromJson(reader);
                        break;
                    }
                    case 15: {
                        taxiEUNetwork = this.booleanAdapter.fromJson(reader);
                        if(taxiEUNetwork == null) {
                            JsonDataException e1 = Util.unexpectedNull("taxiEUNetwork", "taxieu_network", reader);
                            Intrinsics.checkNotNullExpressionValue(e1, "unexpectedNull(...)");
                            throw e1;
                        }
                        // 0x8000 is 1 << 15, which is taxiEUNetwork's position in the
                        // constructor's parameter list (headquarter is 0 and amazonConfig is 14).
                        mask0 &= ~0x8000;
                        break;
                    }
                    case 16: {
                        syvaNoStringResourceId = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 17: {
                        skipButtonStyle = this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 18: {
                        startWithProducts = this.nullableBooleanAdapter.fromJson(reader);
                        break;
                    }
                    case 19: {
                        minimumVersion = this.nullableStringAtEnvelopeJsonAdapter.fromJson(reader);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            reader.endObject();
            // -32769 equals ~0x8000, so this branch runs only when taxieu_network was read and
            // every value is known; the plain constructor is then called. Example: a payload with
            // show_help and taxieu_network gives mask0 == -32769, while one with show_help alone
            // keeps mask0 == -1 and falls through to the reflective path.
            if(mask0 == -32769) {
                // show_help has no default, so it must be present on both paths.
                if(showHelp == null) {
                    JsonDataException e2 = Util.missingProperty("showHelp", "show_help", reader);
                    Intrinsics.checkNotNullExpressionValue(e2, "missingProperty(...)");
                    throw e2;
                }
                return new BrandingData(headquarter, skipRegistration, registerType, adjustData, showSyvaNo, verifyMobileNumber, showVoucher, brandingImage, defaultLocation, agbUrl, dsgvoUrl, impressumUrl, phoneNumber, showHelp.booleanValue(), amazonConfig, taxiEUNetwork.booleanValue(), syvaNoStringResourceId, skipButtonStyle, startWithProducts, minimumVersion);
            }
            // Reading the volatile field once into a local means the null test and the later use
            // see the same reference.
            Constructor<BrandingData> constructor = this.constructorRef;
            if(constructor == null) {
                // The parameter types mirror the twenty properties, followed by the int default
                // mask and Moshi's marker type. This is the signature Kotlin gives constructors
                // that have default arguments, and getDeclaredConstructor throws
                // NoSuchMethodException if BrandingData lacks it.
                constructor = BrandingData.class.getDeclaredConstructor(String.class, Boolean.class, String.class, BrandingAdjustData.class, Boolean.class, Boolean.class, Boolean.class, String.class, BrandingLocation.class, String.class, String.class, String.class, String.class, Boolean.TYPE, AmazonConfig.class, Boolean.TYPE, String.class, String.class, Boolean.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The mask tracks only taxieu_network, so show_help is checked separately on this path
            // as well.
            if(showHelp == null) {
                JsonDataException e3 = Util.missingProperty("showHelp", "show_help", reader);
                Intrinsics.checkNotNullExpressionValue(e3, "missingProperty(...)");
                throw e3;
            }
            // mask0 arrives with bit 15 set, which makes the constructor compute taxiEUNetwork
            // itself. The trailing null fills the marker parameter, and reflection unboxes the
            // Boolean arguments for the primitive parameters.
            BrandingData result = constructor.newInstance(headquarter, skipRegistration, registerType, adjustData, showSyvaNo, verifyMobileNumber, showVoucher, brandingImage, defaultLocation, agbUrl, dsgvoUrl, impressumUrl, phoneNumber, showHelp.booleanValue(), amazonConfig, taxiEUNetwork, syvaNoStringResourceId, skipButtonStyle, startWithProducts, minimumVersion, mask0, null);
            Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
            return result;
        } catch(Throwable thrown) {
            // rethrow throws before returning, so this throw is never reached; it exists only so
            // the compiler sees the catch block end abruptly.
            throw BrandingDataJsonAdapter.rethrow(thrown);
        }
    }

    @Override  // json.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable BrandingData value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused rather than written as JSON null; callers that need null output
        // must use the nullSafe() wrapper.
        if(value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every field is written in the options order, including null ones; whether a null entry
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("dispatch_center");
        this.nullableStringAdapter.toJson(writer, value_.getHeadquarter());
        writer.name("skip_registration");
        this.nullableBooleanAdapter.toJson(writer, value_.getSkipRegistration());
        writer.name("register");
        this.nullableStringAdapter.toJson(writer, value_.getRegisterType());
        writer.name("adjust");
        this.nullableBrandingAdjustDataAdapter.toJson(writer, value_.getAdjustData());
        writer.name("show_favorite_driver");
        this.nullableBooleanAdapter.toJson(writer, value_.getShowSyvaNo());
        writer.name("verify_mobile_number");
        this.nullableBooleanAdapter.toJson(writer, value_.getVerifyMobileNumber());
        writer.name("show_voucher");
        this.nullableBooleanAdapter.toJson(writer, value_.getShowVoucher());
        writer.name("branding_image");
        this.nullableStringAdapter.toJson(writer, value_.getBrandingImage());
        writer.name("default_location");
        this.nullableBrandingLocationAdapter.toJson(writer, value_.getDefaultLocation());
        writer.name("agb_url");
        this.nullableStringAdapter.toJson(writer, value_.getAgbUrl());
        writer.name("dsgvo_url");
        this.nullableStringAdapter.toJson(writer, value_.getDsgvoUrl());
        writer.name("impressum_url");
        this.nullableStringAdapter.toJson(writer, value_.getImpressumUrl());
        writer.name("phone_number");
        this.nullableStringAdapter.toJson(writer, value_.getPhoneNumber());
        writer.name("show_help");
        this.booleanAdapter.toJson(writer, value_.getShowHelp());
        writer.name("amazon");
        this.nullableAmazonConfigAdapter.toJson(writer, value_.getAmazonConfig());
        writer.name("taxieu_network");
        this.booleanAdapter.toJson(writer, value_.getTaxiEUNetwork());
        writer.name("favorite_driver_text_onesky_id");
        this.nullableStringAdapter.toJson(writer, value_.getSyvaNoStringResourceID());
        writer.name("skip_destination_button_style");
        this.nullableStringAdapter.toJson(writer, value_.getSkipButtonStyle());
        writer.name("start_with_products");
        this.nullableBooleanAdapter.toJson(writer, value_.getStartWithProducts());
        writer.name("min_version");
        // min_version goes through the qualified adapter, so its written form is whatever the
        // EnvelopeJson adapter produces for the string.
        this.nullableStringAtEnvelopeJsonAdapter.toJson(writer, value_.getMinimumVersion());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Names the target type, so printing the adapter shows which class it handles.
        String s = "GeneratedJsonAdapter(" + "BrandingData" + ')';
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).…builderAction).toString()");
        return s;
    }

    // Rethrows checked reflection exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
