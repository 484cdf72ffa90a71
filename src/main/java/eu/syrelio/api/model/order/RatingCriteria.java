/*
 * Immutable value object for one rating criterion from the API: a required title, icon, id and
 * list of CriteriaReason entries, an int value, and an optional reason string. The @Json
 * annotations on the constructor parameters map JSON keys such as "titel", "negativ_gruende" and
 * "wert" onto these fields. RatingCriteriaJsonAdapter reads those keys and passes them to the
 * constructor. equals, hashCode and toString each use all six fields, and copy returns a new
 * instance rather than changing this one.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks Moshi to use the generated RatingCriteriaJsonAdapter for this class instead of reflection;
 * that adapter calls the constructor below with its parameters in this order.
 */
@JsonClass(generateAdapter = true)
public final class RatingCriteria implements Serializable {
    private final String title;
    private final String icon;
    /**
     * The list reference passed in is stored as is, so a caller that keeps and mutates it also
     * changes what getCriteriaReasons, equals and hashCode see.
     */
    private final List<CriteriaReason> criteriaReasons;
    private final String id;
    /**
     * Primitive int, so "wert" has no null form; the adapter reports a missing key as an error
     * rather than defaulting to 0.
     */
    private final int value;
    private final @Nullable String reason;

    public RatingCriteria(@Json(name = "titel") String title,
                          @Json(name = "icon") String icon,
                          @Json(name = "negativ_gruende") List<CriteriaReason> criteriaReasons,
                          @Json(name = "id") String id,
                          @Json(name = "wert") int value,
                          @Json(name = "wert_negativ_grund") @Nullable String reason) {
        // Only the four reference fields that must not be null are checked, and a null throws
        // before any field is assigned; reason may be null and value is a primitive.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(criteriaReasons, "criteriaReasons");
        Intrinsics.checkNotNullParameter(id, "id");
        this.title = title;
        this.icon = icon;
        this.criteriaReasons = criteriaReasons;
        this.id = id;
        this.value = value;
        this.reason = reason;
    }

    public final List<CriteriaReason> getCriteriaReasons()                      { return criteriaReasons; }
    public final String getIcon()                                               { return icon; }
    public final String getId()                                                 { return id; }
    public final @Nullable String getReason()                         { return reason; }
    public final String getTitle()                                              { return title; }
    public final int getValue()                                                 { return value; }
    /**
     * copy has no defaults, so every field must be passed even when only one changes; it repeats
     * the constructor's null checks.
     */
    public final RatingCriteria copy(@Json(name = "titel") String title,
                                     @Json(name = "icon") String icon,
                                     @Json(name = "negativ_gruende") List<CriteriaReason> criteriaReasons,
                                     @Json(name = "id") String id,
                                     @Json(name = "wert") int value,
                                     @Json(name = "wert_negativ_grund") @Nullable String reason)
                                                                                { Intrinsics.checkNotNullParameter(title, "title");
                                                                                    Intrinsics.checkNotNullParameter(icon, "icon");
                                                                                    Intrinsics.checkNotNullParameter(criteriaReasons, "criteriaReasons");
                                                                                    Intrinsics.checkNotNullParameter(id, "id");
                                                                                    return new RatingCriteria(title, icon, criteriaReasons, id, value, reason); }
    @Override
    public boolean equals(@Nullable Object o)                                    { if (this == o) return true;
                                                                                    if (!(o instanceof RatingCriteria)) return false;
                                                                                    RatingCriteria ratingCriteria = (RatingCriteria) o;
                                                                                    // Fields are compared in declaration order and the
                                                                                    // first difference returns false; areEqual treats
                                                                                    // two nulls as equal, which matters for reason.
                                                                                    if (!Intrinsics.areEqual(title, ratingCriteria.title)) return false;
                                                                                    if (!Intrinsics.areEqual(icon, ratingCriteria.icon)) return false;
                                                                                    if (!Intrinsics.areEqual(criteriaReasons, ratingCriteria.criteriaReasons)) return false;
                                                                                    if (!Intrinsics.areEqual(id, ratingCriteria.id)) return false;
                                                                                    if (value != ratingCriteria.value) return false;
                                                                                    if (!Intrinsics.areEqual(reason, ratingCriteria.reason)) return false;
                                                                                    return true; }
    @Override
    public int hashCode()                                                        { int result = title.hashCode();
                                                                                    result = result * 31 + icon.hashCode();
                                                                                    result = result * 31 + criteriaReasons.hashCode();
                                                                                    result = result * 31 + id.hashCode();
                                                                                    // value is added directly, and any overflow in these
                                                                                    // steps wraps around in int arithmetic, which is
                                                                                    // acceptable for a hash code.
                                                                                    result = result * 31 + value;
                                                                                    result = result * 31 + (reason == null ? 0 : reason.hashCode());
                                                                                    return result; }
    @Override
    public String toString()                                                     { return "RatingCriteria(" + "title=" + title + ", icon=" + icon + ", criteriaReasons=" + criteriaReasons + ", id=" + id + ", value=" + value + ", reason=" + reason + ')'; }
}
