/*
 * Holds the selected usage method and scale unit as state flows, each seeded with the first list
 * entry, and launches PreferenceInitCoroutine to overwrite both with saved preferences.
 */
package app.setup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.EmptyCoroutineContext;

public final class SetupViewModel extends ViewModel {

	public final MutableStateFlow perDayState = StateFlowKt.MutableStateFlow(UsageMethods.USAGE_METHODS.get(0));

	public final MutableStateFlow perUnitState = StateFlowKt.MutableStateFlow(ScaleUnits.SCALE_UNITS.get(0));

	public SetupViewModel() {
		// Launched in viewModelScope, so it is cancelled when the view model is cleared.
		BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreferenceInitCoroutine(this, null));
	}
}
