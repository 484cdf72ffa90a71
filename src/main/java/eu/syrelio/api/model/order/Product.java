/*
 * Holds one orderable product as read from JSON by Moshi: display texts and icons, a color,
 * several flags, phone data, two option lists and a required condition. The constructor rejects
 * null for each non-nullable reference, so any instance built by the parser, by copy or by
 * copyWithDefaults has those fields set. Instances are never changed after construction; copy and
 * copyWithDefaults build a new Product instead. getAllOptions merges both option lists into one
 * lazy sequence, expanding OptionMore entries through ProductAllOptions, and getMandatoryOptions
 * filters that sequence through ProductMandatoryOptions. equals, hashCode and toString cover all
 * 24 fields.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.syrelio.api.model.HexColor;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class Product {
    private final String id;
    private final OrderMode mode;
    private final String supportId;
    private final String title;
    private final String sliderTitle;
    private final MapIcons mapIcons;
    private final String icon;
    private final String sliderIcon;
    private final int productColor;
    private final List<ProductInfo> additionalInfo;
    /**
     * This is one of five nullable fields, together with minPickupTimeMinutes, personInfo,
     * backgroundImage and iconHighRes. The constructor does not check these five, and equals,
     * hashCode and toString all allow for null here.
     */
    @Nullable
    private final String stationRequired;
    private final boolean priceEstimateAvailable;
    private final boolean canShowVehicles;
    /**
     * Boxed Long, so an absent value stays null instead of turning into 0. Callers must check for
     * null before unboxing, or unboxing throws.
     */
    @Nullable private final Long minPickupTimeMinutes;
    private final String moreOptionsCaption;
    private final String servicePhoneNumber;
    @Nullable
    private final String personInfo;
    private final List<PhoneData> phoneData;

    private final ButtonCaptions buttonCaptions;

    /**
     * These are the top-level options. getAllOptions puts them after advancedOptions, so their
     * entries come last in the merged sequence.
     */
    private final List<ProductOption<?>> options;
    private final List<ProductOption<?>> advancedOptions;
    private final ProductCondition conditions;

    @Nullable
    private final String backgroundImage;

    @Nullable
    private final String iconHighRes;

    /**
     * The parameters follow the field order exactly; copy and copyWithDefaults pass their
     * arguments in this same order.
     */
    public Product(@Json(name = "id") String id,
                   @Json(name = "modus") OrderMode mode,
                   @Json(name = "support_id") String supportId,
                   @Json(name = "titel") String title,
                   @Json(name = "titel_slider") String sliderTitle,
                   @Json(name = "map_icon") MapIcons mapIcons,
                   @Json(name = "produkt_icon") String icon,
                   @Json(name = "produkt_icon_slider") String sliderIcon,
                   @Json(name = "produkt_farbe")
                   @HexColor int productColor,
                   @Json(name = "produkt_info") List<ProductInfo> additionalInfo,
                   @Nullable @Json(name = "haltestelle_pflicht") String stationRequired,
                   @Json(name = "preisauskunft_moeglich") boolean priceEstimateAvailable,
                   @Json(name = "radar_moeglich") boolean canShowVehicles,
                   @Nullable @Json(name = "anfahrtszeit") Long minPickupTimeMinutes,
                   @Json(name = "optionen_weitere_beschriftung") String moreOptionsCaption,
                   @Json(name = "servicetelefonnummer") String servicePhoneNumber,
                   @Nullable @Json(name = "persons") String personInfo,
                   @Json(name = "telefonliste") List<PhoneData> phoneData,
                   @Json(name = "button_beschriftung") ButtonCaptions buttonCaptions,
                   @Json(name = "optionen_startseite") List<? extends ProductOption<?>> options,
                   @Json(name = "optionen_weitere") List<? extends ProductOption<?>> advancedOptions,
                   @Json(name = "bedingungen") ProductCondition conditions,
                   @Nullable @Json(name = "produkt_backgroundimage") String backgroundImage,
                   @Nullable @Json(name = "produkt_icon_hires") String iconHighRes) {
        super();
        // Every non-nullable reference is checked before any field is assigned. A null throws an
        // exception that names the parameter, so no partly filled Product is ever created.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(supportId, "supportId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(sliderTitle, "sliderTitle");
        Intrinsics.checkNotNullParameter(mapIcons, "mapIcons");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(sliderIcon, "sliderIcon");
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        Intrinsics.checkNotNullParameter(moreOptionsCaption, "moreOptionsCaption");
        Intrinsics.checkNotNullParameter(servicePhoneNumber, "servicePhoneNumber");
        Intrinsics.checkNotNullParameter(phoneData, "phoneData");
        Intrinsics.checkNotNullParameter(buttonCaptions, "buttonCaptions");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(advancedOptions, "advancedOptions");
        Intrinsics.checkNotNullParameter(conditions, "conditions");
        this.id = id;
        this.mode = mode;
        this.supportId = supportId;
        this.title = title;
        this.sliderTitle = sliderTitle;
        this.mapIcons = mapIcons;
        this.icon = icon;
        this.sliderIcon = sliderIcon;
        this.productColor = productColor;
        this.additionalInfo = additionalInfo;
        this.stationRequired = stationRequired;
        this.priceEstimateAvailable = priceEstimateAvailable;
        this.canShowVehicles = canShowVehicles;
        this.minPickupTimeMinutes = minPickupTimeMinutes;
        this.moreOptionsCaption = moreOptionsCaption;
        this.servicePhoneNumber = servicePhoneNumber;
        this.personInfo = personInfo;
        this.phoneData = phoneData;
        this.buttonCaptions = buttonCaptions;
        // The raw List cast only changes the static type from a wildcard list to
        // List<ProductOption<?>>. The same list object is stored, so the field and the caller's
        // list refer to one object.
        this.options = (List<ProductOption<?>>)(List)options;
        this.advancedOptions = (List<ProductOption<?>>)(List)advancedOptions;
        this.conditions = conditions;
        this.backgroundImage = backgroundImage;
        this.iconHighRes = iconHighRes;
    }

    // Every bit set in mask keeps the product's current value instead of the passed argument
    public static Product copyWithDefaults(Product product, String id, OrderMode mode, String supportId, String title,
                                           String sliderTitle, MapIcons mapIcons, String icon, String sliderIcon,
                                           int productColor, List additionalInfo, String stationRequired,
                                           boolean priceEstimateAvailable, boolean canShowVehicles,
                                           Long minPickupTimeMinutes, String moreOptionsCaption,
                                           String servicePhoneNumber, String personInfo, List phoneData,
                                           ButtonCaptions buttonCaptions, List options, List advancedOptions,
                                           ProductCondition conditions, String backgroundImage, String iconHighRes,
                                           int mask, Object marker) {
        // Bits count upward in parameter order, from id at 0x1 through iconHighRes at 0x800000, 24
        // bits in all. Example: with mask 0x9, bits 0x1 and 0x8 are set, so id and title come from
        // product and the other 22 values come from the arguments. With mask 0xFFFFFF every value
        // comes from product and the result equals product. The marker argument is not read. The
        // chosen values then go through copy, so a null for a non-nullable field whose bit is
        // clear still throws there.
        return product.copy((mask & 1) != 0 ? product.id : id,
                (mask & 2) != 0 ? product.mode : mode,
                (mask & 4) != 0 ? product.supportId : supportId,
                (mask & 8) != 0 ? product.title : title,
                (mask & 0x10) != 0 ? product.sliderTitle : sliderTitle,
                (mask & 0x20) != 0 ? product.mapIcons : mapIcons,
                (mask & 0x40) != 0 ? product.icon : icon,
                (mask & 0x80) != 0 ? product.sliderIcon : sliderIcon,
                (mask & 0x100) != 0 ? product.productColor : productColor,
                (mask & 0x200) != 0 ? product.additionalInfo : additionalInfo,
                (mask & 0x400) != 0 ? product.stationRequired : stationRequired,
                (mask & 0x800) != 0 ? product.priceEstimateAvailable : priceEstimateAvailable,
                (mask & 0x1000) != 0 ? product.canShowVehicles : canShowVehicles,
                (mask & 0x2000) != 0 ? product.minPickupTimeMinutes : minPickupTimeMinutes,
                (mask & 0x4000) != 0 ? product.moreOptionsCaption : moreOptionsCaption,
                (mask & 0x8000) != 0 ? product.servicePhoneNumber : servicePhoneNumber,
                (mask & 0x10000) != 0 ? product.personInfo : personInfo,
                (mask & 0x20000) != 0 ? product.phoneData : phoneData,
                (mask & 0x40000) != 0 ? product.buttonCaptions : buttonCaptions,
                (mask & 0x80000) != 0 ? product.options : options,
                (mask & 0x100000) != 0 ? product.advancedOptions : advancedOptions,
                (mask & 0x200000) != 0 ? product.conditions : conditions,
                (mask & 0x400000) != 0 ? product.backgroundImage : backgroundImage,
                (mask & 0x800000) != 0 ? product.iconHighRes : iconHighRes);
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<ProductInfo> getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final List<ProductOption<?>> getAdvancedOptions() {
        return this.advancedOptions;
    }

    /**
     * The sequence is lazy and rebuilt on each call, so it reflects the current contents of both
     * lists each time it is iterated. advancedOptions comes first, then options, and each element
     * is passed through ProductAllOptions. Example: advancedOptions [A, More{B, C}] and options
     * [D] give A, B, C, D. The OptionMore entry itself does not appear, only its children.
     */
    public final Sequence<ProductOption<?>> getAllOptions() {
        return SequencesKt.flatMap(
                SequencesKt.plus(CollectionsKt.asSequence(this.advancedOptions), this.options),
                ProductAllOptions.INSTANCE);
    }

    @Nullable
    public final String getBackgroundImage() {
        return this.backgroundImage;
    }

    public final ButtonCaptions getButtonCaptions() {
        return this.buttonCaptions;
    }

    public final boolean getCanShowVehicles() {
        return this.canShowVehicles;
    }

    public final ProductCondition getConditions() {
        return this.conditions;
    }

    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getIconHighRes() {
        return this.iconHighRes;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * The filter runs on the already expanded sequence, so the mandatory flag of an OptionMore
     * container never counts; only the flags of its children and of plain options do. Because the
     * result is lazy, isMandatory is called again on each new iteration.
     */
    public final Sequence<ProductOption<?>> getMandatoryOptions() {
        return SequencesKt.filter(this.getAllOptions(), ProductMandatoryOptions.INSTANCE);
    }

    public final MapIcons getMapIcons() {
        return this.mapIcons;
    }

    @Nullable
    public final Long getMinPickupTimeMinutes() {
        return this.minPickupTimeMinutes;
    }

    public final OrderMode getMode() {
        return this.mode;
    }

    public final String getMoreOptionsCaption() {
        return this.moreOptionsCaption;
    }

    public final List<ProductOption<?>> getOptions() {
        return this.options;
    }

    @Nullable
    public final String getPersonInfo() {
        return this.personInfo;
    }

    public final List<PhoneData> getPhoneData() {
        return this.phoneData;
    }

    public final boolean getPriceEstimateAvailable() {
        return this.priceEstimateAvailable;
    }

    public final int getProductColor() {
        return this.productColor;
    }

    public final String getServicePhoneNumber() {
        return this.servicePhoneNumber;
    }

    public final String getSliderIcon() {
        return this.sliderIcon;
    }

    public final String getSliderTitle() {
        return this.sliderTitle;
    }

    @Nullable
    public final String getStationRequired() {
        return this.stationRequired;
    }

    public final String getSupportId() {
        return this.supportId;
    }

    /**
     * The same sixteen null checks as the constructor run first, and then a new Product is built.
     * The arguments are passed on as given, so lists and other objects are shared between the old
     * and the new instance, not duplicated.
     */
    public final Product copy(@Json(name = "id") final String id, @Json(name = "modus") final OrderMode mode, @Json(name = "support_id") final String supportId, @Json(name = "titel") final String title, @Json(name = "titel_slider") final String sliderTitle, @Json(name = "map_icon") final MapIcons mapIcons, @Json(name = "produkt_icon") final String icon, @Json(name = "produkt_icon_slider") final String sliderIcon, @Json(name = "produkt_farbe") @HexColor final int productColor, @Json(name = "produkt_info") final List<ProductInfo> additionalInfo, @Nullable @Json(name = "haltestelle_pflicht") final String stationRequired, @Json(name = "preisauskunft_moeglich") final boolean priceEstimateAvailable, @Json(name = "radar_moeglich") final boolean canShowVehicles, @Nullable @Json(name = "anfahrtszeit") final Long minPickupTimeMinutes, @Json(name = "optionen_weitere_beschriftung") final String moreOptionsCaption, @Json(name = "servicetelefonnummer") final String servicePhoneNumber, @Nullable @Json(name = "persons") final String personInfo, @Json(name = "telefonliste") final List<PhoneData> phoneData, @Json(name = "button_beschriftung") final ButtonCaptions buttonCaptions, @Json(name = "optionen_startseite") final List<? extends ProductOption<?>> options, @Json(name = "optionen_weitere") final List<? extends ProductOption<?>> advancedOptions, @Json(name = "bedingungen") final ProductCondition conditions, @Nullable @Json(name = "produkt_backgroundimage") final String backgroundImage, @Nullable @Json(name = "produkt_icon_hires") final String iconHighRes) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(supportId, "supportId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(sliderTitle, "sliderTitle");
        Intrinsics.checkNotNullParameter(mapIcons, "mapIcons");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(sliderIcon, "sliderIcon");
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        Intrinsics.checkNotNullParameter(moreOptionsCaption, "moreOptionsCaption");
        Intrinsics.checkNotNullParameter(servicePhoneNumber, "servicePhoneNumber");
        Intrinsics.checkNotNullParameter(phoneData, "phoneData");
        Intrinsics.checkNotNullParameter(buttonCaptions, "buttonCaptions");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(advancedOptions, "advancedOptions");
        Intrinsics.checkNotNullParameter(conditions, "conditions");
        return new Product(id, mode, supportId, title, sliderTitle, mapIcons, icon, sliderIcon, productColor, additionalInfo, stationRequired, priceEstimateAvailable, canShowVehicles, minPickupTimeMinutes, moreOptionsCaption, servicePhoneNumber, personInfo, phoneData, buttonCaptions, options, advancedOptions, conditions, backgroundImage, iconHighRes);
    }

    @Override
    public boolean equals(@Nullable Object that) {
        // The identity check returns early for the same object. A null or any non-Product argument
        // fails the instanceof test and gives false.
        if (this == that) {
            return true;
        }
        if (!(that instanceof Product)) {
            return false;
        }
        final Product product = (Product)that;
        // mode is compared by reference with ==. productColor and the two booleans are compared by
        // value. Every other field goes through Intrinsics.areEqual, which treats two nulls as
        // equal and otherwise calls equals on the first value. All 24 fields must match.
        return Intrinsics.areEqual(this.id, product.id) && this.mode == product.mode && Intrinsics.areEqual(this.supportId, product.supportId) && Intrinsics.areEqual(this.title, product.title) && Intrinsics.areEqual(this.sliderTitle, product.sliderTitle) && Intrinsics.areEqual(this.mapIcons, product.mapIcons) && Intrinsics.areEqual(this.icon, product.icon) && Intrinsics.areEqual(this.sliderIcon, product.sliderIcon) && this.productColor == product.productColor && Intrinsics.areEqual(this.additionalInfo, product.additionalInfo) && Intrinsics.areEqual(this.stationRequired, product.stationRequired) && this.priceEstimateAvailable == product.priceEstimateAvailable && this.canShowVehicles == product.canShowVehicles && Intrinsics.areEqual(this.minPickupTimeMinutes, product.minPickupTimeMinutes) && Intrinsics.areEqual(this.moreOptionsCaption, product.moreOptionsCaption) && Intrinsics.areEqual(this.servicePhoneNumber, product.servicePhoneNumber) && Intrinsics.areEqual(this.personInfo, product.personInfo) && Intrinsics.areEqual(this.phoneData, product.phoneData) && Intrinsics.areEqual(this.buttonCaptions, product.buttonCaptions) && Intrinsics.areEqual(this.options, product.options) && Intrinsics.areEqual(this.advancedOptions, product.advancedOptions) && Intrinsics.areEqual(this.conditions, product.conditions) && Intrinsics.areEqual(this.backgroundImage, product.backgroundImage) && Intrinsics.areEqual(this.iconHighRes, product.iconHighRes);
    }

    @Override
    public int hashCode() {
        // Builds the hash by folding each field into a running value multiplied by 31, in the same
        // field order as equals, so equal products get equal hashes. A null field adds 0. The int
        // arithmetic wraps on overflow, which is harmless for a hash. The fold is split at the
        // booleans and continues in the return statement.
        int hashCode = ((((((((((this.id.hashCode() * 31 + this.mode.hashCode()) * 31 + this.supportId.hashCode()) * 31 + this.title.hashCode()) * 31 + this.sliderTitle.hashCode()) * 31 + this.mapIcons.hashCode()) * 31 + this.icon.hashCode()) * 31 + this.sliderIcon.hashCode()) * 31 + this.productColor) * 31 + this.additionalInfo.hashCode()) * 31 + ((this.stationRequired != null) ? this.stationRequired.hashCode() : 0)) * 31;
        // A boolean adds 1 for true and 0 for false. Example: with running value h,
        // priceEstimateAvailable true and canShowVehicles false, the next two steps give (h + 1) *
        // 31 + 0.
        final int priceEstimateAvailable = this.priceEstimateAvailable ? 1 : 0;
        int canShowVehicles = this.canShowVehicles ? 1 : 0;
        // The five nullable fields each use a null check before calling hashCode. Example for the
        // last step: with running value h and iconHighRes null, the result is h * 31 + 0.
        return ((((((((((((hashCode + priceEstimateAvailable) * 31 + canShowVehicles) * 31 + ((this.minPickupTimeMinutes == null) ? 0 : this.minPickupTimeMinutes.hashCode())) * 31 + this.moreOptionsCaption.hashCode()) * 31 + this.servicePhoneNumber.hashCode()) * 31 + ((this.personInfo != null) ? this.personInfo.hashCode() : 0)) * 31 + this.phoneData.hashCode()) * 31 + this.buttonCaptions.hashCode()) * 31 + this.options.hashCode()) * 31 + this.advancedOptions.hashCode()) * 31 + this.conditions.hashCode()) * 31 + ((this.backgroundImage != null) ? this.backgroundImage.hashCode() : 0)) * 31 + ((this.iconHighRes != null) ? this.iconHighRes.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. Lists and nested objects print through their
        // own toString, so options, phone data and the condition appear inline.
        return "Product(id=" + this.id + ", mode=" + this.mode + ", supportId=" + this.supportId + ", title=" + this.title + ", sliderTitle=" + this.sliderTitle + ", mapIcons=" + this.mapIcons + ", icon=" + this.icon + ", sliderIcon=" + this.sliderIcon + ", productColor=" + this.productColor + ", additionalInfo=" + this.additionalInfo + ", stationRequired=" + this.stationRequired + ", priceEstimateAvailable=" + this.priceEstimateAvailable + ", canShowVehicles=" + this.canShowVehicles + ", minPickupTimeMinutes=" + this.minPickupTimeMinutes + ", moreOptionsCaption=" + this.moreOptionsCaption + ", servicePhoneNumber=" + this.servicePhoneNumber + ", personInfo=" + this.personInfo + ", phoneData=" + this.phoneData + ", buttonCaptions=" + this.buttonCaptions + ", options=" + this.options + ", advancedOptions=" + this.advancedOptions + ", conditions=" + this.conditions + ", backgroundImage=" + this.backgroundImage + ", iconHighRes=" + this.iconHighRes + ")";
    }
}
