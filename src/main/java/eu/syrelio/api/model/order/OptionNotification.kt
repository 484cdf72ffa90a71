/*
 * Describes a notification option whose JSON keys are fixed by the @Json names. The four
 * parameters with defaults (reload, readonly, pflicht, view) are the ones its adapter tracks in a
 * bit mask. Because generateAdapter is true, Moshi finds OptionNotificationJsonAdapter by name.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as OmitNull

/**
 * type is fixed by this class and is not a constructor parameter, so JSON reading and writing
 * never touch it.
 */
@JsonClass(generateAdapter = true)
@OmitNull(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionNotification(
    @Json(name = "wert") override val value: String,
    @Json(name = "auswahl") val notifications: List<NotificationItem>,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<String>(
    id = id,
    type = "Benachrichtigung",
    changeRequiresReload = changeRequiresReload,
    isReadonly = isReadonly,
    isMandatory = isMandatory,
    title = title,
    view = view,
    icon = icon,
    value = value
)
