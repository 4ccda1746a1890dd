/*
 * Fragment that presents the pro upgrade screen and reacts to the pro flag stored in the app's
 * shared preferences. onCreateView registers this fragment as a preference listener, inflates the
 * screen, checks thirteen required views and builds the binding. It then either shows the
 * already-pro overlay when the flag is set, or wires the buy and restore buttons and observes the
 * billing helper's purchase LiveData. onSharedPreferenceChanged shows the same overlay if the flag
 * turns true while the view exists, and onDestroyView unregisters the listener and drops the
 * binding, so both live for one view lifecycle.
 */
package com.callenor.quitweed.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.datastore.CallbackAdapter;
import callbacks.BillingHelperProducer;

import navigation.ProClickListener;

import databinding.ScrollingScreenBinding;
import com.google.android.material.button.MaterialButton;
import com.callenor.quitweed.R;
import com.callenor.quitweed.billing.BillingHelper;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;

import prefs.AppPreferences;

import observers.ObserverAdapter;

import runtime.Intrinsics;
import util.ViewUtils;

/**
 * The fragment is its own preference listener, so the same instance is registered and
 * unregistered.
 */
public final class ProVersionFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the BillingHelper that getBillingHelper casts to.
     */
    public final Lazy viewModel;
    /**
     * Assigned only after every required view is found in onCreateView, and cleared in
     * onDestroyView; it is not assigned if a required view is missing and the method throws.
     */
    public ScrollingScreenBinding binding;

    public static final int DEFAULT_POSITION = 0;

    public ProVersionFragment() {
        super(R.layout.fragment_pro_version);
        // Lazy creation means the helper is built on the first getValue, such as the one in the
        // non-pro branch of onCreateView.
        viewModel = kotlin.LazyKt.lazy(
                new BillingHelperProducer(6, this)
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the start of onCreateView; without it the fragment would
        // keep getting preference callbacks after its view is gone.
        AppPreferences.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Drops the destroyed view hierarchy; code must treat binding as null until the next
        // onCreateView.
        binding = null;
    }

    public final BillingHelper getBillingHelper() {
        // Reading the value creates the helper on the first call.
        return (BillingHelper) viewModel.getValue();
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key are ignored.
        if (Intrinsics.areEqual(key, "QW_KEY_PRO_VERSION_ACTIVE")) {
            Intrinsics.checkNotNull(sharedPreferences);
            // Read back from the passed preferences with a default of false, so a removed key
            // counts as not pro.
            boolean proVersionActive = sharedPreferences.getBoolean(key, false);
            // Only a switch to true acts: the overlay is made visible and invalidated, and a
            // change back to false leaves it as it was.
            if (proVersionActive) {
                // The listener is registered before binding exists, so callbacks can arrive
                // while binding is null.
                if (binding != null) {
                    // pro_already_overlay
                    ((ConstraintLayout) binding.i)
                            .setVisibility(View.VISIBLE);
                    ((ConstraintLayout) binding.i).invalidate();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);

        // One registration per onCreateView, matching the single unregister in onDestroyView.
        AppPreferences
                .getPreferences()
                .registerOnSharedPreferenceChangeListener(this);

        // Inflated with attachToRoot false; the root is cast to ScrollView when the binding is
        // built, so the layout's root must be a ScrollView.
        View inflate = inflater.inflate(R.layout.fragment_pro_version, container, false);
        // missingId always holds the ID of the view about to be looked up, so when any of the
        // thirteen lookups returns null the exception at the end names that view; because of the
        // nesting, a view is looked up only after every earlier one was found.
        int missingId = R.id.app_icon_pro;
        ImageView appIconPro = (ImageView) ViewUtils.findChildViewById(inflate, R.id.app_icon_pro);
        if (appIconPro != null) {
            missingId = R.id.benefit_one_time_payment;
            ProBenefitView benefitOneTimePayment = (ProBenefitView) ViewUtils.findChildViewById(inflate,
                    R.id.benefit_one_time_payment);
            if (benefitOneTimePayment != null) {
                missingId = R.id.benefit_remove_ads;
                ProBenefitView benefitRemoveAds = (ProBenefitView) ViewUtils.findChildViewById(inflate,
                        R.id.benefit_remove_ads);
                if (benefitRemoveAds != null) {
                    missingId = R.id.benefit_unlock_content;
                    ProBenefitView benefitUnlockContent = (ProBenefitView) ViewUtils.findChildViewById(inflate,
                            R.id.benefit_unlock_content);
                    if (benefitUnlockContent != null) {
                        missingId = R.id.buttonBuy;
                        MaterialButton buttonBuy = (MaterialButton) ViewUtils.findChildViewById(inflate,
                                R.id.buttonBuy);
                        if (buttonBuy != null) {
                            missingId = R.id.buttonRestore;
                            MaterialButton buttonRestore = (MaterialButton) ViewUtils.findChildViewById(inflate,
                                    R.id.buttonRestore);
                            if (buttonRestore != null) {
                                missingId = R.id.container;
                                ConstraintLayout containerLayout = (ConstraintLayout) ViewUtils.findChildViewById(
                                        inflate, R.id.container);
                                if (containerLayout != null) {
                                    missingId = R.id.diamond;
                                    ImageView diamond = (ImageView) ViewUtils.findChildViewById(inflate,
                                            R.id.diamond);
                                    if (diamond != null) {
                                        missingId = R.id.pro_already_overlay;
                                        ConstraintLayout proAlreadyOverlay = (ConstraintLayout) ViewUtils
                                                .findChildViewById(inflate, R.id.pro_already_overlay);
                                        if (proAlreadyOverlay != null) {
                                            missingId = R.id.pro_description;
                                            TextView proDescription = (TextView) ViewUtils.findChildViewById(inflate,
                                                    R.id.pro_description);
                                            if (proDescription != null) {
                                                missingId = R.id.pro_version_title;
                                                TextView proVersionTitle = (TextView) ViewUtils.findChildViewById(
                                                        inflate, R.id.pro_version_title);
                                                if (proVersionTitle != null) {
                                                    missingId = R.id.pro_you_are;
                                                    TextView proYouAre = (TextView) ViewUtils.findChildViewById(
                                                            inflate, R.id.pro_you_are);
                                                    if (proYouAre != null) {
                                                        missingId = R.id.view;
                                                        View viewChild = ViewUtils.findChildViewById(inflate,
                                                                R.id.view);
                                                        if (viewChild != null) {
                                                            // Built only once all views exist, so the preference
                                                            // callback never sees a partly built binding.
                                                            binding = new ScrollingScreenBinding((ScrollView) inflate, appIconPro,
                                                                    benefitOneTimePayment, benefitRemoveAds,
                                                                    benefitUnlockContent, buttonBuy, buttonRestore,
                                                                    containerLayout, diamond, proAlreadyOverlay,
                                                                    proDescription, proVersionTitle, proYouAre,
                                                                    viewChild, 4);

                                                            // Read directly at creation with a default of false,
                                                            // so a flag stored before the listener was
                                                            // registered still counts; for example, a stored
                                                            // true shows the overlay and returns at once,
                                                            // skipping the button listeners, the purchase
                                                            // observer and the legacy check below.
                                                            boolean proVersionActive = AppPreferences
                                                                    .getPreferences()
                                                                    .getBoolean("QW_KEY_PRO_VERSION_ACTIVE", false);
                                                            // In the false case the buy and restore buttons get
                                                            // ProClickListener with arguments 0 and 1. The first
                                                            // read of viewModel then creates the billing helper,
                                                            // whose purchase LiveData is observed with the view
                                                            // lifecycle owner, so the observer is removed when
                                                            // this view is destroyed and added again on the next
                                                            // onCreateView.
                                                            if (proVersionActive) {
                                                                // pro_already_overlay
                                                                ((ConstraintLayout) binding.i)
                                                                        .setVisibility(View.VISIBLE);
                                                                ScrollView root = binding.getRoot();
                                                                Intrinsics.checkNotNullExpressionValue("binding.root",
                                                                        root);
                                                                return root;
                                                            } else {
                                                                // buttonBuy and buttonRestore
                                                                ((MaterialButton) binding.e).setOnClickListener(
                                                                        new ProClickListener(this, 0));
                                                                ((MaterialButton) binding.f).setOnClickListener(
                                                                        new ProClickListener(this, 1));

                                                                ((BillingHelper) viewModel
                                                                        .getValue())
                                                                        .getPurchaseLiveData()
                                                                        .observe(
                                                                                getViewLifecycleOwner(),
                                                                                new ObserverAdapter(
                                                                                        2,
                                                                                        new CallbackAdapter(6, this)
                                                                                )
                                                                        );
                                                            }

                                                            // The default "UNKNOWN" applies when the key is
                                                            // absent; this is reached only when the pro flag is
                                                            // false.
                                                            String legacyUser = AppPreferences
                                                                    .getPreferences()
                                                                    .getString(
                                                                            "QW_KEY_LEGACY_USER",
                                                                            "UNKNOWN"
                                                                    );

                                                            // The null fallback keeps null away from valueOf;
                                                            // valueOf matches names exactly, so "LEGACY" hides
                                                            // the unlock-content benefit, "NEW" or "UNKNOWN"
                                                            // leave it shown, and any other stored text, such as
                                                            // "legacy", throws IllegalArgumentException.
                                                            if (LegacyUserStatus.valueOf(legacyUser != null
                                                                    ? legacyUser
                                                                    : "UNKNOWN") == LegacyUserStatus.LEGACY) {
                                                                // benefit_unlock_content
                                                                ((ProBenefitView) binding.d).setVisibility(View.GONE);
                                                            }

                                                            // Same root as in the pro branch, returned after the
                                                            // listeners, the observer and the legacy visibility
                                                            // are set.
                                                            ScrollView root = binding.getRoot();
                                                            Intrinsics.checkNotNullExpressionValue("binding.root",
                                                                    root);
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
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
