/*
 * Holds one category row and looks up its title and description text views once, at construction,
 * so each later bind reuses them instead of searching the view tree.
 */
package app.tips;

import android.view.View;
import android.widget.TextView;

import com.callenor.quitweed.R;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Intrinsics;

public final class TipCategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    
    public final TextView descriptionText;
    
    public TipCategoryViewHolder(View itemView) {
        super(itemView);
        
        View view = itemView.findViewById(R.id.title_text);
        
        // Stops construction at this point if the row layout lacks the title view, instead of
        // failing later during a bind.
        Intrinsics.checkNotNullExpressionValue("itemView.findViewById(R.id.title_text)", view);
        
        titleText = (TextView) view;
        
        view = itemView.findViewById(R.id.description_text);
        
        Intrinsics.checkNotNullExpressionValue("itemView.findViewById(R.id.description_text)", view);
        
        descriptionText = (TextView) view;
    }
}
