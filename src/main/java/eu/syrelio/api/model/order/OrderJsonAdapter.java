/*
 * Converts Order objects to and from JSON objects with keys such as abfahrt_adresse and
 * zeige_checkout, using delegate adapters that the constructor resolves from the given Moshi
 * instance. fromJson reads keys in any order into local variables and records, in two bit masks,
 * which of the five defaulted properties appeared. After the object closes, it either calls
 * Order's full constructor or, if any defaulted key was absent, calls a reflectively found
 * constructor that takes those masks. toJson writes every property back under the same keys in one
 * fixed order. The only mutable state is the lazily cached reflective constructor.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;

import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one delegate per property type and nullability, so String and Address are each requested
 * twice with identical lookups; the paired fields differ only in whether fromJson rejects a null
 * result.
 */
public final class OrderJsonAdapter extends JsonAdapter<Order> {
    /**
     * Handle to Order's mask-taking constructor, null until fromJson first needs it. volatile
     * makes a handle stored by one thread visible to others; with no lock, two threads arriving
     * together may each perform the lookup once.
     */
    @Nullable
    private volatile Constructor<Order> constructorRef;
    /**
     * Key table for selectName. The position of each name is both the case number in fromJson's
     * switch and the property's position in Order's constructor, so adding or reordering a key
     * means renumbering the switch, the args slots and the mask bits together.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Address> addressAdapter;
    private final JsonAdapter<Address> nullableAddressAdapter;
    /**
     * Shared by orderCompletedAt, appointmentTime and timeOfArrival; all three accept both JSON
     * null and an absent key.
     */
    private final JsonAdapter<LocalDateTime> nullableLocalDateTimeAdapter;
    /**
     * Same lookup as stringAdapter, kept for the properties where fromJson keeps a null result
     * instead of throwing.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<AppointmentType> appointmentTypeAdapter;
    /**
     * Requested for primitive int but used through boxed Integer values, so fromJson can still see
     * and reject a null read result.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<Double> doubleAdapter;
    /**
     * Integer adapter chosen by the HexColor qualifier, so the JSON form of both product colour
     * properties is whatever the Moshi instance registered for that qualified type.
     */
    private final JsonAdapter<Integer> nullableIntAtHexColorAdapter;
    private final JsonAdapter<List<Coordinate>> nullableListOfCoordinateAdapter;
    private final JsonAdapter<List<ProductOption<?>>> listOfProductOptionOfNullableAnyAdapter;
    /**
     * One adapter serves all five boolean properties; null checks and default-mask updates are
     * done by fromJson, not by the adapter.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<OrderStatus> orderStatusAdapter;
    private final JsonAdapter<Position> nullablePositionAdapter;
    /**
     * Boxed Double, unlike the primitive doubleAdapter, so priceTotal can be null or absent.
     */
    private final JsonAdapter<Double> nullableDoubleAdapter;
    private final JsonAdapter<List<InvoiceLine>> nullableListOfInvoiceLineAdapter;
    private final JsonAdapter<List<TaxLine>> nullableListOfTaxLineAdapter;
    /**
     * The list form serves zahlungsmittelliste and the single-element form below serves gutschein;
     * both are nullable.
     */
    private final JsonAdapter<List<PaymentInstrument>> nullableListOfPaymentInstrumentAdapter;
    private final JsonAdapter<PaymentInstrument> nullablePaymentInstrumentAdapter;
    /**
     * Non-null object adapter: map_icon is required, and fromJson throws on null or absence.
     */
    private final JsonAdapter<MapIcons> mapIconsAdapter;
    
    /**
     * Resolves every delegate eagerly, so a type the Moshi instance cannot supply makes
     * construction fail rather than the first read or write.
     */
    public OrderJsonAdapter(Moshi moshi) {
        super();
        // Rejects a null Moshi from Java callers before any lookup runs.
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // 47 keys, indexes 0 to 46. toJson does not use this table; it writes the same names as
        // literals in the same order, so both must change together.
        JsonReader.Options of = JsonReader.Options.of("id", "abfahrt_adresse", "ziel_adresse", "abgeschlossen", "anzeigetext", "auftragsart_name", "fahrtkunde_name", "termin", "ausstieg_geplant", "terminart", "support_id", "fahrtdauer", "gefahrene_kilometer", "zentrale_name", "telefon_kundenservice", "produkt_farbe", "produkt_textfarbe", "fahrtstrecke", "optionen", "route_einblenden", "status_animation", "produkt_icon", "status_nummer", "zeige_prepay", "status", "status_beschreibung", "zeige_checkout", "zeige_bewerten", "intervall", "intervall_restfahrzeit", "anfahrtszeit", "dialog_id", "fahrzeug_status", "fahrer_name", "fahrer_bild", "kennzeichen", "fahrzeug_bild", "marketype", "farbe", "gesamtbetrag", "waehrung", "rechnungspositionliste", "mehrwertsteuerliste", "zahlungsmittelliste", "gutschein", "map_icon", "use_device_position");
        // Kotlin check on a platform-typed return that fails at once on null; each lookup below
        // repeats the pattern.
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The empty set means no qualifier annotation; the last argument names the property that
        // this adapter serves and is only passed along to Moshi.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Address.class, SetsKt.emptySet(), "startAddress");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.addressAdapter = adapter2;
        // Identical request to the startAddress one; kept as a separate field because
        // destinationAddress is nullable and fromJson handles its null differently.
        JsonAdapter adapter3 = moshi.adapter(Address.class, SetsKt.emptySet(), "destinationAddress");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableAddressAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(LocalDateTime.class, SetsKt.emptySet(), "orderCompletedAt");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.nullableLocalDateTimeAdapter = adapter4;
        JsonAdapter adapter5 = moshi.adapter(String.class, SetsKt.emptySet(), "displayText");
        Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
        this.nullableStringAdapter = adapter5;
        JsonAdapter adapter6 = moshi.adapter(AppointmentType.class, SetsKt.emptySet(), "appointmentType");
        Intrinsics.checkNotNullExpressionValue(adapter6, "adapter(...)");
        this.appointmentTypeAdapter = adapter6;
        // Integer.TYPE asks for the primitive int adapter; toJson always feeds it a boxed value
        // from a primitive getter, so it never receives null there.
        JsonAdapter adapter7 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "journeyTimeMinutes");
        Intrinsics.checkNotNullExpressionValue(adapter7, "adapter(...)");
        this.intAdapter = adapter7;
        JsonAdapter adapter8 = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "journeyDistanceKm");
        Intrinsics.checkNotNullExpressionValue(adapter8, "adapter(...)");
        this.doubleAdapter = adapter8;
        // The qualifier set holds a HexColorAnnotation; since its equals accepts any HexColor, it
        // matches an adapter registered for Integer under that qualifier.
        JsonAdapter adapter9 = moshi.adapter(Integer.class, SetsKt.setOf(new HexColorAnnotation()), "productColor");
        Intrinsics.checkNotNullExpressionValue(adapter9, "adapter(...)");
        this.nullableIntAtHexColorAdapter = adapter9;
        // Types.newParameterizedType builds the runtime type List<Coordinate>, which a class
        // literal cannot express.
        JsonAdapter adapter10 = moshi.adapter(Types.newParameterizedType(List.class, Coordinate.class), SetsKt.emptySet(), "route");
        Intrinsics.checkNotNullExpressionValue(adapter10, "adapter(...)");
        this.nullableListOfCoordinateAdapter = adapter10;
        // Builds List<ProductOption<? extends Object>>, matching the wildcard element type of the
        // options_ field declared above.
        JsonAdapter adapter11 = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(ProductOption.class, Types.subtypeOf(Object.class))), SetsKt.emptySet(), "options");
        Intrinsics.checkNotNullExpressionValue(adapter11, "adapter(...)");
        this.listOfProductOptionOfNullableAnyAdapter = adapter11;
        JsonAdapter adapter12 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "showRoute");
        Intrinsics.checkNotNullExpressionValue(adapter12, "adapter(...)");
        this.booleanAdapter = adapter12;
        JsonAdapter adapter13 = moshi.adapter(OrderStatus.class, SetsKt.emptySet(), "orderStatus");
        Intrinsics.checkNotNullExpressionValue(adapter13, "adapter(...)");
        this.orderStatusAdapter = adapter13;
        JsonAdapter adapter14 = moshi.adapter(Position.class, SetsKt.emptySet(), "carPosition");
        Intrinsics.checkNotNullExpressionValue(adapter14, "adapter(...)");
        this.nullablePositionAdapter = adapter14;
        JsonAdapter adapter15 = moshi.adapter(Double.class, SetsKt.emptySet(), "priceTotal");
        Intrinsics.checkNotNullExpressionValue(adapter15, "adapter(...)");
        this.nullableDoubleAdapter = adapter15;
        JsonAdapter adapter16 = moshi.adapter(Types.newParameterizedType(List.class, InvoiceLine.class), SetsKt.emptySet(), "invoices");
        Intrinsics.checkNotNullExpressionValue(adapter16, "adapter(...)");
        this.nullableListOfInvoiceLineAdapter = adapter16;
        JsonAdapter adapter17 = moshi.adapter(Types.newParameterizedType(List.class, TaxLine.class), SetsKt.emptySet(), "mehrwertsteuerliste");
        Intrinsics.checkNotNullExpressionValue(adapter17, "adapter(...)");
        this.nullableListOfTaxLineAdapter = adapter17;
        JsonAdapter adapter18 = moshi.adapter(Types.newParameterizedType(List.class, PaymentInstrument.class), SetsKt.emptySet(), "zahlungsmittelliste");
        Intrinsics.checkNotNullExpressionValue(adapter18, "adapter(...)");
        this.nullableListOfPaymentInstrumentAdapter = adapter18;
        JsonAdapter adapter19 = moshi.adapter(PaymentInstrument.class, SetsKt.emptySet(), "gutschein");
        Intrinsics.checkNotNullExpressionValue(adapter19, "adapter(...)");
        this.nullablePaymentInstrumentAdapter = adapter19;
        JsonAdapter adapter20 = moshi.adapter(MapIcons.class, SetsKt.emptySet(), "mapIcons");
        Intrinsics.checkNotNullExpressionValue(adapter20, "adapter(...)");
        this.mapIconsAdapter = adapter20;
    }
    
    /**
     * Reads one JSON object into an Order. Unknown keys are skipped, a repeated key overwrites the
     * earlier value, and an explicit null for a non-null property throws as soon as it is read.
     * After the closing brace, a required key that never appeared throws JsonDataException naming
     * both the property and its JSON key.
     */
    @Override
    public Order fromJson(JsonReader reader) throws java.io.IOException {
        // The whole body, including the reflective lookup and call, sits in this try so that
        // checked reflection exceptions can leave through rethrow without being declared.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Boolean.FALSE seeds value, which holds showRoute, and the three flags below. It
            // never becomes the value Order ends up with: a flag whose key appeared is overwritten
            // with the read value, and an absent flag leaves its mask bit set, so the mask-taking
            // constructor uses Order's default instead. Seeding only keeps the later unboxing and
            // args entries non-null.
            Boolean value = Boolean.FALSE;
            reader.beginObject();
            // These copy the initial FALSE before the loop; case 19 later reassigns value itself,
            // which leaves these three untouched.
            Boolean showCheckout = value;
            Boolean showRating = value;
            Boolean useDevicePosition = value;
            // All bits set means every defaulted property is absent. A bit is cleared when its key
            // appears: bits 19, 20, 26 and 27 of mask0, and bit 14 of mask1 for position 46, since
            // positions from 32 upward go into mask1.
            int mask0 = -1;
            int mask1 = -1;
            // These locals start null, so null after the loop means the key never appeared, or,
            // for a nullable property, that it was explicit null. Primitive properties are held
            // boxed for the same reason and unboxed only after the checks.
            Integer journeyTimeMinutes = null;
            String id = null;
            Address startAddress = null;
            Address destinationAddress = null;
            LocalDateTime orderCompletedAt = null;
            String displayText = null;
            String orderName = null;
            String customerName = null;
            LocalDateTime appointmentTime = null;
            LocalDateTime timeOfArrival = null;
            AppointmentType appointmentType = null;
            String supportId = null;
            Double journeyDistanceKm = null;
            Boolean showPrepay = null;
            Integer pollIntervalSeconds = null;
            String opCenterName = null;
            String customerSupportNumber = null;
            Integer productColor = null;
            Integer productTextColor = null;
            List<Coordinate> route = null;
            List<ProductOption<?>> options = null;
            Integer timeToArrivalMinutes = null;
            String animationStyle = null;
            String productIcon = null;
            OrderStatus orderStatus = null;
            String status = null;
            String statusDescription = null;
            String pollIntervalJourneyTimeSeconds = null;
            String dialogId = null;
            Position carPosition = null;
            String driverName = null;
            String driverImage = null;
            String licensePlate = null;
            String carImage = null;
            String makeModel = null;
            String carColor = null;
            Double priceTotal = null;
            String currency = null;
            List<InvoiceLine> invoices = null;
            List<TaxLine> mehrwertsteuerliste = null;
            List<PaymentInstrument> zahlungsmittelliste = null;
            PaymentInstrument gutschein = null;
            MapIcons mapIcons = null;
            // Each pass reads or skips exactly one name and one value, which keeps the reader
            // aligned with the object's entries.
            while (reader.hasNext()) {
                // selectName returns the key's index in options, or -1 for a key not in the table.
                switch (reader.selectName(this.options)) {
                    case -1:
                        // An unknown key has both its name and its value skipped, so extra fields
                        // are ignored instead of failing the read.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.stringAdapter.fromJson(reader);
                        // An explicit JSON null for a non-null property fails here through
                        // unexpectedNull. An absent key cannot be detected until the object ends,
                        // and is reported by missingProperty after the loop.
                        if (id == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        startAddress = this.addressAdapter.fromJson(reader);
                        if (startAddress == null) {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("startAddress", "abfahrt_adresse", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                        break;
                    // Nullable property with no default: both JSON null and an absent key leave it
                    // null, so no check follows.
                    case 2:
                        destinationAddress = this.nullableAddressAdapter.fromJson(reader);
                        break;
                    case 3:
                        // LocalDateTime values come from whatever adapter the Moshi instance given
                        // to the constructor supplies for that type.
                        orderCompletedAt = this.nullableLocalDateTimeAdapter.fromJson(reader);
                        break;
                    case 4:
                        displayText = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 5:
                        orderName = this.stringAdapter.fromJson(reader);
                        if (orderName == null) {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("orderName", "auftragsart_name", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                            throw unexpectedNull3;
                        }
                        break;
                    case 6:
                        customerName = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 7:
                        appointmentTime = this.nullableLocalDateTimeAdapter.fromJson(reader);
                        break;
                    case 8:
                        timeOfArrival = this.nullableLocalDateTimeAdapter.fromJson(reader);
                        break;
                    case 9:
                        appointmentType = this.appointmentTypeAdapter.fromJson(reader);
                        if (appointmentType == null) {
                            JsonDataException unexpectedNull4 = Util.unexpectedNull("appointmentType", "terminart", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                            throw unexpectedNull4;
                        }
                        break;
                    case 10:
                        supportId = this.stringAdapter.fromJson(reader);
                        if (supportId == null) {
                            JsonDataException unexpectedNull5 = Util.unexpectedNull("supportId", "support_id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(...)");
                            throw unexpectedNull5;
                        }
                        break;
                    case 11:
                        // Read through the primitive int adapter but kept boxed, so null can still
                        // mean the key never appeared; intValue is called only after the loop has
                        // checked it.
                        journeyTimeMinutes = this.intAdapter.fromJson(reader);
                        if (journeyTimeMinutes == null) {
                            JsonDataException unexpectedNull6 = Util.unexpectedNull("journeyTimeMinutes", "fahrtdauer", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull6, "unexpectedNull(...)");
                            throw unexpectedNull6;
                        }
                        break;
                    case 12:
                        journeyDistanceKm = this.doubleAdapter.fromJson(reader);
                        if (journeyDistanceKm == null) {
                            JsonDataException unexpectedNull7 = Util.unexpectedNull("journeyDistanceKm", "gefahrene_kilometer", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull7, "unexpectedNull(...)");
                            throw unexpectedNull7;
                        }
                        break;
                    case 13:
                        opCenterName = this.stringAdapter.fromJson(reader);
                        if (opCenterName == null) {
                            JsonDataException unexpectedNull8 = Util.unexpectedNull("opCenterName", "zentrale_name", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull8, "unexpectedNull(...)");
                            throw unexpectedNull8;
                        }
                        break;
                    case 14:
                        customerSupportNumber = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 15:
                        // Both colour keys use the qualified adapter; the results stay Integer and
                        // may be null or absent.
                        productColor = nullableIntAtHexColorAdapter.fromJson(reader);
                        break;
                    case 16:
                        productTextColor = nullableIntAtHexColorAdapter.fromJson(reader);
                        break;
                    case 17:
                        route = this.nullableListOfCoordinateAdapter.fromJson(reader);
                        break;
                    case 18:
                        options = this.listOfProductOptionOfNullableAnyAdapter.fromJson(reader);
                        // The property name reported here and after the loop is options_, not the
                        // local's name, so error messages show that spelling.
                        if (options == null) {
                            JsonDataException unexpectedNull9 = Util.unexpectedNull("options_", "optionen", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull9, "unexpectedNull(...)");
                            throw unexpectedNull9;
                        }
                        break;
                    case 19:
                        // showRoute is stored in value, overwriting the initial FALSE. An explicit
                        // null throws rather than falling back to the default.
                        value = booleanAdapter.fromJson(reader);
                        if (value == null) {
                            JsonDataException unexpectedNull10 = Util.unexpectedNull("showRoute", "route_einblenden", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull10, "unexpectedNull(...)");
                            throw unexpectedNull10;
                        }
                        // -524289 is ~(1 << 19), so bit 19, showRoute's constructor position, is
                        // cleared; starting from -1, mask0 becomes 0xFFF7FFFF.
                        mask0 &= -524289;
                        break;
                    case 20:
                        animationStyle = this.nullableStringAdapter.fromJson(reader);
                        // -1048577 is ~(1 << 20). animationStyle's bit is cleared even when the
                        // JSON value is null, so an explicit null overrides Order's default while
                        // an absent key keeps it.
                        mask0 &= -1048577;
                        break;
                    case 21:
                        productIcon = this.stringAdapter.fromJson(reader);
                        if (productIcon == null) {
                            JsonDataException unexpectedNull11 = Util.unexpectedNull("productIcon", "produkt_icon", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull11, "unexpectedNull(...)");
                            throw unexpectedNull11;
                        }
                        break;
                    case 22:
                        orderStatus = this.orderStatusAdapter.fromJson(reader);
                        if (orderStatus == null) {
                            JsonDataException unexpectedNull12 = Util.unexpectedNull("orderStatus", "status_nummer", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull12, "unexpectedNull(...)");
                            throw unexpectedNull12;
                        }
                        break;
                    case 23:
                        // showPrepay uses the same boolean adapter but has no mask bit: it is
                        // required, so an absent key throws after the loop instead of taking a
                        // default.
                        showPrepay = this.booleanAdapter.fromJson(reader);
                        if (showPrepay == null) {
                            JsonDataException unexpectedNull13 = Util.unexpectedNull("showPrepay", "zeige_prepay", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull13, "unexpectedNull(...)");
                            throw unexpectedNull13;
                        }
                        break;
                    case 24:
                        status = this.stringAdapter.fromJson(reader);
                        if (status == null) {
                            JsonDataException unexpectedNull14 = Util.unexpectedNull("status", "status", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull14, "unexpectedNull(...)");
                            throw unexpectedNull14;
                        }
                        break;
                    case 25:
                        statusDescription = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 26:
                        showCheckout = this.booleanAdapter.fromJson(reader);
                        if (showCheckout == null) {
                            JsonDataException unexpectedNull15 = Util.unexpectedNull("showCheckout", "zeige_checkout", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull15, "unexpectedNull(...)");
                            throw unexpectedNull15;
                        }
                        // -67108865 is ~(1 << 26), marking showCheckout at constructor position 26
                        // as supplied.
                        mask0 &= -67108865;
                        break;
                    case 27:
                        showRating = this.booleanAdapter.fromJson(reader);
                        if (showRating == null) {
                            JsonDataException unexpectedNull16 = Util.unexpectedNull("showRating", "zeige_bewerten", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull16, "unexpectedNull(...)");
                            throw unexpectedNull16;
                        }
                        // -134217729 is ~(1 << 27), for showRating at position 27.
                        mask0 &= -134217729;
                        break;
                    case 28:
                        pollIntervalSeconds = this.intAdapter.fromJson(reader);
                        if (pollIntervalSeconds == null) {
                            JsonDataException unexpectedNull17 = Util.unexpectedNull("pollIntervalSeconds", "intervall", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull17, "unexpectedNull(...)");
                            throw unexpectedNull17;
                        }
                        break;
                    case 29:
                        pollIntervalJourneyTimeSeconds = this.stringAdapter.fromJson(reader);
                        if (pollIntervalJourneyTimeSeconds == null) {
                            JsonDataException unexpectedNull18 = Util.unexpectedNull("pollIntervalJourneyTimeSeconds", "intervall_restfahrzeit", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull18, "unexpectedNull(...)");
                            throw unexpectedNull18;
                        }
                        break;
                    case 30:
                        timeToArrivalMinutes = this.intAdapter.fromJson(reader);
                        if (timeToArrivalMinutes == null) {
                            JsonDataException unexpectedNull19 = Util.unexpectedNull("timeToArrivalMinutes", "anfahrtszeit", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull19, "unexpectedNull(...)");
                            throw unexpectedNull19;
                        }
                        break;
                    case 31:
                        dialogId = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 32:
                        carPosition = this.nullablePositionAdapter.fromJson(reader);
                        break;
                    case 33:
                        driverName = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 34:
                        driverImage = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 35:
                        licensePlate = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 36:
                        carImage = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 37:
                        makeModel = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 38:
                        carColor = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 39:
                        priceTotal = this.nullableDoubleAdapter.fromJson(reader);
                        break;
                    case 40:
                        currency = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 41:
                        invoices = this.nullableListOfInvoiceLineAdapter.fromJson(reader);
                        break;
                    case 42:
                        mehrwertsteuerliste = this.nullableListOfTaxLineAdapter.fromJson(reader);
                        break;
                    case 43:
                        zahlungsmittelliste = this.nullableListOfPaymentInstrumentAdapter.fromJson(reader);
                        break;
                    case 44:
                        gutschein = this.nullablePaymentInstrumentAdapter.fromJson(reader);
                        break;
                    case 45:
                        // mapIcons accepts neither null nor absence, unlike the other
                        // object-valued properties such as carPosition.
                        mapIcons = this.mapIconsAdapter.fromJson(reader);
                        if (mapIcons == null) {
                            JsonDataException unexpectedNull20 = Util.unexpectedNull("mapIcons", "map_icon", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull20, "unexpectedNull(...)");
                            throw unexpectedNull20;
                        }
                        break;
                    case 46:
                        useDevicePosition = this.booleanAdapter.fromJson(reader);
                        if (useDevicePosition == null) {
                            JsonDataException unexpectedNull21 = Util.unexpectedNull("useDevicePosition", "use_device_position", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull21, "unexpectedNull(...)");
                            throw unexpectedNull21;
                        }
                        // use_device_position is position 46, beyond mask0's 32 bits, so it is bit
                        // 46 - 32 = 14 of mask1; -16385 is ~(1 << 14).
                        mask1 &= -16385;
                        break;
                }
            }
            // Consumes the closing brace before anything is built, so a caller reading an
            // enclosing array or object continues after this one.
            reader.endObject();
            // Every property with a default value was present, so the primary constructor can be used.
            if (mask0 == -202899457 && mask1 == -16385) {
                // Required properties are checked in constructor order, so when several keys are
                // missing the exception names the earliest, e.g. id before abfahrt_adresse.
                if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (startAddress == null) {
                    JsonDataException missingProperty2 = Util.missingProperty("startAddress", "abfahrt_adresse", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                    throw missingProperty2;
                } else if (orderName == null) {
                    JsonDataException missingProperty3 = Util.missingProperty("orderName", "auftragsart_name", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                    throw missingProperty3;
                } else if (appointmentType == null) {
                    JsonDataException missingProperty4 = Util.missingProperty("appointmentType", "terminart", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                    throw missingProperty4;
                } else if (supportId == null) {
                    JsonDataException missingProperty5 = Util.missingProperty("supportId", "support_id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(...)");
                    throw missingProperty5;
                } else if (journeyTimeMinutes == null) {
                    JsonDataException missingProperty6 = Util.missingProperty("journeyTimeMinutes", "fahrtdauer", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(...)");
                    throw missingProperty6;
                } else {
                    // Unboxed only after the null check above, so intValue cannot hit a null here.
                    int journeyTimeMinutes2 = journeyTimeMinutes.intValue();
                    if (journeyDistanceKm == null) {
                        JsonDataException missingProperty7 = Util.missingProperty("journeyDistanceKm", "gefahrene_kilometer", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty7, "missingProperty(...)");
                        throw missingProperty7;
                    }
                    double journeyDistanceKm2 = journeyDistanceKm.doubleValue();
                    if (opCenterName == null) {
                        JsonDataException missingProperty8 = Util.missingProperty("opCenterName", "zentrale_name", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty8, "missingProperty(...)");
                        throw missingProperty8;
                    } else if (options == null) {
                        JsonDataException missingProperty9 = Util.missingProperty("options_", "optionen", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty9, "missingProperty(...)");
                        throw missingProperty9;
                    } else {
                        // value is never null here: it starts as FALSE, and case 19, the only
                        // place that reassigns it, throws on null.
                        boolean showRoute = value.booleanValue();
                        if (productIcon == null) {
                            JsonDataException missingProperty10 = Util.missingProperty("productIcon", "produkt_icon", reader);
                            Intrinsics.checkNotNullExpressionValue(missingProperty10, "missingProperty(...)");
                            throw missingProperty10;
                        } else if (orderStatus == null) {
                            JsonDataException missingProperty11 = Util.missingProperty("orderStatus", "status_nummer", reader);
                            Intrinsics.checkNotNullExpressionValue(missingProperty11, "missingProperty(...)");
                            throw missingProperty11;
                        } else if (showPrepay == null) {
                            JsonDataException missingProperty12 = Util.missingProperty("showPrepay", "zeige_prepay", reader);
                            Intrinsics.checkNotNullExpressionValue(missingProperty12, "missingProperty(...)");
                            throw missingProperty12;
                        } else {
                            boolean showPrepay2 = showPrepay.booleanValue();
                            if (status == null) {
                                JsonDataException missingProperty13 = Util.missingProperty("status", "status", reader);
                                Intrinsics.checkNotNullExpressionValue(missingProperty13, "missingProperty(...)");
                                throw missingProperty13;
                            }
                            // showCheckout and showRating need no missing-key check: like value,
                            // they start as FALSE and are only replaced by non-null reads.
                            boolean showCheckout2 = showCheckout.booleanValue();
                            boolean showRating2 = showRating.booleanValue();
                            if (pollIntervalSeconds == null) {
                                JsonDataException missingProperty14 = Util.missingProperty("pollIntervalSeconds", "intervall", reader);
                                Intrinsics.checkNotNullExpressionValue(missingProperty14, "missingProperty(...)");
                                throw missingProperty14;
                            }
                            int pollIntervalSeconds2 = pollIntervalSeconds.intValue();
                            if (pollIntervalJourneyTimeSeconds == null) {
                                JsonDataException missingProperty15 = Util.missingProperty("pollIntervalJourneyTimeSeconds", "intervall_restfahrzeit", reader);
                                Intrinsics.checkNotNullExpressionValue(missingProperty15, "missingProperty(...)");
                                throw missingProperty15;
                            } else if (timeToArrivalMinutes == null) {
                                JsonDataException missingProperty16 = Util.missingProperty("timeToArrivalMinutes", "anfahrtszeit", reader);
                                Intrinsics.checkNotNullExpressionValue(missingProperty16, "missingProperty(...)");
                                throw missingProperty16;
                            } else {
                                int timeToArrivalMinutes2 = timeToArrivalMinutes.intValue();
                                if (mapIcons == null) {
                                    JsonDataException missingProperty17 = Util.missingProperty("mapIcons", "map_icon", reader);
                                    Intrinsics.checkNotNullExpressionValue(missingProperty17, "missingProperty(...)");
                                    throw missingProperty17;
                                }
                                // Passes all 47 properties in key order. useDevicePosition is
                                // unboxed without a check because it likewise starts as FALSE and
                                // only ever receives non-null reads.
                                return new Order(id, startAddress, destinationAddress, orderCompletedAt, displayText, orderName, customerName, appointmentTime, timeOfArrival, appointmentType, supportId, journeyTimeMinutes2, journeyDistanceKm2, opCenterName, customerSupportNumber, productColor, productTextColor, route, options, showRoute, animationStyle, productIcon, orderStatus, showPrepay2, status, statusDescription, showCheckout2, showRating2, pollIntervalSeconds2, pollIntervalJourneyTimeSeconds, timeToArrivalMinutes2, dialogId, carPosition, driverName, driverImage, licensePlate, carImage, makeModel, carColor, priceTotal, currency, invoices, mehrwertsteuerliste, zahlungsmittelliste, gutschein, mapIcons, useDevicePosition.booleanValue());
                            }
                        }
                    }
                }
            } else {
                // Some defaulted properties are missing: use the synthetic constructor that takes the bit masks.
                Constructor constructor = this.constructorRef;
                // Only the first mask-path construction performs the reflective lookup; later
                // calls reuse constructorRef.
                if (constructor == null) {
                    Class<Order> cls = Order.class;
                    // Parameter types follow the 47 properties in order, with primitive types for
                    // the int, double and boolean ones, then two ints for the masks and the marker
                    // class, 50 in all. If Order declares no constructor with exactly this
                    // signature, getDeclaredConstructor throws NoSuchMethodException, which leaves
                    // through rethrow.
                    constructor = cls.getDeclaredConstructor(String.class, Address.class, Address.class, LocalDateTime.class, String.class, String.class, String.class, LocalDateTime.class, LocalDateTime.class, AppointmentType.class, String.class, Integer.TYPE, Double.TYPE, String.class, String.class, Integer.class, Integer.class, List.class, List.class, Boolean.TYPE, String.class, String.class, OrderStatus.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, String.class, Integer.TYPE, String.class, Position.class, String.class, String.class, String.class, String.class, String.class, String.class, Double.class, String.class, List.class, List.class, List.class, PaymentInstrument.class, MapIcons.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    // Stored before the null check on the next line; the volatile write lets later
                    // calls on any thread reuse the handle.
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                // One slot per constructor parameter: 0 to 46 hold properties, 47 and 48 the
                // masks, and 49 the marker.
                Object[] args = new Object[50];
                // Required properties get the same checks, in the same order, as on the primary
                // path, so a missing required key fails identically whichever path is taken.
                if (id == null) {
                    JsonDataException missingProperty18 = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty18, "missingProperty(...)");
                    throw missingProperty18;
                }
                args[0] = id;
                if (startAddress == null) {
                    JsonDataException missingProperty19 = Util.missingProperty("startAddress", "abfahrt_adresse", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty19, "missingProperty(...)");
                    throw missingProperty19;
                }
                args[1] = startAddress;
                args[2] = destinationAddress;
                args[3] = orderCompletedAt;
                args[4] = displayText;
                if (orderName == null) {
                    JsonDataException missingProperty20 = Util.missingProperty("orderName", "auftragsart_name", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty20, "missingProperty(...)");
                    throw missingProperty20;
                }
                args[5] = orderName;
                args[6] = customerName;
                args[7] = appointmentTime;
                args[8] = timeOfArrival;
                if (appointmentType == null) {
                    JsonDataException missingProperty21 = Util.missingProperty("appointmentType", "terminart", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty21, "missingProperty(...)");
                    throw missingProperty21;
                }
                args[9] = appointmentType;
                if (supportId == null) {
                    JsonDataException missingProperty22 = Util.missingProperty("supportId", "support_id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty22, "missingProperty(...)");
                    throw missingProperty22;
                }
                args[10] = supportId;
                if (journeyTimeMinutes == null) {
                    JsonDataException missingProperty23 = Util.missingProperty("journeyTimeMinutes", "fahrtdauer", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty23, "missingProperty(...)");
                    throw missingProperty23;
                }
                // The unboxed int is boxed again for the Object array; reflection unboxes it once
                // more for the int parameter.
                args[11] = journeyTimeMinutes.intValue();
                if (journeyDistanceKm == null) {
                    JsonDataException missingProperty24 = Util.missingProperty("journeyDistanceKm", "gefahrene_kilometer", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty24, "missingProperty(...)");
                    throw missingProperty24;
                }
                args[12] = journeyDistanceKm.doubleValue();
                if (opCenterName == null) {
                    JsonDataException missingProperty25 = Util.missingProperty("opCenterName", "zentrale_name", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty25, "missingProperty(...)");
                    throw missingProperty25;
                }
                args[13] = opCenterName;
                args[14] = customerSupportNumber;
                args[15] = productColor;
                args[16] = productTextColor;
                args[17] = route;
                if (options == null) {
                    JsonDataException missingProperty26 = Util.missingProperty("options_", "optionen", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty26, "missingProperty(...)");
                    throw missingProperty26;
                }
                args[18] = options;
                // When showRoute was absent this is the initial FALSE, but bit 19 of mask0 is
                // still set, so Order's default is used instead.
                args[19] = value;
                args[20] = animationStyle;
                if (productIcon == null) {
                    JsonDataException missingProperty27 = Util.missingProperty("productIcon", "produkt_icon", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty27, "missingProperty(...)");
                    throw missingProperty27;
                }
                args[21] = productIcon;
                if (orderStatus == null) {
                    JsonDataException missingProperty28 = Util.missingProperty("orderStatus", "status_nummer", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty28, "missingProperty(...)");
                    throw missingProperty28;
                }
                args[22] = orderStatus;
                if (showPrepay == null) {
                    JsonDataException missingProperty29 = Util.missingProperty("showPrepay", "zeige_prepay", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty29, "missingProperty(...)");
                    throw missingProperty29;
                }
                args[23] = showPrepay.booleanValue();
                if (status == null) {
                    JsonDataException missingProperty30 = Util.missingProperty("status", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty30, "missingProperty(...)");
                    throw missingProperty30;
                }
                args[24] = status;
                args[25] = statusDescription;
                // Same rule for positions 26 and 27: a clear bit means the slot holds the JSON
                // value, and a set bit means Order substitutes its own default.
                args[26] = showCheckout;
                args[27] = showRating;
                if (pollIntervalSeconds == null) {
                    JsonDataException missingProperty31 = Util.missingProperty("pollIntervalSeconds", "intervall", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty31, "missingProperty(...)");
                    throw missingProperty31;
                }
                args[28] = pollIntervalSeconds.intValue();
                if (pollIntervalJourneyTimeSeconds == null) {
                    JsonDataException missingProperty32 = Util.missingProperty("pollIntervalJourneyTimeSeconds", "intervall_restfahrzeit", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty32, "missingProperty(...)");
                    throw missingProperty32;
                }
                args[29] = pollIntervalJourneyTimeSeconds;
                if (timeToArrivalMinutes == null) {
                    JsonDataException missingProperty33 = Util.missingProperty("timeToArrivalMinutes", "anfahrtszeit", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty33, "missingProperty(...)");
                    throw missingProperty33;
                }
                args[30] = timeToArrivalMinutes.intValue();
                args[31] = dialogId;
                args[32] = carPosition;
                args[33] = driverName;
                args[34] = driverImage;
                args[35] = licensePlate;
                args[36] = carImage;
                args[37] = makeModel;
                args[38] = carColor;
                args[39] = priceTotal;
                args[40] = currency;
                args[41] = invoices;
                args[42] = mehrwertsteuerliste;
                args[43] = zahlungsmittelliste;
                args[44] = gutschein;
                if (mapIcons == null) {
                    JsonDataException missingProperty34 = Util.missingProperty("mapIcons", "map_icon", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty34, "missingProperty(...)");
                    throw missingProperty34;
                }
                args[45] = mapIcons;
                // Governed by mask1 bit 14 in the same way.
                args[46] = useDevicePosition;
                // Example: if only zeige_checkout is absent, mask0 is -202899457 with bit 26 set
                // again, -202899457 + 67108864 = -135790593, and mask1 is -16385.
                args[47] = mask0;
                args[48] = mask1;
                // The marker parameter only distinguishes this constructor's signature from
                // Order's own constructors; null is passed for it.
                args[49] = null;
                // An exception thrown inside Order's constructor arrives wrapped in
                // InvocationTargetException and passes through the catch below without being
                // unwrapped.
                Object newInstance = constructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return (Order) newInstance;
            }
        } catch (Throwable th) {
            // Every Throwable raised in the body, including the JsonDataException instances thrown
            // above, is rethrown unchanged. rethrow never returns; the throw keyword only lets
            // Java see that the method ends here.
            throw rethrow(th);
        }
    }
    
    /**
     * Writes an Order as one JSON object with all 47 keys in options order. A null Order throws,
     * so callers that need JSON null must wrap this adapter with nullSafe(). Nullable properties
     * are handed to their adapters as null, so whether those keys appear in the output depends on
     * the writer's serializeNulls setting.
     */
    @Override
    public void toJson(JsonWriter writer, @Nullable Order order) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (order == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, order.getId());
            writer.name("abfahrt_adresse");
            this.addressAdapter.toJson(writer, order.getStartAddress());
            writer.name("ziel_adresse");
            this.nullableAddressAdapter.toJson(writer, order.getDestinationAddress());
            writer.name("abgeschlossen");
            this.nullableLocalDateTimeAdapter.toJson(writer, order.getOrderCompletedAt());
            writer.name("anzeigetext");
            this.nullableStringAdapter.toJson(writer, order.getDisplayText());
            writer.name("auftragsart_name");
            this.stringAdapter.toJson(writer, order.getOrderName());
            writer.name("fahrtkunde_name");
            this.nullableStringAdapter.toJson(writer, order.getCustomerName());
            writer.name("termin");
            this.nullableLocalDateTimeAdapter.toJson(writer, order.getAppointmentTime());
            writer.name("ausstieg_geplant");
            this.nullableLocalDateTimeAdapter.toJson(writer, order.getTimeOfArrival());
            writer.name("terminart");
            this.appointmentTypeAdapter.toJson(writer, order.getAppointmentType());
            writer.name("support_id");
            this.stringAdapter.toJson(writer, order.getSupportId());
            writer.name("fahrtdauer");
            // Primitive getters are boxed for the generic adapters, so the int, double and boolean
            // adapters are never given null.
            this.intAdapter.toJson(writer, Integer.valueOf(order.getJourneyTimeMinutes()));
            writer.name("gefahrene_kilometer");
            this.doubleAdapter.toJson(writer, Double.valueOf(order.getJourneyDistanceKm()));
            writer.name("zentrale_name");
            this.stringAdapter.toJson(writer, order.getOpCenterName());
            writer.name("telefon_kundenservice");
            this.nullableStringAdapter.toJson(writer, order.getCustomerSupportNumber());
            writer.name("produkt_farbe");
            // Both colours go through the HexColor-qualified adapter, so their JSON form matches
            // what fromJson reads back, and a null colour is passed to it as is.
            this.nullableIntAtHexColorAdapter.toJson(writer, order.getProductColor());
            writer.name("produkt_textfarbe");
            this.nullableIntAtHexColorAdapter.toJson(writer, order.getProductTextColor());
            writer.name("fahrtstrecke");
            this.nullableListOfCoordinateAdapter.toJson(writer, order.getRoute());
            writer.name("optionen");
            this.listOfProductOptionOfNullableAnyAdapter.toJson(writer, order.getOptions());
            writer.name("route_einblenden");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(order.getShowRoute()));
            writer.name("status_animation");
            this.nullableStringAdapter.toJson(writer, order.getAnimationStyle());
            writer.name("produkt_icon");
            this.stringAdapter.toJson(writer, order.getProductIcon());
            writer.name("status_nummer");
            this.orderStatusAdapter.toJson(writer, order.getOrderStatus());
            writer.name("zeige_prepay");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(order.getShowPrepay()));
            writer.name("status");
            this.stringAdapter.toJson(writer, order.getStatus());
            writer.name("status_beschreibung");
            this.nullableStringAdapter.toJson(writer, order.getStatusDescription());
            writer.name("zeige_checkout");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(order.getShowCheckout()));
            writer.name("zeige_bewerten");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(order.getShowRating()));
            writer.name("intervall");
            this.intAdapter.toJson(writer, Integer.valueOf(order.getPollIntervalSeconds()));
            writer.name("intervall_restfahrzeit");
            this.stringAdapter.toJson(writer, order.getPollIntervalJourneyTimeSeconds());
            writer.name("anfahrtszeit");
            this.intAdapter.toJson(writer, Integer.valueOf(order.getTimeToArrivalMinutes()));
            writer.name("dialog_id");
            this.nullableStringAdapter.toJson(writer, order.getDialogId());
            writer.name("fahrzeug_status");
            this.nullablePositionAdapter.toJson(writer, order.getCarPosition());
            writer.name("fahrer_name");
            this.nullableStringAdapter.toJson(writer, order.getDriverName());
            writer.name("fahrer_bild");
            this.nullableStringAdapter.toJson(writer, order.getDriverImage());
            writer.name("kennzeichen");
            this.nullableStringAdapter.toJson(writer, order.getLicensePlate());
            writer.name("fahrzeug_bild");
            this.nullableStringAdapter.toJson(writer, order.getCarImage());
            writer.name("marketype");
            this.nullableStringAdapter.toJson(writer, order.getMakeModel());
            writer.name("farbe");
            this.nullableStringAdapter.toJson(writer, order.getCarColor());
            writer.name("gesamtbetrag");
            this.nullableDoubleAdapter.toJson(writer, order.getPriceTotal());
            writer.name("waehrung");
            this.nullableStringAdapter.toJson(writer, order.getCurrency());
            writer.name("rechnungspositionliste");
            this.nullableListOfInvoiceLineAdapter.toJson(writer, order.getInvoices());
            writer.name("mehrwertsteuerliste");
            this.nullableListOfTaxLineAdapter.toJson(writer, order.getMehrwertsteuerliste());
            writer.name("zahlungsmittelliste");
            this.nullableListOfPaymentInstrumentAdapter.toJson(writer, order.getZahlungsmittelliste());
            writer.name("gutschein");
            this.nullablePaymentInstrumentAdapter.toJson(writer, order.getGutschein());
            writer.name("map_icon");
            this.mapIconsAdapter.toJson(writer, order.getMapIcons());
            writer.name("use_device_position");
            // Last of the 47 keys; endObject then closes the object opened by beginObject.
            this.booleanAdapter.toJson(writer, Boolean.valueOf(order.getUseDevicePosition()));
            writer.endObject();
        }
    }
    
    @Override
    public String toString() {
        // Capacity 27 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 5 for
        // "Order" and 1 for ")".
        String builder = new StringBuilder(27).append("GeneratedJsonAdapter(").append("Order").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(builder, "StringBuilder(capacity).…builderAction).toString()");
        return builder;
    }

    // Rethrows checked exceptions from reflection without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. At
        // the call site T is inferred as RuntimeException, so no throws clause is needed there,
        // and the RuntimeException return type is never produced; it only lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }
}
