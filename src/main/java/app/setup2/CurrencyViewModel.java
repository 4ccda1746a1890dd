/*
 * Exposes the selected currency as a state flow that starts at the first list entry. As soon as
 * the view model is built, it launches CurrencySelectLoader in viewModelScope to replace that
 * entry with the saved choice.
 */
package app.setup2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.BuildersKt;

import org.jetbrains.annotations.NotNull;

public final class CurrencyViewModel extends ViewModel {
    @NotNull
    public final MutableStateFlow selectedCurrency;

    public CurrencyViewModel() {
        this.selectedCurrency = StateFlowKt.MutableStateFlow(Currencies.CURRENCIES.get(0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CurrencySelectLoader(this, (Continuation) null));
    }

}
