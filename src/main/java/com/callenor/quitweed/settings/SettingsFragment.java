/*
 * Builds the settings screen by inflating its layout and checking that every category header and
 * settings row exists, one lookup at a time. The first lookup that returns null stops the chain,
 * and the method throws an exception naming that view's resource. When all the views are found,
 * they are wrapped in a ScrollingScreenBinding kept in the public binding field. Ten rows then get
 * a SettingsClickListener built from this fragment and a distinct index from 0 to 9, and the
 * ScrollView root is returned as the fragment's view.
 */
package com.callenor.quitweed.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import databinding.ScrollingScreenBinding;
import com.callenor.quitweed.R;

import androidx.fragment.app.Fragment;

import settingsactions.SettingsClickListener;

import runtime.Intrinsics;
import util.ViewUtils;

/**
 * Settings screen fragment; its views are reached only through binding once onCreateView has
 * returned successfully.
 */
public final class SettingsFragment extends Fragment {
    /**
     * Assigned only after every required view has been found, so it stays null if onCreateView
     * throws.
     */
    public ScrollingScreenBinding binding;

    /**
     * Passing the layout id lets Fragment's default onCreateView inflate it, but onCreateView is
     * overridden below and inflates the same layout itself.
     */
    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);

        // i always holds the id of the lookup in progress, so when a lookup fails the throw below
        // names that view. For example, if category_pro_version is absent, i is
        // R.id.category_pro_version when control falls through.
        int i = R.id.category_about_the_app;

        // A view found with the wrong type fails with a ClassCastException at the cast, before the
        // null check is reached.
        final var aboutCategoryHeader = (TextView) ViewUtils.findChildViewById(rootView, R.id.category_about_the_app);
        if (aboutCategoryHeader != null) {
            i = R.id.category_pro_version;
            final var proCategoryHeader = (TextView) ViewUtils.findChildViewById(rootView, R.id.category_pro_version);
            if (proCategoryHeader != null) {
                i = R.id.category_usage_params;
                final var usageCategoryHeader = (TextView) ViewUtils.findChildViewById(rootView, R.id.category_usage_params);
                if (usageCategoryHeader != null) {
                    i = R.id.settings_item_apd;
                    // From here on each row must be a SettingsRowView, so a plain view under one
                    // of these ids breaks the cast.
                    final var estimatedExpenditure = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_apd);
                    if (estimatedExpenditure != null) {
                        i = R.id.settings_item_contact;
                        final var contact = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_contact);
                        if (contact != null) {
                            i = R.id.settings_item_currency;
                            final var currency = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_currency);
                            if (currency != null) {
                                i = R.id.settings_item_disclaimer;
                                final var disclaimer = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_disclaimer);
                                if (disclaimer != null) {
                                    i = R.id.settings_item_introduction;
                                    final var introduction = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_introduction);
                                    if (introduction != null) {
                                        i = R.id.settings_item_privacy_policy;
                                        final var privacyPolicy = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_privacy_policy);
                                        if (privacyPolicy != null) {
                                            i = R.id.settings_item_quit_date;
                                            final var quitDate = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_quit_date);
                                            if (quitDate != null) {
                                                i = R.id.settings_item_quit_date_restart;
                                                final var quitDateRestart = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_quit_date_restart);
                                                if (quitDateRestart != null) {
                                                    i = R.id.settings_item_rate_the_app;
                                                    final var rateTheApp = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_rate_the_app);
                                                    if (rateTheApp != null) {
                                                        i = R.id.settings_item_upgrade_qw;
                                                        final var upgradeQw = (SettingsRowView) ViewUtils.findChildViewById(rootView, R.id.settings_item_upgrade_qw);
                                                        if (upgradeQw != null) {
                                                            // The root is cast to ScrollView, so the
                                                            // fragment_settings layout must have a ScrollView at
                                                            // its top.
                                                            binding = new ScrollingScreenBinding(
                                                                    (ScrollView) rootView,
                                                                    aboutCategoryHeader,
                                                                    proCategoryHeader,
                                                                    usageCategoryHeader,
                                                                    estimatedExpenditure,
                                                                    contact,
                                                                    currency,
                                                                    disclaimer,
                                                                    introduction,
                                                                    privacyPolicy,
                                                                    quitDate,
                                                                    quitDateRestart,
                                                                    rateTheApp,
                                                                    upgradeQw,
                                                                    5);
                                                            // The introduction row is wired through its local
                                                            // variable and the others through binding fields;
                                                            // each listener gets a different index from 0 to 9,
                                                            // which is all that tells the shared listener class
                                                            // which row was tapped.
                                                            introduction.setOnClickListener(new SettingsClickListener(this, 0));
                                                            ((SettingsRowView) binding.k).setOnClickListener(new SettingsClickListener(this, 1));
                                                            ((SettingsRowView) binding.f).setOnClickListener(new SettingsClickListener(this, 2));
                                                            ((SettingsRowView) binding.d).setOnClickListener(new SettingsClickListener(this, 3));
                                                            ((SettingsRowView) binding.j).setOnClickListener(new SettingsClickListener(this, 4));
                                                            ((SettingsRowView) binding.m).setOnClickListener(new SettingsClickListener(this, 5));
                                                            ((SettingsRowView) binding.e).setOnClickListener(new SettingsClickListener(this, 6));
                                                            ((SettingsRowView) binding.l).setOnClickListener(new SettingsClickListener(this, 7));
                                                            ((SettingsRowView) binding.i).setOnClickListener(new SettingsClickListener(this, 8));
                                                            ((SettingsRowView) binding.g).setOnClickListener(new SettingsClickListener(this, 9));
                                                            // Only a fully built binding reaches this point, so
                                                            // the returned root is the same view inflated above.
                                                            final ScrollView root = binding.getRoot();
                                                            Intrinsics.checkNotNullExpressionValue("binding.root", root);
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
        // Reached only when a lookup returned null; getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static final int defaultIndex = 0;
}
