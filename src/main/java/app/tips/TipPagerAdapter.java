package app.tips;

import android.os.Bundle;

import e1.b0_2;
import e1.y_2;

import java.util.List;

import x6.f0_2;

public final class TipPagerAdapter extends k2.e_2 {
    public final List tips;
    
    public TipPagerAdapter(b0_2 activity, List tips) {
        super(activity.S.q(), activity.C);
        
        f0_2.p("tips", tips);
        
        this.tips = tips;
    }
    
    @Override
    public final int a() {
        return tips.size();
    }
    
    /**
     * Builds a fresh fragment per position. The tip travels in its arguments under the key "tip",
     * which is why Tip is Serializable.
     */
    @Override
    public final y_2 l(int position) {
        int companion = TipFragment.companion;
        
        Tip tip = (Tip) tips.get(position);
        
        f0_2.p("tip", tip);
        
        Bundle args = new Bundle();
        
        args.putSerializable("tip", tip);
        
        y_2 fragment = new TipFragment();
        
        fragment.Q(args);
        
        return fragment;
    }
}
