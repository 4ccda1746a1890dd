/*
 * Collects daily usage during setup: doses per day, amount per dose, cost per unit, a usage method
 * picked from a dropdown and a scale unit picked from radio buttons. onCreateView reads the setup
 * mode from the navigation arguments, inflates and checks the layout, builds one radio button per
 * entry in ScaleUnits.SCALE_UNITS, fills the dropdown and pre-fills the three text inputs from
 * stored preferences. The selected unit and usage method come from a SetupViewModel that is
 * created lazily through getViewModel(). onViewCreated then wires the next button, the dropdown
 * item clicks and the radio group changes to listener classes, and onResume refreshes the dropdown
 * each time the fragment resumes.
 */
package com.callenor.quitweed.setup.apd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelLazy;

import databinding.ScrollingScreenBinding;
import com.callenor.quitweed.setup.SetupNextClickListener;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.LazyKt;
import com.callenor.quitweed.R;

import app.nav.setup.SetupBaseFragment;

import app.setup.AmountPerDayCheckedListener;
import app.setup.AmountPerDaySecondStartedLauncher;
import app.setup.AmountPerDayStartedLauncher;
import app.setup.AmountPerDayFragmentArgs;
import app.setup.ScaleUnit;
import app.setup.ScaleUnits;
import app.setup.SetupViewModel;
import app.setup.UsageMethod;
import app.setup.UsageMethods;
import app.setup.ViewModelStoreProvider;
import app.setup.PreferencesFileProvider;
import app.setup.DefaultViewModelFactoryLambda;

import app.ui.radio.ThemedRadioButton;

import lambdas.FragmentLambda;

import listeners.ItemClickListener;

import java.util.Arrays;
import java.util.Locale;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import prefs.AppPreferences;

import androidx.navigation.NavArgsLazy;

import app.setup.AmountPerDayHintCollectors;

import kotlin.jvm.internal.Reflection;

import kotlin.text.CharsKt;

import runtime.Intrinsics;
import util.ViewUtils;

import owners.ViewModelOwnerLambda;

/**
 * Every method that reads binding checks it first and fails if it is null, so setupUnitDropdown,
 * onViewCreated and onResume all need a live view.
 */
public final class AmountPerDayFragment extends SetupBaseFragment {
    public static final int INITIAL_INDEX = 0;

    /**
     * Adapter that provides views for the dropdown of usage methods. See {@link
     * UsageMethods#USAGE_METHODS} for a list of provided values.
     */
    public ArrayAdapter unitAdapter;

    /**
     * Input which asks for the amount of doses they take a day.
     */
    public TextInputLayout dosesPerDayInput;

    /**
     * Input which asks for the amount of weed per dose. For example, grams of cannabis.
     */
    public TextInputLayout amountPerDoseInput;

    /**
     * Input which asks for the cost per unit.
     */
    public TextInputLayout costPerUnitInput;

    /**
     * Holds the instance of the view binding, accessible only between the onCreateView() and
     * onDestroyView() methods of the lifecycle.
     */
    @Nullable
    public ScrollingScreenBinding binding;

    /**
     * Lazily created {@link SetupViewModel}.
     */
    public final ViewModelLazy viewModel;

    /**
     * Navigation argument accessor. Used to get the arguments passed to this fragment.
     */
    public final NavArgsLazy sharedViewModel;

    /**
     * Only wires lazy accessors; nothing is resolved here. A single Lazy for the view model store
     * owner, built from FragmentLambda(5, this), is shared by the store provider, the factory
     * lambda and the last provider given to ViewModelLazy, so all three resolve against the same
     * owner. The SetupViewModel itself is obtained on the first getViewModel() call.
     */
    public AmountPerDayFragment() {
        AmountPerDayFragment amountPerDayFragment = this;
        FragmentLambda fragmentLambda = new FragmentLambda(5, this);

        ViewModelOwnerLambda viewModelOwnerLambda =
                new ViewModelOwnerLambda(fragmentLambda, 1);


        // NONE skips synchronization, so this lazy must be read from one thread only; the
        // lifecycle callbacks that reach it run on the main thread.
        LazyThreadSafetyMode none = LazyThreadSafetyMode.NONE;

        Lazy viewModelStoreOwnerLazy = LazyKt.lazy(none, viewModelOwnerLambda);

        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(viewModelStoreOwnerLazy, 0);

        PreferencesFileProvider preferencesFileProvider = new PreferencesFileProvider(null, 0, viewModelStoreOwnerLazy);

        DefaultViewModelFactoryLambda defaultViewModelFactoryLambda = new DefaultViewModelFactoryLambda(amountPerDayFragment, viewModelStoreOwnerLazy, 0);

        // The class token tells ViewModelLazy to create or fetch a SetupViewModel from the store
        // the first provider returns, using the factory the second one supplies.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SetupViewModel.class), viewModelStoreProvider, defaultViewModelFactoryLambda, preferencesFileProvider);

        // Resolves AmountPerDayFragmentArgs through FragmentLambda(4, this); onCreateView reads
        // setupMode from it.
        this.sharedViewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(AmountPerDayFragmentArgs.class),
                new FragmentLambda(4, this));
    }


    /**
     * Format the amount per dose or the amount of doses taken to a string.
     */
    public static String formatAmount(@NonNull final Float amount) {
        // Whole values drop the fraction, and other values use the Float's own string form. For
        // example, 3.0f has remainder 0 and formats with %.0f as "3", while 2.5f has remainder 0.5
        // and formats with %s as "2.5". A null argument throws when it is unboxed for the
        // remainder.
        String format;
        if (amount % 1 == 0f) {
            format = "%.0f";
        } else {
            format = "%s";
        }

        final Object[] singleObjectArray = new Object[1];
        singleObjectArray[0] = amount;

        // Arrays.copyOf makes a one-element copy that serves as the varargs array, so the
        // formatter sees exactly one argument.
        String formattedValue = String.format(format, Arrays.copyOf(singleObjectArray, 1));
        Intrinsics.checkNotNullExpressionValue("format(format, *args)", formattedValue);
        return formattedValue;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the old view hierarchy be collected; until onCreateView runs
        // again, later reads of binding fail their null check.
        super.onDestroyView();

        // Clears reference to the bindings class.
        this.binding = null;
    }

    /**
     * Inflates fragment_amount_per_day and checks that thirteen child views exist. On success it
     * stores the binding, adds the radio buttons, fills the usage dropdown and pre-fills the
     * inputs before returning the root. If any view is missing it throws, naming that view, and
     * none of the later setup happens.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // setupMode is read from the arguments before inflation, so it is set even if the layout
        // check below throws.
        Intrinsics.checkNotNullParameter("inflater", inflater);

        // Get the setup mode from the AmountPerDayFragmentArgs and set the corresponding property of
        // the fragment.
        this.setupMode = ((AmountPerDayFragmentArgs) this.sharedViewModel.getValue()).setupMode;

        // Inflate the layout for this fragment.
        final View view = inflater.inflate(R.layout.fragment_amount_per_day, container, false);
        // id is set before each findChildViewById, so after the first null result it still names
        // the missing view for the message at the end. For example, if radio_group_scale_units
        // were absent, the seven lookups before it succeed and the error names that ID.
        int id = R.id.amountPerDayTitle;
        @Nullable final TextView amountPerDayTitle = (TextView) ViewUtils.findChildViewById(view, R.id.amountPerDayTitle);
        if (amountPerDayTitle != null) {
            id = R.id.amountPerDoseInput;
            @Nullable final TextInputLayout amountPerDoseInput = (TextInputLayout) ViewUtils.findChildViewById(view, R.id.amountPerDoseInput);
            if (amountPerDoseInput != null) {
                id = R.id.background_image;
                @Nullable final ImageView backgroundImage = (ImageView) ViewUtils.findChildViewById(view, R.id.background_image);
                if (backgroundImage != null) {
                    id = R.id.button_next;
                    @Nullable final Button buttonNext = (Button) ViewUtils.findChildViewById(view, R.id.button_next);
                    if (buttonNext != null) {
                        id = R.id.costPerUnitInput;
                        @Nullable final TextInputLayout costPerUnitInput = (TextInputLayout) ViewUtils.findChildViewById(view, R.id.costPerUnitInput);
                        if (costPerUnitInput != null) {
                            id = R.id.costPerUnitTitle;
                            @Nullable final TextView costPerUnitTitle = (TextView) ViewUtils.findChildViewById(view, R.id.costPerUnitTitle);
                            if (costPerUnitTitle != null) {
                                id = R.id.dosesPerDayInput;
                                @Nullable final TextInputLayout dosesPerDayInput = (TextInputLayout) ViewUtils.findChildViewById(view, R.id.dosesPerDayInput);
                                if (dosesPerDayInput != null) {
                                    id = R.id.radio_group_scale_units;
                                    @Nullable final RadioGroup radioGroupScaleUnits = (RadioGroup) ViewUtils.findChildViewById(view, R.id.radio_group_scale_units);
                                    if (radioGroupScaleUnits != null) {
                                        id = R.id.scaleRadioGroupTitle;
                                        @Nullable final TextView scaleRadioGroupTitle = (TextView) ViewUtils.findChildViewById(view, R.id.scaleRadioGroupTitle);
                                        if (scaleRadioGroupTitle != null) {
                                            id = R.id.til_spinner_wrap;
                                            @Nullable final TextInputLayout linearLayout = (TextInputLayout) ViewUtils.findChildViewById(view, R.id.til_spinner_wrap);
                                            if (linearLayout != null) {
                                                id = R.id.usageFrequencyTitle;
                                                @Nullable final TextView usageFrequencyTitle = (TextView) ViewUtils.findChildViewById(view, R.id.usageFrequencyTitle);
                                                if (usageFrequencyTitle != null) {
                                                    id = R.id.usageMethodSelectorTitle;
                                                    @Nullable final TextView usageMethodSelectorTitle = (TextView) ViewUtils.findChildViewById(view, R.id.usageMethodSelectorTitle);
                                                    if (usageMethodSelectorTitle != null) {
                                                        id = R.id.usageMethodsSpinner;
                                                        @Nullable final AutoCompleteTextView usageMethodsSpinner = (AutoCompleteTextView) ViewUtils.findChildViewById(view, R.id.usageMethodsSpinner);
                                                        if (usageMethodsSpinner != null) {
                                                            // All thirteen views were found. The root is cast to
                                                            // ScrollView, which throws if the layout's root
                                                            // element is of another type.
                                                            this.binding = new ScrollingScreenBinding(
                                                                    (ScrollView) view,
                                                                    amountPerDayTitle,
                                                                    amountPerDoseInput,
                                                                    backgroundImage,
                                                                    buttonNext,
                                                                    costPerUnitInput,
                                                                    costPerUnitTitle,
                                                                    dosesPerDayInput,
                                                                    radioGroupScaleUnits,
                                                                    scaleRadioGroupTitle,
                                                                    linearLayout,
                                                                    usageFrequencyTitle,
                                                                    usageMethodSelectorTitle,
                                                                    usageMethodsSpinner,
                                                                    3
                                                            );

                                                            // Two inputs are kept straight from the lookups,
                                                            // while the cost input is read out of the binding
                                                            // just created.
                                                            this.dosesPerDayInput = dosesPerDayInput;
                                                            this.amountPerDoseInput = amountPerDoseInput;
                                                            final ScrollingScreenBinding binding1 = this.binding;
                                                            Intrinsics.checkNotNull(binding1);
                                                            final TextInputLayout costInput = (TextInputLayout) binding1.e;
                                                            Intrinsics.checkNotNullExpressionValue("binding.costPerUnitInput", costInput);
                                                            this.costPerUnitInput = costInput;
                                                            // Each button's ID is set to the unit's id, so the
                                                            // group's checked ID identifies a unit, and the
                                                            // button whose unit equals the view model's
                                                            // perUnitState value starts out checked.
                                                            for (final ScaleUnit scaleUnit : ScaleUnits.SCALE_UNITS) {
                                                                final ThemedRadioButton themedRadioButton =
                                                                        new ThemedRadioButton(this.requireContext(), null);
                                                                themedRadioButton.setId(scaleUnit.id);
                                                                themedRadioButton.setText(scaleUnit.singularName);

                                                                // getViewModel() is called on every pass; the first
                                                                // call creates or fetches the SetupViewModel, and
                                                                // later calls return the same instance.
                                                                if (Intrinsics.areEqual(scaleUnit, this.getViewModel()
                                                                        .perUnitState.getValue())) {
                                                                    // The button is checked before addView, so the
                                                                    // RadioGroup takes its ID as the checked one when
                                                                    // the button is added.
                                                                    themedRadioButton.setChecked(true);
                                                                }

                                                                final ScrollingScreenBinding binding2 = this.binding;
                                                                Intrinsics.checkNotNull(binding2);
                                                                ((RadioGroup) binding2.h).addView(themedRadioButton);
                                                            }

                                                            // Must come after the binding assignment above,
                                                            // because setupUnitDropdown reads the dropdown from
                                                            // the binding.
                                                            this.setupUnitDropdown();
                                                            // dosesPerDay may be null. The two direct reads use
                                                            // -1.0f as their default and map it to null, so a
                                                            // field with no stored value stays empty. For
                                                            // example, with no stored cost, getFloat returns
                                                            // -1.0f, costPerUnit becomes null and the cost field
                                                            // is left blank.
                                                            final Float dosesPerDay = AppPreferences.getDosesPerDay();
                                                            final float amountPerDoseTemp = AppPreferences.getPreferences()
                                                                    .getFloat("QW_KEY_AMOUNT_PER_DOSE", -1.0f);
                                                            // -1.0f is exactly representable, so comparing it
                                                            // with the double -1.0 matches the default exactly;
                                                            // a stored value of exactly -1 also reads as
                                                            // missing.
                                                            final Float amountPerDose = amountPerDoseTemp == -1.0 ? null : amountPerDoseTemp;
                                                            final float costPerUnitTemp = AppPreferences.getPreferences()
                                                                    .getFloat("QW_KEY_COST_PER_UNIT", -1.0f);
                                                            final Float costPerUnit = costPerUnitTemp == -1.0 ? null : costPerUnitTemp;
                                                            // Each field is filled only when a value exists and
                                                            // the TextInputLayout holds an EditText; otherwise
                                                            // getEditText() returns null and the field is
                                                            // skipped.
                                                            if (dosesPerDay != null) {
                                                                final float value = dosesPerDay;
                                                                final EditText editText =
                                                                        this.dosesPerDayInput.getEditText();
                                                                if (editText != null) {
                                                                    // A stored 2.0 shows as "2" and 0.5 shows as "0.5",
                                                                    // through formatAmount.
                                                                    editText.setText(formatAmount(value));
                                                                }
                                                            }

                                                            if (amountPerDose != null) {
                                                                final float value = amountPerDose;
                                                                final EditText editText =
                                                                        this.amountPerDoseInput.getEditText();
                                                                if (editText != null) {
                                                                    editText.setText(formatAmount(value));
                                                                }
                                                            }

                                                            if (costPerUnit != null) {
                                                                final float value = costPerUnit;
                                                                final EditText editText =
                                                                        this.costPerUnitInput.getEditText();
                                                                if (editText != null) {
                                                                    editText.setText(formatAmount(value));
                                                                }
                                                            }

                                                            // Runs last, once the binding and the three input
                                                            // fields are set.
                                                            AmountPerDayHintCollectors.startHintCollectors(this);
                                                            final ScrollingScreenBinding binding3 = this.binding;
                                                            Intrinsics.checkNotNull(binding3);
                                                            // Returns the root held by the binding, which is the
                                                            // inflated view cast to ScrollView.
                                                            final ScrollView root = binding3.getRoot();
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

        // Reached when any lookup returned null; the resource name makes the missing layout entry
        // explicit in the exception.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public SetupViewModel getViewModel() {
        // The cast is needed because ViewModelLazy is used here without a type argument.
        return (SetupViewModel) this.viewModel.getValue();
    }

    /**
     * Rebuilds the usage method adapter and writes the current perDayState value into the
     * dropdown. Both onCreateView and onResume call it, so each return to the screen replaces the
     * adapter and resets the shown text from the view model.
     */
    public void setupUnitDropdown() {
        // simple_list_item_1 is the platform's single-TextView row, so each entry of USAGE_METHODS
        // is displayed through its toString().
        this.unitAdapter = new ArrayAdapter(this.requireContext(),
                android.R.layout.simple_list_item_1, UsageMethods.USAGE_METHODS);

        final ScrollingScreenBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);

        final AutoCompleteTextView spinner = (AutoCompleteTextView) binding.m;
        spinner.setAdapter(unitAdapter);

        final ScrollingScreenBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        // This is a second read of the same binding field, so it returns the same view that just
        // received the adapter.
        final AutoCompleteTextView appCompatAutoCompleteTextView = (AutoCompleteTextView) binding1.m;

        // Capitalize the first letter of the usage method name.
        String str = ((UsageMethod) getViewModel().perDayState.getValue()).pluralName;
        // An empty name is used as it is; otherwise only the first character can change. For
        // example, "doses" becomes "Doses", while "Doses" keeps its first letter because it is not
        // lower case.
        if (str.length() > 0) {
            final char first = str.charAt(0);
            final String firstPart;
            if (Character.isLowerCase(first)) {
                final Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue("getDefault()", locale);
                // titlecase in the default locale can return more than one character for some
                // letters, which is why the first part is a String rather than a char.
                firstPart = CharsKt.titlecase(first, locale);
            } else {
                firstPart = String.valueOf(first);
            }
            final StringBuilder builder = new StringBuilder().append(firstPart);
            // substring(1) keeps everything after the first character; for a one-character name it
            // is empty.
            final String namesA = str.substring(1);
            Intrinsics.checkNotNullExpressionValue("this as java.lang.String).substring(startIndex)", namesA);
            str = builder
                    .append(namesA)
                    .toString();
        }

        // Passing false sets the text without running the adapter's filter, so the list is not
        // narrowed down to the name shown.
        appCompatAutoCompleteTextView.setText(str, false);
    }

    /**
     * Attaches three listeners once onCreateView has set the binding: one on the Button held by
     * the binding, one for item clicks on the usage dropdown and one for checked changes on the
     * scale unit RadioGroup. Each access re-reads the binding and checks it.
     */
    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);

        final ScrollingScreenBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);

        ((Button) binding.d).setOnClickListener(new SetupNextClickListener(5, this));

        final ScrollingScreenBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        ((AutoCompleteTextView) binding1.m).setOnItemClickListener(new ItemClickListener(1, this));

        final ScrollingScreenBinding binding2 = this.binding;
        // Attached after onCreateView has already created the buttons and checked one of them, so
        // that first check does not reach this listener.
        Intrinsics.checkNotNull(binding2);
        ((RadioGroup) binding2.h).setOnCheckedChangeListener(new AmountPerDayCheckedListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming happens while the view exists, so the binding check in setupUnitDropdown
        // passes, and the shown text is re-read from perDayState each time.
        this.setupUnitDropdown();
    }
}
