/*
 * Adapts one wrapped object, held in target, to many callback interfaces at once, and kind records
 * which role an instance plays. Each interface method casts target to the type it needs without
 * checking, so calling a method on an instance built with another target fails with
 * ClassCastException. Only onResult and onApplyInsets branch on kind: onResult sends kind 10 to
 * fragment intent-sender results and any other kind to a billing activity, and onApplyInsets sends
 * kind 20 to an app bar layout and any other kind to a transient bar. The typed constructors fix
 * kind and target as a pair, while the int-only constructor builds the target itself. Both fields
 * are final, so the role cannot change after construction.
 */
package app.wrappers;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import ads.AdsRuntime;

import bar.BarController;

import boundary.BoundaryProxies;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig$Flag;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.internal.ads.nh;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.sh;
import com.google.android.gms.internal.ads.x11;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.material.appbar.AppBarLayout;

import config.FlagRegistry;

import emoji.LoadTask;
import emoji.MetadataLoader;
import emoji.NamedThreadFactory;

import fragment.FragmentHost;
import fragment.FragmentNode;
import fragment.FragmentRouter;
import fragment.LaunchedFragment;

import handler.AsyncHandlers;

import inject.ValueProvider;

import inputmethod.ContentInfoImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import loading.LoadCallback;

import logging.AdLog;
import logging.AsyncStarter;

import menu.CascadingPopup;
import menu.HoverSubmenuTask;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import pager.PageListener;

import registry.FragmentRegistry;

import result.ActivityOutcome;
import result.ResultCallback;

import scheduling.PriorityConfig;
import scheduling.SchedulerSettings;

import signals.InitResult;
import signals.SignalGenerator;

import snackbar.TransientBar;

import tasks.PendingTask;

import threads.WorkerThread;

import time.TimeSource;

import tracking.EventLogger;

import view.Insets;
import view.InsetsListener;
import view.ViewSupport;

import widget.ItemHoverListener;
import widget.ScrollStateListener;

/** Shared callback whose behaviour is selected by {@code kind}; {@code target} holds the object it works on. */
public class MultiplexCallback implements MenuCallback, ItemHoverListener, ScrollStateListener, ContentInfoImpl,
        MetadataLoader, ResultCallback, com.google.android.datatransport.runtime.dagger.internal.b_2, AsyncStarter,
        x11, PageListener, InsetsListener {
    /**
     * Role selector; besides the two branching methods, only the int-only constructor reads it, to
     * decide what target to build.
     */
    public final int kind;
    /**
     * The wrapped object whose runtime type must match whichever interface method gets called.
     */
    public final Object target;

    /**
     * General form for callers that supply role and target together; ToolbarWidgetWrapper passes 0
     * and itself so onMenuModeChange can reach its decor and window callback.
     */
    public MultiplexCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns a boundary invocation handler into a WebMessagePortBoundaryInterface proxy through
     * BoundaryProxies.castTo and stores that proxy, with kind 11.
     */
    public MultiplexCallback(InvocationHandler handler) {
        kind = 11;
        target = (WebMessagePortBoundaryInterface) BoundaryProxies.castTo(WebMessagePortBoundaryInterface.class,
                handler);
    }

    public MultiplexCallback(BarController bar) {
        kind = 3;
        target = bar;
    }

    /**
     * Kind 19 gets an empty HashMap; every other kind gets a Handler on the main looper built in
     * asynchronous mode. The reflective exceptions named in the signature are all caught inside,
     * and only the unwrapped cause of an InvocationTargetException escapes.
     */
    public MultiplexCallback(int kind) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        this.kind = kind;
        if (kind != 19) {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler;
            if (Build.VERSION.SDK_INT >= 28) {
                handler = AsyncHandlers.createAsync(mainLooper);
            } else {
                // Before API 28 the async Handler constructor is only reachable through reflection
                try {
                    handler = (Handler) Handler.class
                            .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                            .newInstance(mainLooper, null, Boolean.TRUE);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    // A missing or inaccessible constructor is not fatal: the fallback is an
                    // ordinary synchronous Handler on the same main looper.
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    handler = new Handler(mainLooper);
                } catch (InvocationTargetException e) {
                    // An exception thrown by the Handler constructor itself is unwrapped so
                    // callers see the original RuntimeException or Error; a checked cause is
                    // wrapped in a new RuntimeException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                }
            }
            target = handler;
            return;
        }
        target = new HashMap<>();
    }

    public MultiplexCallback(Object contentInfo) {
        kind = 6;
        // Taking Object keeps InputContentInfo out of callers' signatures; an argument of another
        // type fails here at construction instead of in a later getter.
        target = (InputContentInfo) contentInfo;
    }

    public MultiplexCallback(Context context) {
        kind = 8;
        // Only the application context is kept, not the context passed in.
        target = context.getApplicationContext();
    }

    /**
     * Failure path of SignalGenerator webview initialization: it reports the error, logs an "sgf"
     * event with the failure message and the current attempt count, then retries only when the
     * registry flag keyed by sh.O8 is true and the generator is not yet marked initialized.
     */
    @Override
    public final void E(Throwable error) {
        AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        EventLogger.log(((SignalGenerator) target).reporter, "sgf", new Pair<>("sgf_reason", error.getMessage()),
                new Pair<>("se", "query_g"), new Pair<>("ad_format", AdFormat.BANNER.name()),
                new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"),
                new Pair<>("sgi_rn", Integer.toString(((SignalGenerator) target).initAttempts.get())));
        AdLog.error("Failed to initialize webview for loading SDKCore. ", error);
        nh enabledFlag = sh.O8;
        FlagRegistry registry = FlagRegistry.instance;
        if ((Boolean) registry.flags.get(enabledFlag) && !((SignalGenerator) target).initialized.get()) {
            // getAndIncrement returns the count before this attempt, so with a limit of 3 under
            // sh.P8, attempts 0, 1 and 2 call initializeWebView again and the failure seen at
            // count 3 stops retrying.
            int attempt = ((SignalGenerator) target).initAttempts.getAndIncrement();
            nh retryLimitFlag = sh.P8;
            if (attempt < ((Integer) registry.flags.get(retryLimitFlag)).intValue()) {
                ((SignalGenerator) target).initializeWebView();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {}

    @Override
    public final Object getContent() {
        return (InputContentInfo) target;
    }

    @Override
    public final void onResult(Object value) {
        switch (this.kind) {
            case 10:
                {
                    ActivityOutcome outcome = (ActivityOutcome) value;
                    // The head of the pending sender queue supplies the fragment who-id and
                    // request code for this result; an empty queue means a result with no recorded
                    // launch, which is only logged.
                    LaunchedFragment launched =
                            (LaunchedFragment) ((FragmentRouter) target).pendingIntentSenders.pollFirst();
                    if (launched == null) {
                        Log.w("FragmentManager", "No IntentSenders were started for " + this);
                    } else {
                        FragmentRegistry fragments = ((FragmentRouter) target).activeFragments;
                        String who = launched.who;
                        FragmentNode node = fragments.findByWho(who);
                        // A fragment that is no longer registered drops the result with a warning
                        // instead of failing.
                        if (node == null) {
                            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
                        } else {
                            int resultCode = outcome.resultCode;
                            node.onActivityResult(launched.requestCode, resultCode, outcome.data);
                        }
                    }
                    return;
                }
            default:
                {
                    // Billing path: the response code is parsed from the result intent and
                    // forwarded with the intent extras to the activity's receiver if one is set,
                    // and the activity finishes in every case.
                    ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
                    ActivityOutcome outcome = (ActivityOutcome) value;
                    activity.getClass();
                    Intent intent = outcome.data;
                    int responseCode =
                            com.google.android.gms.internal.play_billing.r_2.b(intent, "ProxyBillingActivityV2").a;
                    ResultReceiver receiver = activity.U;
                    if (receiver != null) {
                        receiver.send(responseCode, intent == null ? null : intent.getExtras());
                    }
                    int resultCode = outcome.resultCode;
                    // -1 is Activity.RESULT_OK; any other result code, or a nonzero billing
                    // response, is logged, but it has already been forwarded above.
                    if (resultCode != -1 || responseCode != 0) {
                        com.google.android.gms.internal.play_billing.r_2.f("ProxyBillingActivityV2",
                                "Alternative billing only dialog finished with resultCode " + resultCode
                                + " and billing's responseCode: " + responseCode);
                    }
                    activity.finish();
                    return;
                }
        }
    }

    /**
     * Success counterpart of E: when the flag keyed by sh.O8 is on, it logs an "sgs" event with
     * the same fields as the failure event minus the reason and marks the generator initialized,
     * which stops E from retrying. With the flag off nothing is marked, and E does not retry
     * either.
     */
    @Override
    public final void d(Object value) {
        InitResult initResult = (InitResult) value;
        AdLog.debug("Initialized webview successfully for SDKCore.");
        nh enabledFlag = sh.O8;
        if ((Boolean) FlagRegistry.instance.flags.get(enabledFlag)) {
            rc0 reporter = ((SignalGenerator) target).reporter;
            Pair[] pairs = new Pair[5];
            pairs[0] = new Pair<>("se", "query_g");
            pairs[1] = new Pair<>("ad_format", AdFormat.BANNER.name());
            pairs[2] = new Pair<>("rtype", Integer.toString(6));
            pairs[3] = new Pair<>("scar", "true");
            SignalGenerator generator = (SignalGenerator) target;
            pairs[4] = new Pair<>("sgi_rn", Integer.toString(generator.initAttempts.get()));
            EventLogger.log(reporter, "sgs", pairs);
            ((SignalGenerator) target).initialized.set(true);
        }
    }

    @Override
    public final Uri getContentUri2() {
        return ((InputContentInfo) target).getContentUri();
    }

    /**
     * Starts a new WorkerThread for the value and returns true at once, so the result does not
     * reflect whether the work succeeds.
     */
    @Override
    public final boolean startAsync(String value) {
        new WorkerThread(1, value).start();
        return true;
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem item) {
        // Never consumes a menu selection.
        return false;
    }

    /**
     * Builds scheduler settings from the clock given by the wrapped provider, with one
     * PriorityConfig per priority: DEFAULT has delta 30000 ms, HIGHEST 1000 ms and VERY_LOW
     * 86400000 ms (24 h), and all three cap maxAllowedDelay at 86400000 ms.
     */
    @Override
    public final Object get() {
        TimeSource clock = (TimeSource) ((ValueProvider) target).get();
        u4_2 builder = new u4_2(23);
        Priority defaultPriority = Priority.DEFAULT;
        ValueBuilder defaultBuilder = new ValueBuilder(17);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        defaultBuilder.delta = 30000L;
        defaultBuilder.maxAllowedDelay = 86400000L;
        PriorityConfig defaultConfig = defaultBuilder.build();
        ((Map) builder.B).put(defaultPriority, defaultConfig);
        Priority highestPriority = Priority.HIGHEST;
        ValueBuilder highestBuilder = new ValueBuilder(17);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        highestBuilder.delta = 1000L;
        highestBuilder.maxAllowedDelay = 86400000L;
        PriorityConfig highestConfig = highestBuilder.build();
        ((Map) builder.B).put(highestPriority, highestConfig);
        Priority lowPriority = Priority.VERY_LOW;
        ValueBuilder lowBuilder = new ValueBuilder(17);
        Set emptyFlags = Collections.emptySet();
        if (emptyFlags == null) {
            throw new NullPointerException("Null flags");
        }
        lowBuilder.flags = emptyFlags;
        lowBuilder.delta = 86400000L;
        lowBuilder.maxAllowedDelay = 86400000L;
        SchedulerConfig$Flag[] flags = {SchedulerConfig$Flag.DEVICE_IDLE};
        // VERY_LOW first gets the empty set, and this immutable DEVICE_IDLE set then replaces it,
        // so only that priority carries a flag.
        Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        lowBuilder.flags = idleFlags;
        PriorityConfig lowConfig = lowBuilder.build();
        ((Map) builder.B).put(lowPriority, lowConfig);
        builder.A = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // The three entries must cover every value of Priority; a Priority value without an entry
        // here makes this throw IllegalStateException.
        if (((Map) builder.B).keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map configs = (Map) builder.B;
        // The filled map goes to the settings and the builder gets a fresh map, so later puts on
        // the builder cannot change the returned settings.
        builder.B = new HashMap<>();
        TimeSource builtClock = (TimeSource) builder.A;
        return new SchedulerSettings(builtClock, configs);
    }

    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) target).getDescription();
    }

    @Override
    public final void initEmojiCompat(LoadCallback callback) {
        // Metadata loads on at most one background thread: zero core threads plus core timeout let
        // that thread exit after 15 s idle, and the executor is handed to LoadTask along with this
        // loader and the callback.
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(),
                threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new LoadTask(0, this, callback, executor));
    }

    @Override
    public final void requestPermission2() {
        ((InputContentInfo) target).requestPermission();
    }

    @Override
    public final Uri getLinkUri2() {
        return ((InputContentInfo) target).getLinkUri();
    }

    @Override
    public final void onMenuModeChange(MenuModel menuModel) {
        // When the toolbar's p() check is true the panel is reported closed; otherwise it is
        // prepared with panel id 0 and reported opened as 108 only if preparation succeeds.
        if (((ToolbarWidgetWrapper) target).decor.toolbar.p()) {
            ((ToolbarWidgetWrapper) target).windowCallback.onPanelClosed(108, menuModel);
        } else if (((ToolbarWidgetWrapper) target).windowCallback.onPreparePanel(0, null, menuModel)) {
            ((ToolbarWidgetWrapper) target).windowCallback.onMenuOpened(108, menuModel);
        }
    }

    @Override
    public final void onItemHoverEnter(MenuModel hovered, MenuEntry item) {
        // Finds the hovered menu in the shown cascade and schedules a task that knows the next
        // deeper menu; with shown menus A, B and C, hovering B captures C, hovering C captures
        // null, and a menu not shown at all schedules nothing.
        Handler handler = ((CascadingPopup) target).handler;
        ShownMenu noMenu = null;
        // A null token clears every pending callback on the handler, not only this menu's, so only
        // the latest hover can fire.
        handler.removeCallbacksAndMessages(null);
        int size = ((CascadingPopup) target).shownMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (hovered == ((ShownMenu) ((CascadingPopup) target).shownMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        ShownMenu next = index < ((CascadingPopup) target).shownMenus.size()
                ? (ShownMenu) ((CascadingPopup) target).shownMenus.get(index) : noMenu;
        HoverSubmenuTask task = new HoverSubmenuTask(this, next, item, hovered, 0);
        // The submenu opens 200 ms after the hover starts
        long uptime = SystemClock.uptimeMillis() + 200L;
        ((CascadingPopup) target).handler.postAtTime(task, hovered, uptime);
    }

    @Override
    public void onPageSelected(int position) {}

    @Override
    public final void onItemHoverExit(MenuModel hovered, MenuItem item) {
        ((CascadingPopup) target).handler.removeCallbacksAndMessages(hovered);
    }

    @Override
    public final Insets onApplyInsets(View view, Insets insets) {
        switch (kind) {
            case 20:
                {
                    // App bar path: insets are kept only while the layout fits system windows, and
                    // redraw and relayout happen only when the stored value changes, so identical
                    // repeated insets do no work; the insets are returned unconsumed.
                    AppBarLayout layout = (AppBarLayout) target;
                    layout.getClass();
                    WeakHashMap viewState = ViewSupport.viewState;
                    Insets applied;
                    if (layout.getFitsSystemWindows()) {
                        applied = insets;
                    } else {
                        applied = null;
                    }
                    if (!Objects.equals(layout.F, applied)) {
                        layout.F = applied;
                        layout.setWillNotDraw(!(layout.T != null && layout.getTopInset() > 0));
                        layout.requestLayout();
                    }
                    return insets;
                }
            default:
                ((TransientBar) target).extraBottomInset = insets.bottomInset();
                ((TransientBar) target).extraLeftInset = insets.leftInset();
                ((TransientBar) target).extraRightInset = insets.rightInset();
                ((TransientBar) target).updateMargins();
                return insets;
        }
    }

    @Override
    public void onScrolled(int position, float offset) {}

    public final FragmentRouter getFragmentManager() {
        return ((FragmentHost) target).fragmentManager;
    }

    public final void noteStateNotSaved() {
        ((FragmentHost) target).fragmentManager.noteStateNotSaved();
    }

    /**
     * Runs under the controller's monitor, so concurrent uncaught exceptions are handled one at a
     * time. The report work is queued as a task and passed to z_2.a; a timeout is logged as
     * failure to fetch settings, any other exception is logged, and neither is rethrown.
     */
    public final void handleUncaughtException(com.google.firebase.crashlytics.internal.settings.c_2 settings,
            Thread thread, Throwable error) {
        com.google.firebase.crashlytics.internal.common.n_2 controller =
                (com.google.firebase.crashlytics.internal.common.n_2) target;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
            // 3 is Log.DEBUG, so this line appears only when debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The timestamp is taken before the task is queued, so it marks when handling began,
            // not when the task runs.
            long currentTimeMillis = System.currentTimeMillis();
            PendingTask task = controller.e.C(new com.google.firebase.crashlytics.internal.common.k_2(controller,
                    currentTimeMillis, error, thread, settings));
            try {
                com.google.firebase.crashlytics.internal.common.z_2.a(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }
}
