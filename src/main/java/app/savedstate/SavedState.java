/*
 * Base saved state that carries a parent's Parcelable state, with EMPTY_STATE as a shared marker
 * for no parent state. Built in memory, EMPTY_STATE is stored as null; read back from a parcel, a
 * null is stored as EMPTY_STATE, so the stored form depends on the path taken.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.q3_2;

public abstract class SavedState implements Parcelable {

  public final Parcelable superState;

  public SavedState() {
    superState = null;
  }

  /**
   * A null parent state is rejected; pass EMPTY_STATE instead.
   */
  public SavedState(Parcelable superState) {
    if (superState == null) {
      throw new IllegalArgumentException("superState must not be null");
    }

    // The shared empty state is kept as null.
    this.superState = superState == EMPTY_STATE ? null : superState;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(superState, flags);
  }

  public SavedState(Parcel in, ClassLoader loader) {
    Parcelable superState = in.readParcelable(loader);
    this.superState = superState != null ? superState : EMPTY_STATE;
  }

  public static final EmptyState EMPTY_STATE = new EmptyState();

  public static final Parcelable.Creator<SavedState> CREATOR = new q3_2(3);
}
