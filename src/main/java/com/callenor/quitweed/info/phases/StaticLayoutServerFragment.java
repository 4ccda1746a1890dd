package com.callenor.quitweed.info.phases;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import app.phases.StaticLayoutServerFragmentArgs;

import com.callenor.quitweed.MainActivity;

import kotlin.jvm.internal.Reflection;

/**
 * Generic class to support multiple static layout serving.
 */
public final class StaticLayoutServerFragment extends Fragment {

    /**
     * These keys must match between onSaveInstanceState and onCreateView.
     */
    public final String layoutResIdKey = "SERVED_LAYOUT_RES_ID_KEY";
    public final String titleResIdKey = "SERVED_LAYOUT_TITLE_RED_KEY";
    /**
     * Arguments are read lazily through requireArguments, so the first getValue throws
     * IllegalStateException if the fragment has none.
     */
    public final NavArgsLazy<StaticLayoutServerFragmentArgs> navArgsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(StaticLayoutServerFragmentArgs.class), this::requireArguments);
    /**
     * Resource id of layout served.
     */
    public int layoutResId;
    public int titleResId;

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutResId = navArgsLazy.getValue().layoutResId;
        titleResId = navArgsLazy.getValue().titleResId;

        // Saved values take precedence. A missing key keeps the navigation argument.
        if (savedInstanceState != null) {
            layoutResId = savedInstanceState.getInt(layoutResIdKey, layoutResId);
            titleResId = savedInstanceState.getInt(titleResIdKey, titleResId);
        }

        // layoutResId must name a layout. A value of 0 makes inflate throw.
        return inflater.inflate(layoutResId, container, false);
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // The cast throws ClassCastException under any other activity. Without an action bar the
        // title is left unchanged.
        MainActivity mainActivity = (MainActivity) requireActivity();
        int title = titleResId;

        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(mainActivity.getResources().getString(title));
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it
     * can later be reconstructed.
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // This saves the navigation argument values, not the fields, and onCreateView reads them
        // back on recreation.
        outState.putInt(layoutResIdKey, navArgsLazy.getValue().layoutResId);
        outState.putInt(titleResIdKey, navArgsLazy.getValue().titleResId);
    }
}
