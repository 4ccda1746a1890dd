package app.reminder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.a1_2;

import checks.NullChecks;

import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.measurement.internal.y_2;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;
import com.callenor.quitweed.settings.SettingsFragment;

import compat.PermissionHelper;

import snackbar.BottomMessage;
import snackbar.BottomMessageCallback;
import snackbar.BottomMessageManager;
import snackbar.BottomMessageRecord;

/**
 * With type 0, target must be an Activity, and notification permission is requested. With any
 * other type, target must be a SettingsFragment, the quit date is reset to now, and a confirmation
 * message is shown. A target of the wrong type throws ClassCastException.
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public ActionDialogListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(type) {
            case 0:
                Activity activity = (Activity)target;
                NullChecks.checkNotNullParameter("$activity", activity);
                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 183);
                dialog.dismiss();
                break;

            default:
                SettingsFragment settingsFragment = (SettingsFragment)target;
                int i = SettingsFragment.defaultIndex;
                NullChecks.checkNotNullParameter("this$0", settingsFragment);
                long currentTime = System.currentTimeMillis();
                QuitWeedApplication application = QuitWeedApplication.Companion;
                SharedPreferences defaultPrefs = y_2.f().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                // commit() writes synchronously, so the new quit date is stored before the message
                // appears.
                defaultPrefs.edit().putLong("QW_KEY_QUIT_DATE", currentTime).commit();

                ty binding = settingsFragment.binding;
                // Throws if the fragment's binding is null.
                NullChecks.checkNotNull(binding);
                View view = binding.a();
                int[] styleAttrs = BottomMessage.STYLE_ATTRS;
                CharSequence text = view.getResources().getText(R.string.settings_restart_qd_confirmation);

                // Walk up the hierarchy to find a container for the message
                ViewGroup group = null;
                // A CoordinatorLayout stops the walk at once, as does a FrameLayout with id
                // android.R.id.content. Any other FrameLayout is kept but the walk continues, so
                // the highest one found wins. If no container is found, the method throws below.
                do {
                    if (view instanceof CoordinatorLayout) {
                        group = (ViewGroup) view;
                        break;
                    }
                    if (view instanceof FrameLayout) {
                        if (view.getId() == android.R.id.content) {
                            group = (ViewGroup) view;
                            break;
                        }
                        group = (ViewGroup) view;
                    }
                    ViewParent parent = view.getParent();
                    if (parent instanceof View) {
                        view = (View) parent;
                    } else {
                        view = null;
                    }
                } while (view != null);
                if (group == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }

                Context context = group.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                TypedArray array = context.obtainStyledAttributes(BottomMessage.STYLE_ATTRS);
                // -1 marks an attribute that the theme does not define. The material layout is
                // used only when both attributes resolve.
                int firstAttrId = array.getResourceId(0, -1);
                int secondAttrId = array.getResourceId(1, -1);
                array.recycle();
                SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(firstAttrId != -1
                        && secondAttrId != -1 ? R.layout.mtrl_layout_snackbar_include
                        : R.layout.design_layout_snackbar_include, group, false);
                BottomMessage snackbar = new BottomMessage(context, group, layout, layout);
                ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(text);
                snackbar.duration = 0;

                BottomMessageManager manager = BottomMessageManager.getInstance();
                int duration = snackbar.duration;
                // -2 passes through unchanged. Other durations go through a1_2.b on API 29 and
                // later.
                if (duration == -2) {
                    duration = -2;
                } else if (Build.VERSION.SDK_INT >= 29) {
                    duration = a1_2.b(snackbar.accessibilityManager, duration);
                }
                BottomMessageCallback callback = snackbar.managerCallback;
                // All queue changes happen under the manager lock. If this callback is already
                // current, only its duration and timeout are refreshed. Otherwise it becomes the
                // pending record, reusing the existing one when it has the same callback.
                synchronized (manager.lock) {
                    if (manager.isCurrent(callback)) {
                        BottomMessageRecord current = manager.current;
                        current.duration = duration;
                        // Removing the old timeout first leaves only one pending timeout for this
                        // record.
                        manager.handler.removeCallbacksAndMessages(current);
                        manager.scheduleTimeout(manager.current);
                    } else {
                        BottomMessageRecord next = manager.next;
                        if (next != null && callback != null && next.callback.get() == callback) {
                            manager.next.duration = duration;
                        } else {
                            manager.next = new BottomMessageRecord(duration, callback);
                        }

                        BottomMessageRecord current = manager.current;
                        // The next message is shown straight away only when nothing is current or
                        // cancel returns false. Otherwise the cancelled current message hands over
                        // later.
                        if (current == null || !manager.cancel(current, 4)) {
                            manager.current = null;
                            manager.showNext();
                        }
                    }
                }
        }
    }
}
