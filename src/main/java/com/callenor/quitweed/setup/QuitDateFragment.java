/*
 * The quit-date step of setup, where a date and time are picked and shown on a button.
 * onCreateView reads the setup mode from the navigation arguments, inflates the layout and checks
 * for four required views, throwing and naming the first one missing. onViewCreated then fills the
 * title with the stored usage method's singular name. It starts the calendar at the current time
 * with seconds zeroed, or at the saved quit date if one is stored, and shows it through
 * updateDateButton. The picker button and the next button get QuitDateClickListener indexes 0 and
 * 1. onViewCreated depends on binding, so it must run after onCreateView and before onDestroyView
 * clears the binding.
 */
package com.callenor.quitweed.setup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Reflection;
import com.google.android.material.button.MaterialButton;
import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;

import databinding.FragmentQuitDateBinding;

import lambdas.FragmentLambda;

import androidx.navigation.NavArgsLazy;

import runtime.Intrinsics;

import app.nav.setup.QuitDateClickListener;
import app.nav.setup.QuitDateFragmentArgs;
import app.nav.setup.SetupBaseFragment;

import app.setup.UsageMethod;
import app.setup.UsageMethods;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import util.ViewUtils;

public final class QuitDateFragment extends SetupBaseFragment {
    /**
     * Holds the navigation arguments lazily; they are resolved on the first getValue, in
     * onCreateView.
     */
    public final NavArgsLazy viewModel =
                    new NavArgsLazy(
                                    Reflection.getOrCreateKotlinClass(QuitDateFragmentArgs.class),
                                    new FragmentLambda(2, this));

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentQuitDateBinding binding;
    /**
     * Set in onViewCreated; updateDateButton throws if it runs before that.
     */
    public Calendar calendar;
    public long pendingQuitDate;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed so the fragment no longer holds references to the
        // old views.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter("view", view);
        super.onViewCreated(view, bundle);

        // binding is dereferenced without a check, which relies on onCreateView having built it.
        final var titleView = (TextView) binding.titleView;
        final String title = getResources().getString(R.string.quit_date_onboarding_title);
        Intrinsics.checkNotNullExpressionValue("resources.getString(R.st\u2026it_date_onboarding_title)", title);

        Object[] args = new Object[1];
        List usageMethods = UsageMethods.USAGE_METHODS;

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences context =
                        QuitWeedApplication.applicationContext()
                                        .getSharedPreferences(
                                                        "QW_KEY_DEFAULT_PREFS",
                                                        0);
        Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl\u2026xt.MODE_PRIVATE\n        )", context);

        // The stored usage-method id is used directly as a list index, with 0 as the default. For
        // example, a stored 2 picks the third entry's singularName, and a value outside the list
        // throws IndexOutOfBoundsException.
        args[0] =
                        ((UsageMethod)
                                                usageMethods.get(
                                                                context.getInt(
                                                                                "QW_KEY_USAGE_METHOD_ID",
                                                                                0)))
                                        .singularName;

        // The title string is expected to hold one format placeholder, which receives the singular
        // name.
        final String formattedTitle = String.format(title, Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue("format(format, *args)", formattedTitle);

        titleView.setText(formattedTitle);
        ((MaterialButton) binding.dateTimePickerButton).setOnClickListener(new QuitDateClickListener(this, 0));

        // Starts from the current time in the default time zone. Only the seconds are zeroed;
        // milliseconds are kept.
        final Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue("getInstance()", calendar);

        this.calendar = calendar;
        // Field 13 is Calendar.SECOND
        calendar.set(13, 0);

        final SharedPreferences context2 =
                        QuitWeedApplication.applicationContext()
                                        .getSharedPreferences(
                                                        "QW_KEY_DEFAULT_PREFS",
                                                        0);
        Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl\u2026xt.MODE_PRIVATE\n        )", context2);

        // -1 marks that no quit date is saved. For example, a stored 1700000000000 moves the
        // calendar to that instant, while -1 leaves it at the current time.
        long quitDate = context2.getLong("QW_KEY_QUIT_DATE", -1L);
        Long l = quitDate != -1L ? quitDate : null;
        if (l != null) {
            l.longValue();
            Calendar storedCalendar = this.calendar;
            if (storedCalendar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }

            storedCalendar.setTimeInMillis(quitDate);
        }

        // Runs after the calendar has reached its final starting value, so the button shows either
        // the saved date or the current time.
        updateDateButton();
        ((Button) binding.buttonNext).setOnClickListener(new QuitDateClickListener(this, 1));
    }

    /**
     * Shows the calendar's instant in the system time zone using a localized MEDIUM date-time
     * format. Calling it again after the calendar changes refreshes the button label.
     */
    public final void updateDateButton() {
        final Calendar calendar = this.calendar;
        if (calendar != null) {
            final Instant instant = Instant.ofEpochMilli(calendar.getTimeInMillis());
            final var ofLocalizedDateTime =
                            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM);

            final var localDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
            Intrinsics.checkNotNullExpressionValue("ofEpochMilli(calendar.ti\u2026       .toLocalDateTime()", localDateTime);

            ((MaterialButton) binding.dateTimePickerButton).setText(ofLocalizedDateTime.format(localDateTime));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);

        // setupMode is set before inflation so that it is available to SetupBaseFragment and the
        // click listeners once the view exists.
        SetupMode receivedMode = ((QuitDateFragmentArgs) viewModel.getValue()).setupMode;
        Intrinsics.checkNotNullParameter("<set-?>", receivedMode);
        this.setupMode = receivedMode;

        final View rootView =
                        layoutInflater.inflate(
                                        R.layout.fragment_quit_date,
                                        viewGroup,
                                        false);

        // As in the settings screen, i tracks the lookup in progress so the exception names the
        // first missing view.
        int i = R.id.background_image;
        final var imageView = (ImageView) ViewUtils.findChildViewById(rootView, R.id.background_image);
        if (imageView != null) {
            i = R.id.button_next;
            final var button = (Button) ViewUtils.findChildViewById(rootView, R.id.button_next);
            if (button != null) {
                i = R.id.dateTimePickerButton;
                final var materialButton =
                                (MaterialButton)
                                                ViewUtils.findChildViewById(
                                                                rootView,
                                                                R.id.dateTimePickerButton);
                if (materialButton != null) {
                    i = R.id.quit_date_onboarding_title;
                    final var textView =
                                    (TextView)
                                                    ViewUtils.findChildViewById(
                                                                    rootView,
                                                                    R.id.quit_date_onboarding_title);
                    if (textView != null) {
                        // The layout root must be a ConstraintLayout for this cast to succeed.
                        final var constraintLayout = (ConstraintLayout) rootView;
                        binding =
                                        new FragmentQuitDateBinding(
                                                        constraintLayout,
                                                        imageView,
                                                        button,
                                                        materialButton,
                                                        textView,
                                                        11);

                        Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout);
                        return constraintLayout;
                    }
                }
            }
        }

        // Reached only when one of the four lookups returned null.
        final String name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static final int defaultIndex = 0;
}
