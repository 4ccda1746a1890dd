/*
 * Builds one bulleted advice row as a ConstraintLayout: the constructor inflates the row layout,
 * adds it as its only child and checks that both the bullet image and the text view exist before
 * keeping a binding to the text view. setText fills that view from an HTML string and makes links
 * in it respond to taps.
 */
package app.tips;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenor.quitweed.R;

import databinding.AdviceListItemViewBinding;

import runtime.Intrinsics;
import util.ViewUtils;

public final class AdviceListItemView extends ConstraintLayout {
    public final AdviceListItemViewBinding binding;
    
    public AdviceListItemView(Context ctx) {
        super(ctx, null, 0);
        
        Intrinsics.checkNotNullParameter("ctx", ctx);
        
        // attachToRoot is false, so inflate returns the row's own root view; the lookups below
        // need that view, and addView then attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.advice_list_item_view, this, false);
        
        addView(view);
        
        // id records which required view to name in the error: it starts as the bullet and
        // switches to the text view only once the bullet has been found.
        int id = R.id.bulletDot;
        
        ImageView image = (ImageView) ViewUtils.findChildViewById(view, R.id.bulletDot);
        
        if (image != null) {
            TextView listItemText = (TextView) ViewUtils.findChildViewById(view, R.id.listItemText);
            
            if (listItemText != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new AdviceListItemViewBinding(listItemText);
                return;
            }
            id = R.id.listItemText;
        }
        
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        
        throw new NullPointerException(s);
    }
    
    public final void setText(String text) {
        Intrinsics.checkNotNullParameter("text", text);
        binding.listItemText.setText(androidx.core.text.HtmlCompat.fromHtml(text, 0));
        
        binding.listItemText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
