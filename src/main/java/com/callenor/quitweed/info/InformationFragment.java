/*
 * Shows the recovery phases in a swipeable pager with matching tabs, and covers them with an
 * upgrade overlay unless the user has pro or legacy status. onCreateView inflates and validates
 * the layout and builds the binding. It also sets the pager adapter, opens the pager on the phase
 * in progress, and registers for preference changes. Finally it wires the buy and restore buttons
 * and starts observing purchases. onViewCreated then attaches the tabs and sets the overlay's
 * visibility. When pro becomes active, the preference listener re-runs the overlay check.
 * onDestroyView unregisters that listener and drops the binding.
 */
package com.callenor.quitweed.info;

import app.phases.Phase;
import app.phases.PhasePagerAdapter;
import app.phases.Phases;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import databinding.OverlayBinding;
import com.callenor.quitweed.QuitWeedApplication;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.callenor.quitweed.R;
import com.callenor.quitweed.billing.BillingHelper;
import com.callenor.quitweed.info.phases.PhaseState;
import com.callenor.quitweed.settings.LegacyUserStatus;
import com.callenor.quitweed.settings.ProBenefitView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.Lazy;

import java.util.Iterator;

import observers.ObserverAdapter;

import app.datastore.CallbackAdapter;
import callbacks.BillingHelperProducer;

import databinding.FragmentInformationBinding;

import util.ViewUtils;

import strategies.PagerTabStrategy;

import listeners.ProButtonClickListener;

public final class InformationFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public InformationFragment() {
        super(R.layout.fragment_information);
        // The billing helper is built only on the first getValue, which happens when onCreateView
        // starts observing purchases. Kotlin's default lazy is synchronized, so the helper is
        // built once per fragment.
        BillingHelperProducer provider = new BillingHelperProducer(5, this);
        this.billingLazy = kotlin.LazyKt.lazy(provider);
    }

    /**
     * The binding is set in onCreateView and cleared in onDestroyView. Code reached from outside
     * the view lifecycle must check it for null.
     */
    public FragmentInformationBinding binding;
    public final Lazy billingLazy;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This uses the same preferences file as the registration in onCreateView. Once the view
        // is gone, pro changes no longer reach this fragment.
        QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding is non-null here because onCreateView has just set it.
        FragmentInformationBinding binding = this.binding;
        TabLayout tabLayout = binding.tabLayout;
        // TabLayoutMediator.attach throws if the pager has no adapter yet, so this depends on
        // onCreateView having set the PhasePagerAdapter first. PagerTabStrategy configures each
        // tab for its page.
        new TabLayoutMediator(tabLayout, binding.viewPager, new PagerTabStrategy(8)).attach();
        // This sets the starting overlay visibility from the stored preferences.
        updateProOverlay();
    }

    /**
     * Hides the overlay when pro is active or the stored legacy status is LEGACY, and shows it
     * otherwise. For example, pro false with legacy "UNKNOWN" makes it VISIBLE. Pro false with
     * "LEGACY" skips the inner return and ends at GONE.
     */
    public final void updateProOverlay() {
        FragmentInformationBinding binding = this.binding;
        // This is the root of the included overlay layout, which covers the phase pages.
        View overlayView = (ScrollView) ((OverlayBinding) binding.overlay).overlayView;

        SharedPreferences sharedPreferences = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("QW_KEY_PRO_VERSION_ACTIVE", false)) {
            sharedPreferences = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
            // A missing key yields "UNKNOWN". The null check covers a key that is present but
            // holds a null value. valueOf throws IllegalArgumentException for any string that
            // names no LegacyUserStatus constant.
            String string = sharedPreferences.getString("QW_KEY_LEGACY_USER", "UNKNOWN");
            if (string == null) {
                string = "UNKNOWN";
            }
            if (LegacyUserStatus.valueOf(string) != LegacyUserStatus.LEGACY) {

                overlayView.setVisibility(View.VISIBLE);
                return;
            }
        }

        overlayView.setVisibility(View.GONE);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // The literal is compared first, so a null key does not throw. Some platform versions send
        // a null key when preferences are cleared.
        if ("QW_KEY_PRO_VERSION_ACTIVE".equals(str)) {
            // The overlay is refreshed only when pro turns true. A change to false leaves the
            // overlay as it is until onViewCreated next runs updateProOverlay.
            if (sharedPreferences.getBoolean(str, false) && this.binding != null) {
                updateProOverlay();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_information, container, false);
        // i holds the id being checked in the fragment root, and i2 holds the id being checked
        // inside the overlay. Each failure reports the id held for the view it was searching, for
        // example i2 = buttonRestore if only that overlay button is missing.
        int i = R.id.into_tab_layout;
        TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(inflate, R.id.into_tab_layout);
        if (tabLayout != null) {
            i = R.id.overlayView;
            // The overlay is an included layout, so its children are searched inside it and not in
            // the fragment root.
            View findChildViewById = ViewUtils.findChildViewById(inflate, R.id.overlayView);
            if (findChildViewById != null) {
                int i2 = R.id.app_icon_pro;
                ImageView imageView = (ImageView) ViewUtils.findChildViewById(findChildViewById, R.id.app_icon_pro);
                if (imageView != null) {
                    i2 = R.id.benefit_one_time_payment;
                    ProBenefitView proBenefitView = (ProBenefitView) ViewUtils.findChildViewById(findChildViewById, R.id.benefit_one_time_payment);
                    if (proBenefitView != null) {
                        i2 = R.id.benefit_remove_ads;
                        ProBenefitView proBenefitView2 = (ProBenefitView) ViewUtils.findChildViewById(findChildViewById, R.id.benefit_remove_ads);
                        if (proBenefitView2 != null) {
                            i2 = R.id.benefit_unlock_content;
                            ProBenefitView proBenefitView3 = (ProBenefitView) ViewUtils.findChildViewById(findChildViewById, R.id.benefit_unlock_content);
                            if (proBenefitView3 != null) {
                                i2 = R.id.buttonBuy;
                                MaterialButton materialButton = (MaterialButton) ViewUtils.findChildViewById(findChildViewById, R.id.buttonBuy);
                                if (materialButton != null) {
                                    i2 = R.id.buttonRestore;
                                    MaterialButton materialButton2 = (MaterialButton) ViewUtils.findChildViewById(findChildViewById, R.id.buttonRestore);
                                    if (materialButton2 != null) {
                                        i2 = R.id.diamond;
                                        ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(findChildViewById, R.id.diamond);
                                        if (imageView2 != null) {
                                            // The overlay root is passed to OverlayBinding twice,
                                            // as its root and as overlayView. updateProOverlay
                                            // later reads overlayView.
                                            ScrollView scrollView = (ScrollView) findChildViewById;
                                            i2 = R.id.pro_already_overlay;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(findChildViewById, R.id.pro_already_overlay);
                                            if (constraintLayout != null) {
                                                i2 = R.id.pro_description;
                                                TextView textView = (TextView) ViewUtils.findChildViewById(findChildViewById, R.id.pro_description);
                                                if (textView != null) {
                                                    i2 = R.id.pro_version_title;
                                                    TextView textView2 = (TextView) ViewUtils.findChildViewById(findChildViewById, R.id.pro_version_title);
                                                    if (textView2 != null) {
                                                        i2 = R.id.pro_you_are;
                                                        TextView textView3 = (TextView) ViewUtils.findChildViewById(findChildViewById, R.id.pro_you_are);
                                                        if (textView3 != null) {
                                                            i2 = R.id.view;
                                                            View findChildViewById2 = ViewUtils.findChildViewById(findChildViewById, R.id.view);
                                                            if (findChildViewById2 != null) {
                                                                // The phase pager is checked only after the whole
                                                                // overlay has validated. Its failure path sets i to
                                                                // phaseViewPager just before throwing.
                                                                OverlayBinding overlayBinding = new OverlayBinding(scrollView, imageView, proBenefitView, proBenefitView2, proBenefitView3, materialButton, materialButton2, imageView2, scrollView, constraintLayout, textView, textView2, textView3, findChildViewById2, 2);
                                                                ViewPager2 viewPager2 = (ViewPager2) ViewUtils.findChildViewById(inflate, R.id.phaseViewPager);
                                                                if (viewPager2 != null) {
                                                                    // The last argument becomes the binding's
                                                                    // layoutType, which the switch at the end of this
                                                                    // method reads.
                                                                    this.binding = new FragmentInformationBinding((ConstraintLayout) inflate, tabLayout, overlayBinding, viewPager2, 24);
                                                                    PhasePagerAdapter adapter = new PhasePagerAdapter(this);
                                                                    FragmentInformationBinding binding = this.binding;
                                                                    ViewPager2 viewPager22 = (ViewPager2) binding.viewPager;
                                                                    viewPager22.setAdapter(adapter);
                                                                    ViewPager2 viewPager23 = (ViewPager2) binding.viewPager;
                                                                    // Finds the first phase whose state is IN_PROGRESS
                                                                    // and opens the pager on it. phaseId is treated as
                                                                    // 1-based, so one is subtracted to get the page
                                                                    // index. For example, a phase with phaseId 3 selects
                                                                    // page 2. If no phase is in progress, i3 stays 4 and
                                                                    // page 3 is selected.
                                                                    Iterator it = Phases.phases.iterator();
                                                                    int i3 = 4;
                                                                    while (true) {
                                                                        if (!it.hasNext()) {
                                                                            break;
                                                                        }
                                                                        Phase phase = (Phase) it.next();
                                                                        if (phase.getState() == PhaseState.IN_PROGRESS) {
                                                                            i3 = phase.phaseId;
                                                                            break;
                                                                        }
                                                                    }
                                                                    viewPager23.setCurrentItem(i3 - 1);
                                                                    SharedPreferences sharedPreferences = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                                                                    // Registered on every view creation and unregistered
                                                                    // in onDestroyView.
                                                                    sharedPreferences.registerOnSharedPreferenceChangeListener(this);
                                                                    ((MaterialButton) ((OverlayBinding) binding.overlay).buttonBuy).setOnClickListener(new ProButtonClickListener(this, 0));
                                                                    ((MaterialButton) ((OverlayBinding) binding.overlay).buttonRestore).setOnClickListener(new ProButtonClickListener(this, 1));
                                                                    ((BillingHelper) this.billingLazy.getValue()).getPurchaseLiveData().observe(getViewLifecycleOwner(), new ObserverAdapter(1, new CallbackAdapter(4, this)));
                                                                    // Both branches yield the same root, so the switch
                                                                    // returns the inflated ConstraintLayout whatever
                                                                    // layoutType holds.
                                                                    ConstraintLayout constraintLayout2 = switch (binding.layoutType) {
                                                                        case 24:
                                                                            yield (ConstraintLayout) binding.root;
                                                                        default:
                                                                            yield (ConstraintLayout) binding.root;
                                                                    };
                                                                    return constraintLayout2;
                                                                }
                                                                // The overlay validated but the pager is missing, so
                                                                // i is pointed at the pager id for the message.
                                                                i = R.id.phaseViewPager;
                                                                String resourceName = inflate.getResources().getResourceName(i);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
                // Failures inside the overlay resolve the name through the overlay view, using the
                // id held in i2.
                String resourceName = findChildViewById.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName2 = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
