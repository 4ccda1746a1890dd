package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import x6.f0_2;

/**
 * Hiding and showing rules of a side sheet. {@link #side} 0 is a sheet at the left edge, any other
 * value a sheet at the right edge.
 */
public final class SideSheetDragStrategy extends f0_2 {

  public final int side;
  public final SideSheetBehavior sideSheet;

  public SideSheetDragStrategy(SideSheetBehavior sideSheet, int side) {
    this.side = side;
    this.sideSheet = sideSheet;
  }

  /** Returns the expanded offset on screen. */
  public final int getMaxOffset() {
    switch (side) {
      case 0:
        // A left sheet's expanded offset is n + o, clamped so it is never negative.
        return Math.max(0, sideSheet.n + sideSheet.o);
      default:
        // A right sheet opens l + o to the left of its collapsed offset m, clamped at 0. With m
        // 1080, l 300 and o 0 this gives 780.
        return Math.max(0, getMinOffset() - sideSheet.l - sideSheet.o);
    }
  }

  /** Returns the collapsed offset on screen. */
  public final int getMinOffset() {
    switch (side) {
      case 0:
        // A left sheet collapses to l + o left of zero.
        return -sideSheet.l - sideSheet.o;
      default:
        return sideSheet.m;
    }
  }

  /**
   * Returns where the sheet stands between its collapsed and its expanded offset.
   *
   * @param left The left coordinate of the view as it is dragged.
   * @return 0 at the collapsed offset and 1 at the expanded offset.
   */
  public final float toSlideOffset(final int left) {
    switch (side) {
      case 0: {
        final float min = getMinOffset();
        // min is a float, so this is float division. An empty range (max equal to min) gives
        // Infinity or NaN instead of throwing.
        return (left - min) / (getMaxOffset() - min);
      }
      default: {
        final float min = getMinOffset();
        // The right side is mirrored: with min 1080, max 780 and left 930 this gives 150 / 300 =
        // 0.5.
        return (min - left) / (min - getMaxOffset());
      }
    }
  }

  /** Returns whether the horizontal velocity moves the sheet towards its expanded offset. */
  public final boolean isSwipingOut(final float xVelocity) {
    switch (side) {
      case 0:
        return xVelocity > 0;
      default:
        return xVelocity < 0;
    }
  }

  /** Returns whether the sheet has moved past the middle of its range towards hiding. */
  public final boolean shouldHide(final View child) {
    switch (side) {
      case 0:
        return child.getRight() < (getMaxOffset() - getMinOffset()) / 2;
      default:
        // This compares the left edge with the midpoint of the two offsets, truncated: (780 +
        // 1080) / 2 = 930.
        return child.getLeft() > (getMaxOffset() + getMinOffset()) / 2;
    }
  }

  /** Returns whether a mainly horizontal fling is fast enough to hide the sheet. */
  public final boolean isFlingDismiss(final float xVelocity, final float yVelocity) {
    switch (side) {
      case 0:
        // The fling must be mainly horizontal and above 500 in magnitude, whichever way it points.
        return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
      default:
        return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
    }
  }

  /**
   * Returns whether the sheet's outer edge, projected by the velocity, lies clear of position zero.
   */
  public final boolean isReleasedCloseToEdge(final View child, final float xVelocity) {
    switch (side) {
      case 0:
        // This projects the edge by k times the velocity. It is true when the result lies more
        // than half a unit from zero on either side.
        return Math.abs((float) child.getLeft() + sideSheet.k * xVelocity) > 0.5F;
      default:
        return Math.abs((float) child.getRight() + sideSheet.k * xVelocity) > 0.5F;
    }
  }
}
