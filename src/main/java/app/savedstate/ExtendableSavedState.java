/*
 * Saved view state that carries, besides the parent's state, a map from string keys to Bundles,
 * and writes it to and reads it from a Parcel. The write side stores the count, then all keys,
 * then all bundles in the map's index order. The read side takes them back in that same order and
 * pairs them by index, so both sides must change together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState
{

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator();

    /**
     * Starts empty in the Parcelable constructor and is filled from the parcel in the private one.
     */
    public final SimpleArrayMap<String, Bundle> states;

    // Lets the creator reach the private parcel constructor.
    public ExtendableSavedState(Parcel parcel, ClassLoader loader, SavedStateCreator creator)
    {
        this(parcel, loader);
    }

    public ExtendableSavedState(Parcelable parcelable)
    {
        super(parcelable);
        states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel parcel, ClassLoader loader)
    {
        super(parcel, loader);
        // With a count of zero, empty arrays are read and the map stays empty.
        int count = parcel.readInt();
        String keys[] = new String[count];
        parcel.readStringArray(keys);
        Bundle bundles[] = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        states = new SimpleArrayMap<>(count);
        int index = 0;
        while (index < count) {
            states.put(keys[index], bundles[index]);
            index++;
        }
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        // The identity hash in hex distinguishes instances whose maps print alike.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        SimpleArrayMap<String, Bundle> map = states;
        int count = map.size();
        parcel.writeInt(count);
        String keys[] = new String[count];
        Bundle bundles[] = new Bundle[count];
        for (int index = 0; index < count; index++)
        {
            keys[index] = map.keyAt(index);
            bundles[index] = map.valueAt(index);
        }

        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
}
