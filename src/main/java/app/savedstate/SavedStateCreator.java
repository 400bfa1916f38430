/*
 * Creates ExtendableSavedState instances and arrays for the Parcelable machinery. Both read
 * methods reach the same constructor, and the one-argument form passes a null class loader.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator
{

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader)
    {
        return new ExtendableSavedState(source, loader, null);
    }

    @Override
    public final Object createFromParcel(Parcel source)
    {
        return new ExtendableSavedState(source, null, null);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new ExtendableSavedState[size];
    }
}
