package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import color.n_2;

import m0.r_2;

/**
 * Sets a target state on a {@link SideSheetBehavior}, deferring it while a layout is pending.
 */
public final class SideSheetStateSetter implements r_2 {

  public final SideSheetBehavior sideSheet;
  public final int targetState;

  public SideSheetStateSetter(final SideSheetBehavior sideSheet, final int targetState) {
    this.sideSheet = sideSheet;
    this.targetState = targetState;
  }

  /**
   * This always returns true, unless it throws for a transient state.
   */
  @Override
  public final boolean e(final View child) {
    // 1 is the dragging state, 2 the settling state.
    if (targetState == 1 || targetState == 2) {
      throw new IllegalArgumentException("STATE_" + (targetState == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
    }
    // If the sheet has no view, or the reference is cleared, the state goes straight to s.
    if (sideSheet.p != null && sideSheet.p.get() != null) {
      final View contentView = (View) sideSheet.p.get();
      Runnable runnable = new n_2(sideSheet, targetState, 1);
      // While a layout is pending, apply the state after it instead of right away.
      if (contentView.getParent() != null
          && contentView.getParent().isLayoutRequested()
          && contentView.isAttachedToWindow()) {
        // The post is made only while attached, so it has a window to run on. A detached view
        // takes the direct path.
        contentView.post(runnable);
      } else {
        runnable.run();
      }
    } else {
      sideSheet.s(targetState);
    }
    return true;
  }
}
