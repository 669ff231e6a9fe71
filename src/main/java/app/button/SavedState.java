/*
 * Parcelable state that adds a checked flag after the parent's state. The constructor reads in the
 * same order writeToParcel writes.
 */
package app.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.q3_2;

/** Saved state that also keeps the checked flag. */
public final class SavedState extends app.savedstate.SavedState {
  public static final Parcelable.Creator<SavedState> CREATOR =
      new q3_2(6);

  public boolean checked;

  public SavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    if (loader == null) {
      loader = SavedState.class.getClassLoader();
    }
    // Any stored value other than 1 reads as false.
    checked = in.readInt() == 1;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(superState, flags);
    dest.writeInt(checked ? 1 : 0);
  }
}
