/*
 * Custom view that inflates the advice list layout into itself, checks that its three required
 * children exist, then fills a list from a string-array resource named by an XML attribute. The
 * constructor builds the binding first and only then reads the attribute into setAdviceArrayId,
 * which needs that binding to add one AdviceListItemView per array entry.
 */
package com.callenor.quitweed.info.phases.tip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenor.quitweed.R;

import app.tips.AdviceListItemView;

import databinding.ListBinding;

import app.ui.ThemeAttrIds;

import util.ViewUtils;

public final class AdviceListView extends ConstraintLayout {

    /**
     * Kept so setAdviceArrayId can create the item views.
     */
    public final Context context;
    public final ListBinding binding;
    /**
     * Zero means no array; set it through setAdviceArrayId so the items are built.
     */
    public int adviceArrayId;

    public AdviceListView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
        context = ctx;

        // Inflated with attachToRoot false and then added with addView, so the inflated root
        // becomes a child of this view.
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.advice_list_view, this, false);
        addView(inflate);

        // Before each lookup missingId is set to that view's ID, so when a lookup returns null the
        // exception below reports that view's resource name.
        int missingId = R.id.listItems;
        LinearLayout listItems = (LinearLayout) ViewUtils.findChildViewById(inflate, R.id.listItems);
        if (listItems != null) {
            missingId = R.id.paragraph;
            TextView paragraph = (TextView) ViewUtils.findChildViewById(inflate, R.id.paragraph);
            if (paragraph != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewUtils.findChildViewById(inflate, R.id.title);
                if (title != null) {
                    binding = new ListBinding((ConstraintLayout) inflate, listItems, paragraph, title, 23);

                    // get attributes
                    TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.AdviceListView);
                    // The default passed is the field's current value, 0 at this point, so a view
                    // without the attribute gets no items.
                    setAdviceArrayId(a.getResourceId(0, adviceArrayId));
                    a.recycle();
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public int getAdviceArrayId() {
        return adviceArrayId;
    }

    public void setAdviceArrayId(int adviceArrayId) {
        this.adviceArrayId = adviceArrayId;
        if (adviceArrayId == 0) return;

        // Each call appends to the list; items from an earlier call are not removed.
        String[] adviceArray = getResources().getStringArray(this.adviceArrayId);
        for (String item: adviceArray) {
            final AdviceListItemView adviceView = new AdviceListItemView(context);
            adviceView.setText(item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0,
                    getResources().getDimensionPixelSize(R.dimen._5sdp),
                    0, 0);
            adviceView.setLayoutParams(params);
            ((LinearLayout) binding.firstChild).addView(adviceView);
        }
    }
}
