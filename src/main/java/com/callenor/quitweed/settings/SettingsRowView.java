/*
 * A custom settings row that inflates settings_row_view as its own single child and checks that
 * three child views exist, throwing and naming the first one missing. It then reads a text
 * resource id and an icon resource id from the XML attributes and shows them in the label and the
 * icon. The setters only change the stored ids and do not update the views already shown.
 */
package com.callenor.quitweed.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenor.quitweed.R;

import app.ui.ThemeAttrIds;

import runtime.Intrinsics;
import util.ViewUtils;

public final class SettingsRowView extends ConstraintLayout {
    public int textResId;
    public int iconResId;

    public SettingsRowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter("ctx", context);
        // Inflating without attaching and then calling addView makes the row layout one child of
        // this ConstraintLayout.
        final View rowView = LayoutInflater.from(getContext()).inflate(R.layout.settings_row_view, this, false);
        addView(rowView);

        int i = R.id.imageView2;
        // imageView2 is only checked for presence and is not kept.
        if (((ImageView) ViewUtils.findChildViewById(rowView, R.id.imageView2)) != null) {
            i = R.id.settingsItem;
            final var settingsItem = (TextView) ViewUtils.findChildViewById(rowView, R.id.settingsItem);
            if (settingsItem != null) {
                i = R.id.settingsItemIcon;
                final var itemIcon = (ImageView) ViewUtils.findChildViewById(rowView, R.id.settingsItemIcon);
                if (itemIcon != null) {
                    final var rowLayout = (ConstraintLayout) rowView;
                    // The attribute positions used below (1 for text, 0 for icon) follow the order
                    // of the ThemeAttrIds.settingsRowViewAttrs array.
                    final var styledAttributes = context.obtainStyledAttributes(attrs, ThemeAttrIds.settingsRowViewAttrs);
                    Intrinsics.checkNotNullExpressionValue("ctx.obtainStyledAttribut\u2026tyleable.SettingsRowView)", styledAttributes);

                    // The fallback is the field's current value, 0 during construction; setText(0)
                    // cannot resolve a resource, so the text attribute has to be set in XML.
                    this.textResId = styledAttributes.getResourceId(1, this.textResId);
                    this.iconResId = styledAttributes.getResourceId(0, this.iconResId);
                    // The attribute values are read before recycling, because the TypedArray must
                    // not be used after recycle.
                    styledAttributes.recycle();
                    settingsItem.setText(this.textResId);
                    itemIcon.setImageResource(this.iconResId);
                    return;
                }
            }
        }

        String resourceName = rowView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final int getSettingsItemIconId() {
        return iconResId;
    }

    public final int getSettingsTextId() {
        return textResId;
    }

    /**
     * Only the stored id changes; the icon already shown stays the same.
     */
    public final void setSettingsItemIconId(int iconId) {
        this.iconResId = iconId;
    }

    public final void setSettingsTextId(int textId) {
        this.textResId = textId;
    }
}
