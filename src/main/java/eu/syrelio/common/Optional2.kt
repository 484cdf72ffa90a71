/*
 * A parcelable optional value: Present wraps a non-null value, Empty wraps nothing, and getOrNull
 * turns either case into a nullable. Writing a Present stores the flag 1 followed by the value,
 * and writing an Empty stores only 0. The companion CREATOR reads the flag back and rebuilds the
 * matching case, typed as Any.
 */
package eu.syrelio.common

import android.os.Parcel
import android.os.Parcelable

sealed class Optional2<T: Any>(): Parcelable {

    class Empty<T: Any>(): Optional2<T>() {
        override fun toString() = "Optional { empty }"
        /**
         * Every Empty is equal to every other Empty whatever its type argument, which matches the
         * constant hash code.
         */
        override fun equals(other: Any?) = other is Empty<*>
        override fun hashCode() = 1
    }

    class Present<T: Any>(val value: T): Optional2<T>() {
        override fun toString() = "Optional { value: $value }"
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is Present<*> -> false
            value != other.value -> false
            else -> true
        }

        override fun hashCode() = value.hashCode()
    }

    fun getOrNull(): T? {
        return when (this) {
            is Present -> value
            is Empty -> null
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = when (this) {
        is Present -> {
            dest.writeInt(1)
            dest.writeValue(value)
        }
        is Empty -> dest.writeInt(0)
    }

    companion object CREATOR: Parcelable.Creator<Optional2<*>> {
        override fun createFromParcel(source: Parcel): Optional2<*> {
            return when {
                source.readInt() > 0 -> {
                    val cl = Present::class.java.classLoader
                    // A Present flag followed by a null value throws IllegalStateException,
                    // because Present cannot hold null.
                    val value = source.readValue(cl) ?: error("Required value was null.")
                    Present<Any>(value)
                }
                else -> Empty<Any>()
            }
        }

        override fun newArray(size: Int): Array<Optional2<*>?> {
            return arrayOfNulls(size)
        }
    }

}
