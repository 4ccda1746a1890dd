/*
 * Runs as the coroutine body that restores the saved currency choice into
 * CurrencyViewModel.selectedCurrency. invoke uses create to build a fresh copy bound to the same
 * view model, then runs invokeSuspend with Unit; that body has no suspension point, so it finishes
 * in one call. It reads an int from the private preferences file and uses it as a position in
 * Currencies.CURRENCIES.
 */
package app.setup2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import runtime.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.callenor.quitweed.QuitWeedApplication;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CurrencySelectLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CurrencyViewModel outerViewModel;

    public CurrencySelectLoader(CurrencyViewModel viewModel, Continuation cont) {
        super(2, cont);
        this.outerViewModel = viewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CurrencySelectLoader) this.create((CoroutineScope) coroutineScope, (Continuation)
                continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation create(@NonNull Object value, @NotNull Continuation completion) {
        return (Continuation) (new CurrencySelectLoader(this.outerViewModel, completion));
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NonNull Object result) {
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any work is done.
        Intrinsics.throwOnFailure(result);
        MutableStateFlow selectedCurrency = this.outerViewModel.selectedCurrency;

        List itemList = Currencies.CURRENCIES;

        SharedPreferences defaultPreferences = QuitWeedApplication.applicationContext()
                .getSharedPreferences("QW_KEY_DEFAULT_PREFS",
                        Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl\u2026xt.MODE_PRIVATE\n        )", defaultPreferences);
        // With no stored value the index is 0, the first currency; a stored 12 selects the entry
        // with id 12, and a value below 0 or above 25 throws IndexOutOfBoundsException.
        Currency currency = (Currency) (itemList)
                .get(defaultPreferences.getInt("QW_KEY_CURRENCY_FULL", 0));

        selectedCurrency.setValue(currency);
        return Unit.INSTANCE;
    }
}
