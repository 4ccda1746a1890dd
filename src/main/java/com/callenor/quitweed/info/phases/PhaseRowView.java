/*
 * Custom row view that inflates a layout with an icon and a label, then styles it from three XML
 * attribute resource ids: the label text, the icon image and the background. The constructor
 * checks that the required children exist, reads the attributes and applies them once. The public
 * ids and their setters are never read again afterwards, so setting them later does not restyle
 * the row.
 */
package com.callenor.quitweed.info.phases;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenor.quitweed.R;

import util.ViewUtils;

public final class PhaseRowView extends ConstraintLayout {
    public int labelId;
    public int rowIconId;
    public int rowBgColorId;

    public final int getLabelId() {
        return labelId;
    }

    public final void setLabelId(int labelResId) {
        this.labelId = labelResId;
    }

    public final int getRowIconId() {
        return rowIconId;
    }

    public final void setRowIconId(int iconResId) {
        this.rowIconId = iconResId;
    }

    public final int getRowBgColorId() {
        return rowBgColorId;
    }

    public final void setRowBgColorId(int rowBgColorId) {
        this.rowBgColorId = rowBgColorId;
    }

    public PhaseRowView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);

        View inflate = LayoutInflater.from(this.getContext())
                .inflate(R.layout.phase_row_view, this, false);

        this.addView(inflate);

        // find the layout's views; a missing one is reported by its id
        int missingId = R.id.imageView2;
        // imageView2 is only checked for presence and is never kept, yet a missing one still
        // aborts construction.
        if ((ImageView) ViewUtils.findChildViewById(inflate, R.id.imageView2) != null) {
            missingId = R.id.rowIcon;
            ImageView rowIcon = (ImageView) ViewUtils.findChildViewById(inflate, R.id.rowIcon);
            if (rowIcon != null) {
                missingId = R.id.rowLabel;
                TextView rowLabel = (TextView) ViewUtils.findChildViewById(inflate, R.id.rowLabel);
                if (rowLabel != null) {
                    // The background goes on this inflated child, not on the PhaseRowView itself.
                    ConstraintLayout root = (ConstraintLayout) inflate;

                    TypedArray rowAttrArray =
                            ctx.obtainStyledAttributes(attrs, com.callenor.quitweed.R.styleable.PhaseRowView);

                    // Styleable indices are 0 for the label, 2 for the icon and 1 for the
                    // background; the defaults are the fields' current values, 0 at construction.
                    labelId = rowAttrArray.getResourceId(0, this.labelId);
                    rowIconId = rowAttrArray.getResourceId(2, this.rowIconId);
                    rowBgColorId = rowAttrArray.getResourceId(1,
                            this.rowBgColorId);
                    rowAttrArray.recycle();

                    // setText resolves labelId as a string resource, so the label attribute must
                    // name one.
                    rowLabel.setText(labelId);
                    rowIcon.setImageResource(rowIconId);
                    root.setBackgroundResource(rowBgColorId);
                    return;
                }
            }
        }
        // missingId holds the id of the first lookup that returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
