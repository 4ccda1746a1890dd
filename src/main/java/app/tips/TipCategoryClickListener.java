/*
 * Click handler for one category row that forwards its TipCategory to the owning adapter's
 * listener and ignores which view was clicked.
 */
package app.tips;

import android.view.View;

import runtime.Intrinsics;

public final class TipCategoryClickListener implements View.OnClickListener {
    public final TipCategoryAdapter adapter;
    
    public final TipCategory item;
    
    public TipCategoryClickListener(TipCategoryAdapter adapter, TipCategory item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    public final void onClick(View view$ignore) {
        TipCategoryAdapter adapter = this.adapter;
        
        Intrinsics.checkNotNullParameter("this$0", adapter);
        TipCategory item = this.item;
        
        Intrinsics.checkNotNullParameter("$item", item);
        
        // The listener is read from the adapter at click time, not when the handler is created.
        adapter.listener.invoke(item);
    }
}
