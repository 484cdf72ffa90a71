/*
 * Wraps a CallingCodeInfo as a Text whose resolved value is that entry's country name for the
 * given context, so calling-code entries can be shown wherever a Text is expected. Parceling is
 * delegated entirely to the wrapped info: writeToParcel writes only the info's fields, and the
 * creator rebuilds the info through CallingCodeInfo.CREATOR and wraps it again, so both sides must
 * stay in step.
 */
package app.callingcode;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import text.Text;

final class CallingCodeDisplayItem extends Text {

  public static final Parcelable.Creator<CallingCodeDisplayItem> CREATOR = new CallingCodeDisplayItemCreator();

  private final CallingCodeInfo callingCodeInfo;

  public CallingCodeDisplayItem(final CallingCodeInfo callingCodeInfo) {
    this.callingCodeInfo = callingCodeInfo;
  }

  @Override
  public CharSequence resolve(final Context context) {
    return callingCodeInfo.getDisplayCountryName(context);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel out,
                            final int flags) {
    callingCodeInfo.writeToParcel(out, flags);
  }

  public static final class CallingCodeDisplayItemCreator
    implements Parcelable.Creator<CallingCodeDisplayItem> {

    @Override
    public final CallingCodeDisplayItem createFromParcel(final Parcel source) {
      // The parcel holds nothing but the info's fields, so reading them back through the info's
      // own creator restores the whole item.
      return new CallingCodeDisplayItem(CallingCodeInfo.CREATOR.createFromParcel(source));
    }

    @Override
    public final CallingCodeDisplayItem[] newArray(final int size) {
      return new CallingCodeDisplayItem[size];
    }
  }
}
