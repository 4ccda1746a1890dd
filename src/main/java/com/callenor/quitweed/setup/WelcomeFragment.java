/*
 * Shows the setup welcome screen: onCreateView reads the setup mode from the navigation arguments,
 * inflates the welcome layout, confirms that every expected child view is present and keeps a
 * binding to a few of them. onCreateView must run first because it sets the binding field that
 * onViewCreated and toggleCardGroup read, and onDestroyView clears that field again. onViewCreated
 * attaches a WelcomeClickListener to each of the views buttonNext, show and buttonSkip.
 * toggleCardGroup expands or collapses the group inside the card with an animated transition and
 * swaps the arrow icon to match the new state.
 */
package com.callenor.quitweed.setup;

import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.callenor.quitweed.R;
import com.callenor.quitweed.info.QuoteView;
import com.callenor.quitweed.info.SimpleBulletListView;

import databinding.FragmentWelcomeBinding;

import app.nav.setup.SetupBaseFragment;
import app.nav.setup.WelcomeClickListener;
import app.nav.setup.WelcomeFragmentArgs;

import lambdas.FragmentLambda;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

import runtime.Intrinsics;
import util.ViewUtils;

/**
 * Every method here except onCreateView and onDestroyView reads binding, and each read is followed
 * by its own null check, so a call made while no view exists stops at that check instead of using
 * an old view.
 */
public final class WelcomeFragment extends SetupBaseFragment {
    public static final int INITIAL_INDEX = 0;

    /**
     * Holds the instance of the {@link FragmentWelcomeBinding} class, accessible only between the
     * onCreateView() and onDestroyView() methods of the lifecycle, which corresponds to the
     * fragment's view binding.
     */
    public FragmentWelcomeBinding binding;

    /**
     * Navigation argument accessor. Used to get the arguments passed to this fragment.
     */
    public final NavArgsLazy viewModel =
            new NavArgsLazy(Reflection.getOrCreateKotlinClass(WelcomeFragmentArgs.class),
                    new FragmentLambda(3, this));

    /**
     * Once binding is null, every checkNotNull(binding) in this class throws. toggleCardGroup()
     * and the click handlers must not run after this.
     */
    @Override
    public void onDestroyView() {
        // The superclass runs first, and then the binding is dropped so the fragment, which can
        // outlive its view, no longer holds on to the destroyed view hierarchy.
        super.onDestroyView();

        // Clears reference to the bindings class.
        this.binding = null;
    }

    /**
     * Runs after onCreateView() has returned, so binding is set here. checkNotNull() throws if it
     * is not.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Rejects a null view before any listener is attached.
        Intrinsics.checkNotNullParameter("view", view);

        super.onViewCreated(view, savedInstanceState);

        // Listener for the next button.
        final FragmentWelcomeBinding binding = this.binding;
        // The field is re-read into a new local before each listener, and each check fails if
        // onCreateView did not leave a binding behind.
        Intrinsics.checkNotNull(binding);
        // One WelcomeClickListener type serves all three views; the integer passed with the
        // fragment, 0, 1 or 2, is the only thing that tells the instances apart.
        binding.buttonNext.setOnClickListener(new WelcomeClickListener(this, 0));

        // Listener for the arrow of the card view.
        final FragmentWelcomeBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        binding1.show.setOnClickListener(new WelcomeClickListener(this, 1));

        // Listener for the optional introduction view.
        final FragmentWelcomeBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.buttonSkip.setOnClickListener(new WelcomeClickListener(this, 2));
    }

    /**
     * Flips the card group between shown and hidden, and needs a live binding, so it may only run
     * while the view exists. Any visibility other than VISIBLE, INVISIBLE included, counts as
     * hidden and takes the expand branch. For example, a group that is GONE becomes VISIBLE and
     * the arrow switches to the up icon, and a second call makes it GONE again with the down icon.
     */
    public void toggleCardGroup() {
        final FragmentWelcomeBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        MaterialCardView materialCardView = binding.baseCardView;
        // The string is only the text of the failure message; the check itself is on the card view
        // reference.
        Intrinsics.checkNotNullExpressionValue("binding.baseCardview", materialCardView);

        final FragmentWelcomeBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        ImageView imageView = binding1.show;
        Intrinsics.checkNotNullExpressionValue("binding.show", imageView);

        final FragmentWelcomeBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        Group group = binding2.cardGroup;
        Intrinsics.checkNotNullExpressionValue("binding.cardGroup", group);

        if (group.getVisibility() == View.VISIBLE) {
            // beginDelayedTransition must come before the visibility change: it records the
            // current layout inside the card view, and the AutoTransition then animates from that
            // state to the one setVisibility produces. Called after the change, it would find
            // nothing left to animate.
            TransitionManager.beginDelayedTransition(materialCardView, new AutoTransition());
            // GONE takes the group's views out of the layout, so the card shrinks rather than
            // keeping blank space where they were.
            group.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_baseline_arrow_drop_down_32);
        } else {
            // Same order as the collapse branch: start the transition on the card, then change
            // visibility.
            TransitionManager.beginDelayedTransition(materialCardView, new AutoTransition());
            group.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_baseline_arrow_drop_up_32);
        }
    }

    /**
     * Inflates fragment_welcome with attachToRoot false, because the framework attaches a
     * fragment's returned view itself. It then confirms that each of twenty-five child IDs is
     * present before creating the binding. The root is returned only when all are found; otherwise
     * the method throws and no binding is created.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Rejects a null inflater. The setup mode is then copied from the navigation arguments
        // before inflation, so setupMode is already set even if the layout check below throws.
        Intrinsics.checkNotNullParameter("inflater", inflater);

        // Get the setup mode from the WelcomeFragmentArgs and set the corresponding property of the
        // fragment.
        this.setupMode = ((WelcomeFragmentArgs) this.viewModel.getValue()).setupMode;

        // Creates the binding class from the view.
        final View view = inflater
                .inflate(R.layout.fragment_welcome, container, false);
        // id always names the lookup in progress and is updated before each findChildViewById
        // call. When a lookup returns null, control falls out of every nested if to the end of the
        // method with id still naming the missing view. For example, if guideline3 is absent, the
        // lookups for guideline1 and guideline2 succeed, id becomes R.id.guideline3, that lookup
        // fails, and the error names guideline3.
        int id = R.id.app_features;
        @Nullable
        final SimpleBulletListView simpleBulletListView = (SimpleBulletListView) ViewUtils
                .findChildViewById(view, R.id.app_features);
        // The order of the lookups only decides which missing view is reported: the first absent
        // one in this sequence is named, even if later ones are absent too.
        if (simpleBulletListView != null) {
            id = R.id.app_icon_view;
            @Nullable
            final ImageView imageView = (ImageView) ViewUtils
                    .findChildViewById(view, R.id.app_icon_view);
            if (imageView != null) {
                id = R.id.background_image;
                @Nullable
                final ImageView imageView1 = (ImageView) ViewUtils
                        .findChildViewById(view, R.id.background_image);
                if (imageView1 != null) {
                    id = R.id.base_cardview;
                    @Nullable
                    final MaterialCardView materialCardView = (MaterialCardView) ViewUtils
                            .findChildViewById(view, R.id.base_cardview);
                    if (materialCardView != null) {
                        id = R.id.button_next;
                        @Nullable
                        final Button button = (Button) ViewUtils.findChildViewById(view, R.id.button_next);
                        if (button != null) {
                            id = R.id.card_group;
                            @Nullable
                            final Group group = (Group) ViewUtils.findChildViewById(view, R.id.card_group);
                            if (group != null) {
                                id = R.id.guideline1;
                                @Nullable
                                final Guideline guideline = (Guideline) ViewUtils.findChildViewById(view, R.id.guideline1);
                                if (guideline != null) {
                                    id = R.id.guideline2;
                                    @Nullable
                                    final Guideline guideline1 = (Guideline) ViewUtils.findChildViewById(view, R.id.guideline2);
                                    if (guideline1 != null) {
                                        id = R.id.guideline3;
                                        @Nullable
                                        final Guideline guideline2 = (Guideline) ViewUtils.findChildViewById(view, R.id.guideline3);
                                        if (guideline2 != null) {
                                            id = R.id.guideline4;
                                            @Nullable
                                            final Guideline guideline3 = (Guideline) ViewUtils.findChildViewById(view, R.id.guideline4);
                                            if (guideline3 != null) {
                                                id = R.id.imageView2;
                                                @Nullable
                                                final ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(view, R.id.imageView2);
                                                if (imageView2 != null) {
                                                    id = R.id.introduction_optional;
                                                    @Nullable
                                                    final TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.introduction_optional);
                                                    if (textView != null) {
                                                        id = R.id.mainDivider;
                                                        @Nullable
                                                        final View view2 = ViewUtils.findChildViewById(view, R.id.mainDivider);
                                                        if (view2 != null) {
                                                            id = R.id.old_weed_label;
                                                            @Nullable
                                                            final TextView textView1 = (TextView) ViewUtils.findChildViewById(view, R.id.old_weed_label);
                                                            if (textView1 != null) {
                                                                id = R.id.quoteView;
                                                                @Nullable
                                                                final QuoteView quoteView = (QuoteView) ViewUtils.findChildViewById(view, R.id.quoteView);
                                                                if (quoteView != null) {
                                                                    id = R.id.show;
                                                                    @Nullable
                                                                    final ImageView imageView3 = (ImageView) ViewUtils.findChildViewById(view, R.id.show);
                                                                    if (imageView3 != null) {
                                                                        id = R.id.textView;
                                                                        @Nullable
                                                                        final TextView textView2 = (TextView) ViewUtils.findChildViewById(view, R.id.textView);
                                                                        if (textView2 != null) {
                                                                            id = R.id.textView2;
                                                                            @Nullable
                                                                            final TextView textView3 = (TextView) ViewUtils.findChildViewById(view, R.id.textView2);
                                                                            if (textView3 != null) {
                                                                                id = R.id.top_strains_image;
                                                                                @Nullable
                                                                                final ImageView imageView4 = (ImageView) ViewUtils.findChildViewById(view, R.id.top_strains_image);
                                                                                if (imageView4 != null) {
                                                                                    id = R.id.view3;
                                                                                    @Nullable
                                                                                    final View view3 = ViewUtils.findChildViewById(view, R.id.view3);
                                                                                    if (view3 != null) {
                                                                                        id = R.id.welcome_text_part_1;
                                                                                        @Nullable
                                                                                        final TextView textView4 = (TextView) ViewUtils.findChildViewById(view, R.id.welcome_text_part_1);
                                                                                        if (textView4 != null) {
                                                                                            id = R.id.welcome_text_part_2;
                                                                                            @Nullable
                                                                                            final TextView textView5 = (TextView) ViewUtils.findChildViewById(view, R.id.welcome_text_part_2);
                                                                                            if (textView5 != null) {
                                                                                                id = R.id.welcome_text_part_3;
                                                                                                @Nullable
                                                                                                final TextView textView6 = (TextView) ViewUtils.findChildViewById(view, R.id.welcome_text_part_3);
                                                                                                if (textView6 != null) {
                                                                                                    id = R.id.welcome_text_part_final;
                                                                                                    @Nullable
                                                                                                    final TextView textView7 = (TextView) ViewUtils.findChildViewById(view, R.id.welcome_text_part_final);
                                                                                                    if (textView7 != null) {
                                                                                                        id = R.id.welcome_weed_facts;
                                                                                                        @Nullable
                                                                                                        final SimpleBulletListView simpleBulletListView1 = (SimpleBulletListView) ViewUtils.findChildViewById(view, R.id.welcome_weed_facts);
                                                                                                        if (simpleBulletListView1 != null) {
                                                                                                            // Reached only when all twenty-five lookups
                                                                                                            // succeeded. The inflated root is cast to
                                                                                                            // ScrollView, so the layout's root element must be a
                                                                                                            // ScrollView or this cast throws.
                                                                                                            final ScrollView root = (ScrollView) view;
                                                                                                            // Only eight views go into the binding; the rest
                                                                                                            // were looked up solely to prove that they exist in
                                                                                                            // the layout.
                                                                                                            this.binding = new FragmentWelcomeBinding(
                                                                                                                    root,
                                                                                                                    materialCardView,
                                                                                                                    button,
                                                                                                                    group,
                                                                                                                    textView,
                                                                                                                    view2,
                                                                                                                    imageView3,
                                                                                                                    view3
                                                                                                            );
                                                                                                            Intrinsics.checkNotNullExpressionValue("binding.root", root);
                                                                                                            // The same root view is both held by the binding and
                                                                                                            // returned as the fragment's view.
                                                                                                            return root;

                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the integer ID into its full resource name, so the message points
        // at the exact layout entry that is missing.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
