/*
 * Saves three ints, index, offset and count, alongside the superclass view state in a Parcel, and
 * restores them in the same order.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedViewState extends View.BaseSavedState {

    public int index;
    public int offset;
    public int count;

    public SavedViewState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(index);
        out.writeInt(offset);
        out.writeInt(count);
    }

    /**
     * CREATOR is the static field the Parcelable framework looks up to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<SavedViewState> CREATOR
        = new Parcelable.Creator<SavedViewState>() {
        public SavedViewState createFromParcel(Parcel in) {
            return new SavedViewState(in);
        }

        public SavedViewState[] newArray(int size) {
            return new SavedViewState[size];
        }
    };

    private SavedViewState(Parcel in) {
        super(in);
        // Reads must follow the order that writeToParcel writes; reordering either side would swap
        // values on restore.
        index = in.readInt();
        offset = in.readInt();
        count = in.readInt();
    }
}
