/*
 * Shows one quotation with optional author and link lines, filled from string resource ids given
 * as XML attributes. The constructor inflates quote_view as a child of this layout and checks that
 * the quotation mark, text, author and URL views exist. It then reads the three ids from the
 * styled attributes and sets the texts. An id of 0 hides the author or URL line. The setters only
 * change the stored ids and do not update what is shown.
 */
package com.callenor.quitweed.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenor.quitweed.R;

import app.ui.ThemeAttrIds;

import util.ViewUtils;

public final class QuoteView extends ConstraintLayout {
    public QuoteView(Context context, AttributeSet set) {
        // With a default style attribute of 0, only attributes from the XML tag and its style are
        // applied.
        super(context, set, 0);
        // The layout is inflated without attaching and then added, so this view wraps the inflated
        // ConstraintLayout as its single child.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.quote_view, this, false);
        addView(inflate);

        // Each branch leaves i on the id that failed, so the exception below names the first
        // missing child view.
        int i = R.id.quotationMarks;
        if (((ImageView) ViewUtils.findChildViewById(inflate, R.id.quotationMarks)) == null) {
            i = R.id.quotationMarks;
        } else {
            TextView textView = (TextView) ViewUtils.findChildViewById(inflate, R.id.quote);
            if (textView == null) {
                i = R.id.quote;
            } else {
                TextView textView2 = (TextView) ViewUtils.findChildViewById(inflate, R.id.quoteAuthor);
                if (textView2 == null) {
                    i = R.id.quoteAuthor;
                } else {
                    TextView textView3 = (TextView) ViewUtils.findChildViewById(inflate, R.id.quoteUrl);
                    if (textView3 == null) {
                        i = R.id.quoteUrl;
                    } else {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        // Indices are positions in ThemeAttrIds.quoteViewAttrs: 1 for text, 0 for
                        // author, 2 for URL. Reordering that array changes which attribute feeds
                        // which line.
                        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, ThemeAttrIds.quoteViewAttrs);
                        // Each lookup falls back to the field's current value, which is 0 during
                        // construction. That makes 0 the value for an attribute that was not
                        // given.
                        this.quoteTextId = obtainStyledAttributes.getResourceId(1, this.quoteTextId);
                        this.quoteAuthorId = obtainStyledAttributes.getResourceId(0, this.quoteAuthorId);
                        this.quoteUrlId = obtainStyledAttributes.getResourceId(2, this.quoteUrlId);
                        obtainStyledAttributes.recycle();
                        // The text attribute is required, because there is no 0 check here and
                        // setText with resource id 0 throws Resources.NotFoundException.
                        textView.setText(this.quoteTextId);
                        if (this.quoteAuthorId != 0) {
                            textView2.setVisibility(View.VISIBLE);
                            // The author is prefixed with an em dash and a space, so an author
                            // string "X" shows as "— X".
                            textView2.setText("— " + getResources().getString(this.quoteAuthorId));
                        } else {
                            textView2.setVisibility(View.GONE);
                        }

                        if (this.quoteUrlId != 0) {
                            textView3.setVisibility(View.VISIBLE);
                            textView3.setText(this.quoteUrlId);
                            return;
                        } else {
                            textView3.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
            }
        }
        // This runs only when a child view is missing, and it names that view's resource in
        // package:type/entry form.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * These fields hold string resource ids, and for the author and URL, 0 means the line is
     * hidden.
     */
    public int quoteAuthorId;
    public int quoteTextId;
    public int quoteUrlId;

    public final int getQuoteAuthorId() {
        return this.quoteAuthorId;
    }

    public final int getQuoteTextId() {
        return this.quoteTextId;
    }

    public final int getQuoteUrlId() {
        return this.quoteUrlId;
    }

    /**
     * This only stores the id. The shown text changes only when the constructor runs, so a new id
     * does not reach the screen.
     */
    public final void setQuoteAuthorId(int i) {
        this.quoteAuthorId = i;
    }

    public final void setQuoteTextId(int i) {
        this.quoteTextId = i;
    }

    public final void setQuoteUrlId(int i) {
        this.quoteUrlId = i;
    }
}
