/*
 * Models one product option as a Moshi data class whose seven JSON fields fill the
 * ProductOption<Unit> constructor, which also receives the fixed type string "AppBewerten" and a
 * null last argument.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as CenteringRequest

@JsonClass(generateAdapter = true)
@CenteringRequest(
    propertyNames = [
        "reload",
        "readonly",
        "pflicht"
    ]
)
/**
 * Only id, title and icon have no default; icon is nullable but a caller must still pass it, even
 * as null.
 */
data class OptionAppRating(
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
) : ProductOption<Unit>(
    id,
    "AppBewerten",
    changeRequiresReload,
    isReadonly,
    isMandatory,
    title,
    view,
    icon,
    null
)
