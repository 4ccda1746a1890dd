package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.j_2;

import b3.a_2;

import app.coroutines.b0_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Iterator;

/**
 * Drag callback that moves the sheet of a {@link SideSheetBehavior}.
 */
public final class SideSheetDragCallback extends a_2 {

  public final SideSheetBehavior sideSheet;

  public SideSheetDragCallback(final SideSheetBehavior sideSheet) {
    this.sideSheet = sideSheet;
  }

  // Only the sheet's own view is captured, and not while the sheet is in the dragging state (1).
  @Override
  public final boolean q(final View child, final int pointerId) {
    if (sideSheet.h == 1) {
      return false;
    }
    // This compares by identity. A cleared reference returns null, so nothing is captured.
    return sideSheet.p != null && sideSheet.p.get() == child;
  }

  // Keeps the margin of the companion view in step with the sheet's position.
  @Override
  public final void m(
      final View changedView,
      final int left,
      final int top) {
    final View viewToTranslate;
    // If q is unset or cleared, the margin step is skipped and only the listeners run.
    if (sideSheet.q != null) {
      viewToTranslate = (View) sideSheet.q.get();
    } else {
      viewToTranslate = null;
    }
    if (viewToTranslate != null) {
      final ViewGroup.MarginLayoutParams margin =
          (ViewGroup.MarginLayoutParams) viewToTranslate.getLayoutParams();
      if (margin != null) {
        final int currentLeft = changedView.getLeft();
        switch (sideSheet.a.side) {
          case 0: {
            // The margin changes only while the sheet's left edge is at or left of m. Beyond that,
            // the last margin stays.
            if (currentLeft <= sideSheet.a.sideSheet.m) {
              // For a left sheet, the companion view starts where the sheet's right edge is.
              margin.leftMargin = changedView.getRight();
            }
            break;
          }
          default: {
            if (currentLeft <= sideSheet.a.sideSheet.m) {
              // For a right sheet, the gap equals the part of the sheet on screen. With m 1080 and
              // left 930 it is 150.
              margin.rightMargin = sideSheet.a.sideSheet.m - currentLeft;
            }
            break;
          }
        }
        // Setting the params again makes the changed margin take effect.
        viewToTranslate.setLayoutParams(margin);
      }
    }

    if (!sideSheet.u.isEmpty()) {
      sideSheet.a.toSlideOffset(left);
      Iterator iterator = sideSheet.u.iterator();
      if (iterator.hasNext()) {
        j_2.y(iterator.next());
        throw null;
      }
    }
  }

  // Passes the dragging state (1) on to the sheet.
  @Override
  public final void l(final int state) {
    // The dragging state is passed on only when g is set.
    if (state == 1 && sideSheet.g) {
      sideSheet.s(1);
    }
  }

  // Clamps the horizontal position to the sheet's range.
  @Override
  public final int d(
      final View child,
      int left) {
    // A left sheet stays between -l and o. A right sheet stays between its expanded offset and m.
    return b0_2.h(
        left,
        switch (sideSheet.a.side) {
          case 0: yield -sideSheet.a.sideSheet.l;
          default: yield sideSheet.a.getMaxOffset();
        },
        switch (sideSheet.a.side) {
          case 0: yield sideSheet.a.sideSheet.o;
          default: yield sideSheet.a.sideSheet.m;
        });
  }

  // The sheet does not move vertically.
  @Override
  public final int e(final View child, final int top) {
    return child.getTop();
  }

  // Horizontal drag range.
  @Override
  public final int g(final View child) {
    // For a left sheet, this equals the span of the clamp, from -l to o.
    return sideSheet.l + sideSheet.o;
  }

  // Picks the state to settle in once the sheet is let go: 3 is expanded, 5 is hidden.
  @Override
  public final void n(final View child, float xVelocity, float yVelocity) {
    int targetState;
    // This is checked first, so any outward velocity expands the sheet, even past the middle.
    if (sideSheet.a.isSwipingOut(xVelocity)) {
      // Moving towards the expanded offset: expand.
      targetState = 3;
    } else if (sideSheet.a.isReleasedCloseToEdge(child, xVelocity)) {
      // A fast fling or a position past the middle hides the sheet, otherwise it expands.
      if (sideSheet.a.isFlingDismiss(xVelocity, yVelocity) || sideSheet.a.shouldHide(child)) {
        targetState = 5;
      } else {
        targetState = 3;
      }
    }
    // No horizontal velocity, or mostly vertical movement.
    else if (xVelocity == 0.f || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
      // Settle at whichever offset is nearer.
      int currentLeft = child.getLeft();
      // The comparison is strict, so a tie hides the sheet.
      if (Math.abs(currentLeft - sideSheet.a.getMaxOffset())
          < Math.abs(currentLeft - sideSheet.a.getMinOffset())) {
        targetState = 3;
      } else {
        targetState = 5;
      }
    } else {
      // Only a mainly horizontal, non-zero, inward fling that fails the edge check reaches here.
      targetState = 5;
    }
    sideSheet.u(targetState, child, true);
  }
}
