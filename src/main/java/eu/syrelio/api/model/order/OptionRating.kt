/*
 * Models a rating option that holds text and a list of rating criteria, with a Moshi adapter
 * generated for it. Its shared fields go to ProductOption together with the fixed string
 * "Bewerten" and a null final argument.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as CenteringRequest

/**
 * When their keys are absent, reload, readonly and pflicht fall back to false and view to
 * OptionView.DEFAULT; the other properties have no defaults.
 */
@JsonClass(generateAdapter = true)
@CenteringRequest(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionRating(
    @Json(name = "text")
    val text: String,

    @Json(name = "kriterien")
    val ratingCriteriaList: List<RatingCriteria>,

    @Json(name = "id")
    override val id: String,
    @Json(name = "reload")
    override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly")
    override val isReadonly: Boolean = false,
    @Json(name = "pflicht")
    override val isMandatory: Boolean = false,
    @Json(name = "titel")
    override val title: String,
    @Json(name = "view")
    override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon")
    override val icon: String?
) : ProductOption<Unit>(id, "Bewerten", changeRequiresReload, isReadonly, isMandatory, title, view, icon, null)
