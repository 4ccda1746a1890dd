/*
 * Fragment that shows the tips in a ViewPager2 with a linked TabLayout. onCreateView inflates the
 * layout, checks the tab layout and pager, stores the binding and sets a TipPagerAdapter over
 * Tips.tips; onViewCreated, which runs after it, reads that binding and attaches a
 * TabLayoutMediator.
 */
package com.callenor.quitweed.info.phases.tip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.callenor.quitweed.R;

import app.tips.Tips;
import app.tips.TipPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import databinding.FragmentPhase2TipsBinding;

import runtime.Intrinsics;
import util.ViewUtils;

import strategies.PagerTabStrategy;

public final class Phase2TipsFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;

    public FragmentPhase2TipsBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("view", view);
        final TabLayout tabLayout = binding.tabLayout;
        final ViewPager2 viewPager = binding.viewPager;
        // The mediator is attached only after onCreateView has set the adapter;
        // TabLayoutMediator.attach throws if the pager has no adapter, and it creates one tab per
        // adapter item.
        new TabLayoutMediator(tabLayout, viewPager, new PagerTabStrategy(9)).attach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        View inflate = inflater.inflate(R.layout.fragment_phase2_tips, container, false);
        // Lookups go tab layout then pager; missingId tracks the one being checked, so a null
        // lookup throws with that view's resource name.
        int missingId = R.id.into_tab_layout;
        TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(inflate, R.id.into_tab_layout);
        if (tabLayout != null) {
            missingId = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(inflate, R.id.view_pager);
            if (viewPager != null) {
                binding = new FragmentPhase2TipsBinding((ConstraintLayout) inflate, tabLayout, viewPager);
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                viewPager.setAdapter(
                        new TipPagerAdapter(
                                requireActivity(),
                                Tips.tips
                        )
                );
                ConstraintLayout root = (ConstraintLayout) binding.root;
                Intrinsics.checkNotNullExpressionValue("binding.root", root);
                return root;
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
