/*
 * Parcelable saved state that stores one int, taken from behavior.h, next to the superclass state
 * and restores it from a Parcel.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import m.i3_2;

import t0.b_2;

public final class SideSheetSavedState extends b_2 {

  public static final Parcelable.Creator<SideSheetSavedState> CREATOR =
      new i3_2(11);

  public final int state;

  public SideSheetSavedState(final Parcel source, final ClassLoader loader) {
    super(source, loader);
    state = source.readInt();
  }

  public SideSheetSavedState(final AbsSavedState superState, final SideSheetBehavior behavior) {
    super(superState);
    this.state = behavior.h;
  }

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    // Write order must match the Parcel constructor, which reads state after super(source, loader)
    // has run; reordering would read the wrong value.
    dest.writeParcelable(z, flags);
    dest.writeInt(state);
  }
}
