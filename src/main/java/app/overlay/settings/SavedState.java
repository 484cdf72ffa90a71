/*
 * Holds a scroll position, a selected index and a page size on top of the superclass view state,
 * so a View can get them back after being recreated. writeToParcel writes the parent state and
 * then the three ints. The private Parcel constructor reads them back in the same order, and
 * CREATOR is what the framework calls to rebuild the object.
 */
package app.overlay.settings;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {

    private int pageSize;
    private int scrollPosition;
    private int selectedIndex;

    public int getPageSize() {
        return pageSize;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The write order is scrollPosition, selectedIndex, pageSize, which differs from the field
        // order. The Parcel constructor must read in exactly this order, or values land in the
        // wrong fields.
        parcel.writeInt(this.scrollPosition);
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt(this.pageSize);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    private SavedState(Parcel parcel) {
        super(parcel);
        this.scrollPosition = parcel.readInt();
        this.selectedIndex = parcel.readInt();
        this.pageSize = parcel.readInt();
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel parcel) {
            return new SavedState(parcel);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
