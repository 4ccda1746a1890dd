/*
 * Fragment that lists the tip categories in a vertical RecyclerView inside a card. onCreateView
 * checks the card, recycler and subtitle views in that order and stores them in a ListBinding. It
 * then sets a LinearLayoutManager and a TipCategoryAdapter over TipCategories.categories, with a
 * CallbackAdapter that holds this fragment.
 */
package com.callenor.quitweed.info.phases.tip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.R;

import app.datastore.CallbackAdapter;

import app.tips.TipCategories;
import app.tips.TipCategoryAdapter;

import databinding.ListBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.fragment.app.Fragment;

import runtime.Intrinsics;
import util.ViewUtils;

public final class Phase2TipsListFragment extends Fragment {

    public ListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter("inflater", inflater);
        View inflate = inflater.inflate(R.layout.fragment_phase2_tips_list, container, false);
        // Before each lookup missingId is set to that view's ID, so the exception at the end names
        // the first view the layout lacks.
        int missingId = R.id.card_view;
        MaterialCardView cardView = (MaterialCardView) ViewUtils.findChildViewById(inflate, R.id.card_view);
        if (cardView != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.subtitle;
                TextView subtitle = (TextView) ViewUtils.findChildViewById(inflate, R.id.subtitle);
                if (subtitle != null) {
                    binding = new ListBinding((ConstraintLayout) inflate, cardView, recyclerView, subtitle, 25);

                    // return value not needed here
                    requireContext();
                    // A LinearLayoutManager built with only a context lays items out vertically.
                    recyclerView.setLayoutManager(
                            new LinearLayoutManager(requireContext())
                    );
                    recyclerView.setAdapter(
                            new TipCategoryAdapter(
                                    TipCategories.categories,
                                    new CallbackAdapter(5, this)
                            )
                    );

                    ConstraintLayout root = (ConstraintLayout) binding.root;
                    Intrinsics.checkNotNullExpressionValue("binding.root", root);
                    return root;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
