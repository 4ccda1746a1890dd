/*
 * onCreateView reads the setup mode from the arguments, gets the view model and fills the dropdown
 * with every entry of Currencies.CURRENCIES. onViewCreated then shows the view model's current
 * currency and copies each pick into the view model and back into the field. It also wires the
 * next button to saveAndContinue, which stores the choice and navigates according to the mode.
 */
package com.callenor.quitweed.setup.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.SetupMode;

import app.nav.setup.SetupBaseFragment;
import app.setup2.ActionCurrencyToAmountPerDay;
import app.setup2.Currencies;
import app.setup2.Currency;
import app.setup2.CurrencyFragmentArgs;
import app.setup2.CurrencyViewModel;

import prefs.AppPreferences;

/**
 * Setup step where the user picks the currency money is counted in. It starts from the stored
 * currency and saves the choice as QW_KEY_CURRENCY_FULL (the currency's id).
 */
public final class CurrencyFragment extends SetupBaseFragment {
    public CurrencyViewModel viewModel;
    public AutoCompleteTextView currencySpinner;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requireArguments throws when the fragment was opened without arguments. The mode goes
        // into the base-class field that getSetupMode later reads.
        this.setupMode = CurrencyFragmentArgs.fromBundle(requireArguments()).setupMode;
        // The view model is scoped to this fragment, so the selection survives configuration
        // changes but not leaving the screen.
        this.viewModel = new ViewModelProvider(this).get(CurrencyViewModel.class);
        View view = inflater.inflate(R.layout.fragment_currency, container, false);
        this.currencySpinner = view.findViewById(R.id.currencySpinner);
        currencySpinner.setAdapter(new ArrayAdapter<Object>(requireContext(),
                android.R.layout.simple_list_item_1, Currencies.CURRENCIES));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSelectedCurrency();
        currencySpinner.setOnItemClickListener((parent, itemView, position, id) -> {
            // The view model takes the clicked item as it is, so the adapter's entries must be
            // Currency objects for the cast in saveAndContinue.
            viewModel.selectedCurrency.setValue(parent.getItemAtPosition(position));
            showSelectedCurrency();
        });
        view.findViewById(R.id.button_next).setOnClickListener(button -> saveAndContinue());
    }

    /** Shows the view model's currency ("code - name - symbol") without filtering the list. */
    public void showSelectedCurrency() {
        // selectedCurrency must already hold a value when the view is created; otherwise
        // getValue() is null and toString throws.
        currencySpinner.setText(viewModel.selectedCurrency.getValue().toString(), false);
    }

    public void saveAndContinue() {
        Currency currency = (Currency) viewModel.selectedCurrency.getValue();
        // commit writes synchronously, so the id is stored before the navigation below.
        AppPreferences.getPreferences().edit().putInt("QW_KEY_CURRENCY_FULL", currency.id).commit();
        // Any mode other than ONBOARDING returns to settings instead of continuing the setup
        // steps.
        if (getSetupMode() == SetupMode.ONBOARDING) {
            NavHostFragment.findNavController(this).navigate(new ActionCurrencyToAmountPerDay(SetupMode.ONBOARDING));
        } else {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_currencyFragment_to_settingsFragment, null, null);
        }
    }
}
