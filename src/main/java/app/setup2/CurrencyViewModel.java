package app.setup2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j1_2;

import app.continuations.Continuation;
import app.flow.MutableStateFlow;
import app.flow.StateFlowFactory;
import app.launch.Launcher;

import org.jetbrains.annotations.NotNull;

public final class CurrencyViewModel extends ViewModel {
    @NotNull
    public final MutableStateFlow selectedCurrency;

    public CurrencyViewModel() {
        // Starts with the first currency so observers have a value before the saved choice is
        // loaded.
        this.selectedCurrency = StateFlowFactory.create(Currencies.CURRENCIES.get(0));
        // Loading runs asynchronously and later replaces that first value.
        Launcher.launch(j1_2.f(this), null,
                new CurrencySelectLoader(this, (Continuation) null), 3);
    }

}
