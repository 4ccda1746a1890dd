/*
 * Turns a radio button selection on the amount-per-day screen into the matching ScaleUnit and
 * publishes it to the view model's perUnitState.
 */
package app.setup;

import android.widget.RadioGroup;

import com.callenor.quitweed.setup.apd.AmountPerDayFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Iterator;
import java.util.List;

public final class AmountPerDayCheckedListener implements RadioGroup.OnCheckedChangeListener {

	public final AmountPerDayFragment fragment;

	public AmountPerDayCheckedListener(AmountPerDayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		MutableStateFlow mutableStateFlow = fragment.getViewModel().perUnitState;
		List<ScaleUnit> units = ScaleUnits.SCALE_UNITS;
		Iterator<ScaleUnit> it = units.iterator();
		int index = 0;
		// Linear search for the first unit whose id equals checkedId; index ends at -1 when the
		// list runs out, for example for an id that no unit carries.
		while (true) {
			if (!it.hasNext()) {
				index = -1;
				break;
			}
			ScaleUnit next = it.next();
			if (next.id == checkedId) {
				break;
			}
			index++;
		}
		// Falls back to the first unit when no unit matches the checked button.
		mutableStateFlow.setValue(index >= 0 ? units.get(index) : units.get(0));
	}
}
