/*
 * Parcelable outcome of a number lookup: nothing found, only a calling code, or full calling code
 * info. NoneResult compares equal to any NoneResult instance by type.
 */
package app.core

import android.os.Parcelable
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import kotlinx.parcelize.Parcelize

sealed class NumberLookupResult : Parcelable {
    @Parcelize
    object NoneResult : NumberLookupResult() {
        override fun equals(other: Any?) = other is NoneResult
        override fun hashCode() = 730098415
        override fun toString() = "None"
    }

    @Parcelize
    data class CodeOnlyResult(val code: CallingCode) : NumberLookupResult()

    @Parcelize
    data class InfoResult(val info: CallingCodeInfo) : NumberLookupResult()
}
