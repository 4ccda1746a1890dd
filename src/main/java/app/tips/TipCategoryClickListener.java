package app.tips;

import android.view.View;

import x6.f0_2;

public final class TipCategoryClickListener implements View.OnClickListener {
    public final TipCategoryAdapter adapter;
    
    public final TipCategory item;
    
    public TipCategoryClickListener(TipCategoryAdapter adapter, TipCategory item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    /**
     * Forwards a row click to the adapter's listener with that row's category. The clicked view
     * itself is ignored.
     */
    public final void onClick(View view$ignore) {
        TipCategoryAdapter adapter = this.adapter;
        
        f0_2.p("this$0", adapter);
        TipCategory item = this.item;
        
        f0_2.p("$item", item);
        
        adapter.listener.j(item);
    }
}
