/*
 * Supplies ViewPager2 with one TipFragment page for each Tip in the given list. createFragment
 * passes the Tip in the fragment's argument Bundle under the key "tip", not through a constructor,
 * because the fragment manager can recreate fragments and restores them with their arguments. Tip
 * is Serializable for this reason.
 */
package app.tips;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import runtime.Intrinsics;

public final class TipPagerAdapter extends FragmentStateAdapter {
    public final List tips;
    
    public TipPagerAdapter(FragmentActivity activity, List tips) {
        super(activity);
        
        Intrinsics.checkNotNullParameter("tips", tips);
        
        this.tips = tips;
    }
    
    @Override
    public final int getItemCount() {
        return tips.size();
    }
    
    @Override
    public final Fragment createFragment(int position) {
        int companion = TipFragment.companion;
        
        Tip tip = (Tip) tips.get(position);
        
        Intrinsics.checkNotNullParameter("tip", tip);
        
        Bundle args = new Bundle();
        
        args.putSerializable("tip", tip);
        
        Fragment fragment = new TipFragment();
        
        fragment.setArguments(args);
        
        return fragment;
    }
}
