/*
 * Pairs a display title with a phone number, using value equality and Parcelable support.
 * writeToParcel writes the title as a nested Parcelable followed by the number's own data, and
 * CREATOR reads them back in the same order, so the two must change together.
 */
package phone

import android.os.Parcel
import android.os.Parcelable
import eu.syrelio.common.PhoneNumber
import text.Text

class TitledPhoneNumber(
  val title: Text,
  @get:JvmName("getNumber") val number: PhoneNumber
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TitledPhoneNumber) return false

    if (title != other.title) return false
    if (number != other.number) return false

    return true
  }

  /**
   * Mixes both fields with the factor 31, using the same two fields that equals compares.
   */
  override fun hashCode(): Int =
    31 * title.hashCode() + number.hashCode()

  override fun toString(): String {
    return "TitledPhoneNumber(" +
      "title=$title, " +
      "number=$number)"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(title, flags)
    number.writeToParcel(out, flags)
  }

  companion object {
    /** For Java callers, which can't pass a PhoneNumber (an inline class) themselves; the number must not be blank. */
    @JvmStatic fun create(title: Text, number: String): TitledPhoneNumber = TitledPhoneNumber(title, PhoneNumber.fromString(number)!!)

    @JvmField val CREATOR = object : Parcelable.Creator<TitledPhoneNumber> {
      override fun createFromParcel(parcel: Parcel): TitledPhoneNumber {
        return TitledPhoneNumber(
          parcel.readParcelable(TitledPhoneNumber::class.java.classLoader)!!,
          PhoneNumber.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<TitledPhoneNumber?> = arrayOfNulls(size)
    }
  }
}
