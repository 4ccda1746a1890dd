/*
 * Coroutine body that SetupViewModel launches from its constructor. It copies the saved usage
 * method and scale unit from AppPreferences into the view model's perDayState and perUnitState,
 * replacing the first-entry defaults.
 */
package app.setup;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import prefs.AppPreferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import runtime.Intrinsics;

public final class PreferenceInitCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
    public final SetupViewModel owner;


    public PreferenceInitCoroutine(final SetupViewModel owner, final Continuation dst) {
      super(2, dst);
      this.owner = owner;
    }


    @Override
    public final Object invoke(final Object p1, final Object continuation) {
      // create builds a fresh instance bound to the same owner, then its body runs at once with
      // Unit as the resume value.
      return ((PreferenceInitCoroutine) create(p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Continuation create(final Object value, final Continuation
        continuation) {
      return new PreferenceInitCoroutine(owner, continuation);
    }


    @Override
    public final Object invokeSuspend(final Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine is resumed with a failure result instead of running the body.
      Intrinsics.throwOnFailure(result);

      // No step suspends, so the body finishes on its first resume and returns Unit.INSTANCE.
      owner.perDayState.setValue(AppPreferences.getUsageMethod());
      owner.perUnitState.setValue(AppPreferences.getScaleUnit());

      return Unit.INSTANCE;
    }
}
