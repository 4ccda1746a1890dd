package app.tips;

import android.view.View;
import android.widget.TextView;

import com.callenor.quitweed.R;

import w1.f1_2;

import x6.f0_2;

public final class TipCategoryViewHolder extends f1_2 {
    public final TextView titleText;
    
    public final TextView descriptionText;
    
    /**
     * Both text views are looked up once per holder rather than on every bind. The inflated layout
     * must contain both ids.
     */
    public TipCategoryViewHolder(View itemView) {
        super(itemView);
        
        View view = itemView.findViewById(R.id.title_text);
        
        f0_2.o("itemView.findViewById(R.id.title_text)", view);
        
        titleText = (TextView) view;
        
        view = itemView.findViewById(R.id.description_text);
        
        f0_2.o("itemView.findViewById(R.id.description_text)", view);
        
        descriptionText = (TextView) view;
    }
}
