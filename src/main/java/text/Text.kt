/*
 * Represents displayable text that is resolved against an Android Context and can be passed
 * through a Parcel. RawText holds a literal sequence, ResText a string resource with format
 * arguments, QuantityText a plurals resource with a quantity and arguments, and EmptyText a single
 * shared empty value. Each subclass writes its fields in a fixed order and its CREATOR reads them
 * back in that same order. ResText and QuantityText share the argument codec, which writes a count
 * byte followed by each value, and they compare arguments element by element so equal contents
 * give equal objects and hash codes.
 */
package text

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Arrays

abstract class Text : Parcelable {

    /**
     * Returns a character sequence that can be displayed.
     *
     * @param context The context used to resolve string resources.
     * @return The resolved character sequence.
     */
    abstract fun resolve(context: Context): CharSequence

    /**
     * Codec used to serialize and deserialize string format arguments which may only have
     * one of the types supported by parcel.
     */
    private companion object ArgCodec {
        /**
         * Reads an array of parcel-able objects.
         *
         * @param source The parcel to read objects from.
         * @return The array of extracted objects.
         */
        private fun readValues(source: Parcel): Array<Any?> {
            // The count comes first because writeValues writes it before the values; for args
            // ("a", 3) the byte 2 is read, then readValue runs twice.
            val size = source.readByte()
            // readValue needs a class loader to rebuild Parcelable or Serializable values, and the
            // loader of ResText is used for every argument.
            return Array(size.toInt()) { source.readValue(ResText::class.java.classLoader) }
        }

        /**
         * Writes an array of parcel-able objects.
         *
         * @param values The array of objects to store.
         * @param dest The parcel to write objects to.
         */
        private fun writeValues(values: Array<out Any?>, dest: Parcel) {
            // Parcel.writeValue tags each value with its type, so the only extra data needed to
            // restore the array is this count.
            dest.writeByte(values.size.toByte())
            values.forEach { dest.writeValue(it) }
        }
    }

    class RawText(private val text: CharSequence?) : Text() {
        override fun resolve(context: Context): CharSequence {
            // A null text resolves to the empty string, so resolve never returns null.
            return text ?: ""
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The sequence is written with its supported spans, or as a null marker, in the form
            // that CHAR_SEQUENCE_CREATOR reads in CREATOR.
            TextUtils.writeToParcel(text, out, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RawText) return false

            // CharSequence equality follows the runtime class, so a RawText holding the String "a"
            // is not equal to one holding a spanned "a".
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            return text?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Raw(text=$text)"
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RawText> = object : Parcelable.Creator<RawText> {
                override fun createFromParcel(source: Parcel): RawText {
                    // Mirrors writeToParcel, so a null text comes back as null and still resolves
                    // to "".
                    return RawText(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<RawText?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A text backed by a string resource.
     */
    class ResText(private val resId: Int, private vararg val args: Any?) : Text() {
        /**
         * Reads resId and then the arguments, the same order writeToParcel writes them.
         */
        internal constructor(source: Parcel) : this(
            source.readInt(),
            *ArgCodec.readValues(source)
        )

        /**
         * See [Context.getString].
         */
        override fun resolve(context: Context): CharSequence {
            // Spreads args into the format call; a resource "%1$s items" with args ("5") gives "5
            // items".
            return context.getString(resId, *args)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ResText

            if (resId != other.resId) return false
            // Arrays.equals compares elements with equals, so two instances built from separate
            // but equal argument arrays are equal.
            if (!Arrays.equals(args, other.args)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resId
            // With resId 10 and no args, Arrays.hashCode of the empty array is 1, giving 31 * 10 +
            // 1 = 311.
            result = 31 * result + Arrays.hashCode(args)
            return result
        }

        /**
         * The write order must match the Parcel constructor, which reads resId before the
         * arguments.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            ArgCodec.writeValues(args, dest)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResText> = object : Parcelable.Creator<ResText> {
                override fun createFromParcel(source: Parcel): ResText {
                    return ResText(source)
                }

                override fun newArray(size: Int): Array<ResText?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A text backed by a quantity string resource.
     */
    class QuantityText(
        private val resId: Int,
        private val quantity: Int,
        private vararg val args: Any?
    ) : Text() {
        internal constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            *ArgCodec.readValues(source)
        )

        override fun resolve(context: Context): CharSequence {
            // The quantity only picks the plural form; to show the number itself it must also be
            // passed in args, as in QuantityText(id, 3, 3).
            return context.resources.getQuantityString(resId, quantity, *args)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as QuantityText

            if (resId != other.resId) return false
            if (quantity != other.quantity) return false
            if (!Arrays.equals(args, other.args)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resId
            // With resId 2, quantity 3 and no args: 2, then 31 * 2 + 3 = 65, then 31 * 65 + 1 =
            // 2016.
            result = 31 * result + quantity
            result = 31 * result + Arrays.hashCode(args)
            return result
        }

        /**
         * resId, then quantity, then arguments; the Parcel constructor reads the two ints in this
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            dest.writeInt(quantity)
            ArgCodec.writeValues(args, dest)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QuantityText> = object : Parcelable.Creator<QuantityText> {
                override fun createFromParcel(source: Parcel): QuantityText {
                    return QuantityText(source)
                }

                override fun newArray(size: Int): Array<QuantityText?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * [Text] that represents the empty string.
     */
    class EmptyText private constructor() : Text() {
        override fun resolve(context: Context): CharSequence {
            return ""
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int, which CREATOR reads and discards so the parcel position
            // stays aligned.
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EmptyText> = object : Parcelable.Creator<EmptyText> {
                override fun createFromParcel(source: Parcel): EmptyText {
                    source.readInt()
                    // Returns the shared instance so that equality by identity holds for
                    // unparcelled values.
                    return EMPTY
                }

                override fun newArray(size: Int): Array<EmptyText?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val EMPTY = EmptyText()
        }
    }
}
