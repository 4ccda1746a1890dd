/*
 * Routes one-argument callbacks to a behavior chosen by an integer kind, and each kind casts the
 * shared target to a different type. invoke is the single entry point: it switches on kind and
 * returns a computed value for the pure kinds (membership test, formatting, substring, error
 * remapping) and Unit for the side-effect kinds. Button-text updates go to setBuyButtonText, and
 * error or completion handling goes to handleError. Both helpers switch on the same kind again, so
 * the kind passed to the constructor must match the runtime type of target, or a cast fails with
 * ClassCastException.
 */
package app.datastore;

import android.os.Bundle;
import android.view.View;

import databinding.ScrollingScreenBinding;
import com.google.android.material.button.MaterialButton;
import com.callenor.quitweed.R;
import com.callenor.quitweed.info.InformationFragment;
import com.callenor.quitweed.info.phases.tip.Phase2TipsListFragment;
import com.callenor.quitweed.settings.ProVersionFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import completion.CompletionTarget;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;
import navhost.EntryObserver;
import navhost.HostNavigator;
import navigation.BackStackEntry;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import runtime.Intrinsics;
import app.tips.TipCategory;
import databinding.FragmentInformationBinding;
import androidx.core.view.ViewCompat;

public final class CallbackAdapter extends Lambda implements Function1 {

  /**
   * Selects the branch in invoke, setBuyButtonText and handleError; invoke names kinds 0 through
   * 10.
   */
  public final int kind;
  /**
   * Receiver for the selected branch; every branch casts it without an instanceof check.
   */
  public final Object target;

  public CallbackAdapter(int kind, Object target) {
    super(1);
    this.kind = kind;
    this.target = target;
  }

  public final void setBuyButtonText(String price) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // Kind 4 writes into the information screen's overlay button, while kind 6 and any other
      // kind reach default and expect a ProVersionFragment target.
      case 4:
        FragmentInformationBinding infoBinding = ((InformationFragment) target).binding;
        Intrinsics.checkNotNull((Object)infoBinding);
        MaterialButton buyButton = (MaterialButton) ((ScrollingScreenBinding) infoBinding.overlay).e;
        // The price fills the placeholder of the buy-pro string resource, so both screens share
        // one format.
        buyButton.setText(buyButton.getResources().getString(R.string.settings_buy_pro_with_placeholder,  price));
        return;
      default:
        ScrollingScreenBinding proBinding = ((ProVersionFragment) target).binding;
        Intrinsics.checkNotNull((Object)proBinding);
        MaterialButton buttonBuy = (MaterialButton) proBinding.e;
        buttonBuy.setText(buttonBuy.getResources().getString(R.string.settings_buy_pro_with_placeholder,  price));
    }
  }

  public final void handleError(Throwable t) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        // A non-null cause publishes a terminal FinalState; a null cause skips that but still runs
        // the removal below.
        if (t != null) {
          ((FileDataStore) target).stateFlow.setValue(new FinalState(t));
        }
        Object lock =  FileDataStore.activeFilesLock;
        FileDataStore store = (FileDataStore) target;
        // activeFiles and its lock are static, so every store's removal is serialized on one
        // shared lock; the key is the file's absolute path.
        synchronized (lock) {
          FileDataStore.activeFiles.remove(store.getFile().getAbsolutePath());
        }
        return;
      default: 
        throw null;
      case 10: 
        ((CompletionTarget) target).complete();
    }
  }

  @Override
  public final Object invoke(Object obj) {
      Unit unit = Unit.INSTANCE;
      Object object = null;
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
        case 0: 
          this.handleError((Throwable)obj);
          return unit;
        case 1: {
          Map.Entry entry = (Map.Entry) obj;
          Intrinsics.checkNotNullParameter("entry", entry);
          // Yields whether the target collection holds the transition name of this entry's view.
          View value = (View) entry.getValue();
          // reading the field initializes the view helper class
          // Reading ViewRegistry.views first initializes the view helper before the tree is
          // walked.
          return CollectionsKt.contains((Iterable) ((Collection) target), ViewCompat.getTransitionName(value));
        }
        case 2: 
          String s = (String) obj;
          Intrinsics.checkNotNullParameter("key", s);
          // Yields true for a key that the deep link does not list among its argument names, and
          // false for one it does.
          NavDeepLink deepLink = (NavDeepLink) target;
          // The link's own list of those names (its path, query and fragment names are private).
          return !deepLink.getArgumentsNames$navigation_common_release().contains(s);

        case 3: 
          Intrinsics.checkNotNullParameter("entry", (BackStackEntry) obj);
          return new EntryObserver(((HostNavigator) target), ((BackStackEntry) obj));

        case 4: 
          this.setBuyButtonText((String) obj);
          return unit;

        case 5: 
          Intrinsics.checkNotNullParameter("clickedItem", ((TipCategory) obj));

          Bundle args = new Bundle();
          NavController navController = NavHostFragment.findNavController((Phase2TipsListFragment) target);
          Intrinsics.checkNotNullParameter("<this>", navController);
          NavDestination destination = navController.getCurrentDestination();
          // The navigation runs only when there is a current destination that defines this action;
          // otherwise the click does nothing, and navigate is never handed an action the current
          // destination lacks.
          if (destination != null) {
            if (destination.getAction(R.id.action_phase2TipsListFragment_to_phase2TipsFragment) != null) {
              navController.navigate(R.id.action_phase2TipsListFragment_to_phase2TipsFragment, args, null);
            }
          }
          return unit;

        case 6: 
          this.setBuyButtonText((String) obj);
          return unit;

        case 7: 
          // A self-reference is rendered as a placeholder instead of being formatted, which would
          // otherwise recurse back into the collection's own toString without end.
          return obj == (AbstractCollection) target ? "(this Collection)" : String.valueOf(obj);

        case 8: 
          IntProgression range = (IntRange) obj;
          Intrinsics.checkNotNullParameter("it", range);
          CharSequence charSequence = (CharSequence) target;
          Intrinsics.checkNotNullParameter("<this>", charSequence);
          // The range is inclusive, so the end index is last plus one: for 2..4 the call is
          // subSequence(2, 5), giving three characters.
          return charSequence.subSequence(Integer.valueOf(range.getFirst()), Integer.valueOf(range.getLast()).intValue() + 1).toString();
        case 9: 
          Throwable t = (Throwable) obj;
          Object block = (Function1) target;

          Object failure;
          try {
              Throwable newFailure = (Throwable) ((Function1) block).invoke(t);

              // The replacement is kept only if its message equals the original's message or the
              // original's toString(); with original message "timeout", a replacement saying
              // "timeout" is kept and one saying "other" gives null.
              if (Intrinsics.areEqual(t.getMessage(), newFailure.getMessage()) ||
                      Intrinsics.areEqual(newFailure.getMessage(), t.toString())) {
                  failure = newFailure;
              } else {
                failure = null;
              }
          } catch (Throwable e) {
              // A throwing block is wrapped as a Failure, which the return below turns into null,
              // so the block's exception never escapes this kind.
              failure = Intrinsics.createFailure(e);
          }
          return (Throwable) (failure instanceof Failure ? object : failure);

        case 10: 
          this.handleError((Throwable)obj);
          return unit;
      }
      // Kinds outside 0 to 10 reach this call, and handleError handles only kinds 0 and 10
      // explicitly.
      this.handleError((Throwable)obj);
      return unit;

  }
}
