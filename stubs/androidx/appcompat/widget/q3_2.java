// Stands for the CREATOR objects of androidx.customview.view.AbsSavedState (kind 3) and MaterialButton.SavedState (kind 6).
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class q3_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public q3_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 3:
                if (in.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return app.savedstate.SavedState.EMPTY_STATE;
            case 6:
                return new app.button.SavedState(in, loader);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 6 ? new app.button.SavedState[size] : new app.savedstate.SavedState[size];
    }
}
