/*
 * Custom view for one benefit row, showing a title and a description whose string resources come
 * from XML attributes. The constructor inflates the row layout into itself, checks that the
 * description, title and checkmark views exist, then reads both attributes and applies them to the
 * text views once.
 */
package com.callenor.quitweed.settings;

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

public final class ProBenefitView extends ConstraintLayout {

    public int benefitTitleId;
    public int benefitDescriptionId;

    public ProBenefitView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);

        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.pro_benefit_view, this, false);
        addView(inflate);
        // missingId follows the view being looked up, so a missing one is reported by resource
        // name in the exception below.
        int missingId = R.id.benefit_description;
        TextView benefitDescription = (TextView) ViewUtils.findChildViewById(inflate, R.id.benefit_description);
        if (benefitDescription != null) {
            missingId = R.id.benefit_title;
            TextView benefitTitle = (TextView) ViewUtils.findChildViewById(inflate, R.id.benefit_title);
            if (benefitTitle != null) {
                missingId = R.id.checkmark;
                // The checkmark is only checked for presence and is not kept.
                if ((ImageView) ViewUtils.findChildViewById(inflate, R.id.checkmark) != null) {
                    // get attributes
                    TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.ProBenefitView);

                    // Styleable index 1 holds the title and index 0 the description; the defaults
                    // are the fields' current values, 0 here.
                    setBenefitTitleId(a.getResourceId(1, benefitTitleId));
                    setBenefitDescriptionId(a.getResourceId(0, benefitDescriptionId));
                    a.recycle();

                    // setText with a resource ID looks up the string, so both attributes need a
                    // valid string resource; an ID of 0 makes that lookup fail.
                    benefitTitle.setText(benefitTitleId);
                    benefitDescription.setText(benefitDescriptionId);
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public int getBenefitDescriptionId() {
        return benefitDescriptionId;
    }

    /**
     * Stores the ID only; the text shown was set in the constructor and does not change.
     */
    public void setBenefitDescriptionId(int benefitDescriptionId) {
        this.benefitDescriptionId = benefitDescriptionId;
    }

    public int getBenefitTitleId() {
        return benefitTitleId;
    }

    public void setBenefitTitleId(int benefitTitleId) {
        this.benefitTitleId = benefitTitleId;
    }
}
