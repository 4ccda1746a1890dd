/*
 * Any SetupMode constant other than the two listed keeps label 0.
 */
package app.setup;

import com.callenor.quitweed.setup.SetupMode;

// Switch labels for SetupMode constants: ONBOARDING is 1, UPDATE is 2.
public abstract class SetupModeMap {
	public static final int[] $SwitchMap$com$callenor$quitweed$setup$SetupMode;

	static {
		int[] labels = new int[SetupMode.values().length];
		try {
			labels[SetupMode.ONBOARDING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// Each NoSuchFieldError guard lets a constant that is missing at run time leave its slot
		// at 0 without failing class initialization.
		try {
			labels[SetupMode.UPDATE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$callenor$quitweed$setup$SetupMode = labels;
	}
}
