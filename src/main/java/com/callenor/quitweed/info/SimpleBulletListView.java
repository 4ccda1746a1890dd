/*
 * Custom view that inflates a layout holding a title and a vertical item list, then fills both
 * from XML attributes while it is constructed. The constructor finds the two required child views
 * and wraps them with the inflated root in a binding. It then reads the title string id, the item
 * string-array id and the title size from the styleable attributes, and adds one bullet view per
 * array entry. Nothing outside the constructor reads the three public fields, so their setters
 * change no displayed content.
 */
package com.callenor.quitweed.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenor.quitweed.R;

import databinding.SimpleBulletListBinding;

import util.ViewUtils;

import widget.BulletTextView;

public final class SimpleBulletListView extends ConstraintLayout {
    /**
     * Its root is the inflated child layout, not this view itself.
     */
    public final SimpleBulletListBinding binding;

    public int listTitleId;
    public int listItemArrayId;
    public float titleTextSize = 24.0f;
    public final Context context;

    public final int getListTitleId() {
        return listTitleId;
    }

    public final void setListTitleId(int listTitleId) {
        this.listTitleId = listTitleId;
    }

    public final int getListItemArrayId() {
        return listItemArrayId;
    }

    public final void setListItemArrayId(int listItemArrayId) {
        this.listItemArrayId = listItemArrayId;
    }

    public final float getTitleTextSize() {
        return titleTextSize;
    }

    public final void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public SimpleBulletListView(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs, 0);
        this.context = ctx;

        View inflate = LayoutInflater.from(this.getContext())
                .inflate(R.layout.simple_bullet_list_view, this, false);

        // The layout is inflated without attaching it, so this addView makes it this view's single
        // child; the binding wraps that child.
        this.addView(inflate);

        // find the layout's views; a missing one is reported by its id
        int missingId = R.id.listItems;
        // Each lookup sets missingId first, so a null result falls through to the throw naming
        // exactly that id.
        LinearLayout listItemsLayout = (LinearLayout) ViewUtils.findChildViewById(inflate, R.id.listItems);
        if (listItemsLayout != null) {
            missingId = R.id.listTitle;
            TextView listTitleView = (TextView) ViewUtils.findChildViewById(inflate, R.id.listTitle);
            if (listTitleView != null) {
                this.binding = new SimpleBulletListBinding((ConstraintLayout) inflate, listItemsLayout, listTitleView);

                TypedArray attrArray = ctx.obtainStyledAttributes(attrs, com.callenor.quitweed.R.styleable.SimpleBulletListView);

                // The defaults are the current field values, 0 at construction for both ids, so an
                // absent attribute leaves the id at 0.
                listTitleId = attrArray.getResourceId(1, listTitleId);
                listItemArrayId = attrArray.getResourceId(0, listItemArrayId);
                // The 24 default is passed in as pixels, and setTextSize below uses
                // COMPLEX_UNIT_PX, so without the attribute the title is 24 px, not 24 sp.
                titleTextSize = (float)attrArray.getDimensionPixelSize(2, (int)titleTextSize);

                attrArray.recycle();

                if(listTitleId != 0) {
                    ((TextView) binding.listTitle).setText(listTitleId);
                    ((TextView) binding.listTitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                } else {
                    ((TextView) binding.listTitle).setVisibility(GONE);
                }

                // Unlike the title, the array id gets no zero check, so the layout must supply the
                // item array attribute.
                String[] listItems = getResources().getStringArray(listItemArrayId);
                for (String item : listItems) {
                    BulletTextView bulletTextView = new BulletTextView(this.context);
                    bulletTextView.setText(item);

                    LinearLayout.LayoutParams bulletLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    // Each item, including the first, gets a top margin from R.dimen._3sdp and
                    // spans the full list width.
                    bulletLayoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen._3sdp), 0, 0);
                    bulletTextView.setLayoutParams(bulletLayoutParams);

                    LinearLayout linearLayout = (LinearLayout) binding.listItems;
                    linearLayout.addView(bulletTextView);
                }
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



}
