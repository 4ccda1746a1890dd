package app.setup;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import j8.k_2;

import k8.e_2;

import m8.h_2;

import r8.p_2;

import x6.f0_2;

/**
 * This coroutine sets the initial values of the owner's two state flows.
 */
public final class PreferenceInitCoroutine extends h_2
    implements p_2 {
    public final SetupViewModel owner;


    public PreferenceInitCoroutine(final SetupViewModel owner, final e_2 dst) {
      super(2, dst);
      this.owner = owner;
    }


    @Override
    public final Object h(final Object p1, final Object continuation) {
      return ((PreferenceInitCoroutine) l(p1, (e_2) continuation)).p(k_2.a);
    }


    @Override
    public final e_2 l(final Object value, final e_2
        continuation) {
      // Each run gets a new instance bound to the given continuation. The value is ignored.
      return new PreferenceInitCoroutine(owner, continuation);
    }


    @Override
    public final Object p(final Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      f0_2.k0(result);

      // No step suspends, so the body finishes on its first resume and returns k_2.a.
      owner.perDayState.g(k9.b_2.q());
      owner.perUnitState.g(k9.b_2.p());

      return k_2.a;
    }
}
