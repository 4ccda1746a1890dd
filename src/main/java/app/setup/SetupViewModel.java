package app.setup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j1_2;

import e9.e0_2;
import e9.f0_2;

public final class SetupViewModel extends ViewModel {

	/**
	 * Both lists must be non-empty, or get(0) throws on construction.
	 */
	public final e0_2 perDayState = f0_2.a(UsageMethods.AMS.get(0));

	public final e0_2 perUnitState = f0_2.a(ScaleUnits.SCALE_UNITS.get(0));

	public SetupViewModel() {
		// This starts the init coroutine on construction. The coroutine replaces both initial
		// values.
		q8.a_2.s(j1_2.f(this), null, new PreferenceInitCoroutine(this, null), 3);
	}
}
