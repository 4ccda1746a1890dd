/*
 * Handles a dialog button press in one of two ways, picked by the int code given at construction.
 * Code 0 treats the target as an Activity and asks the system for the notification-posting
 * permission. Any other code treats the target as a SettingsFragment: it stores the current time
 * as the quit date in the default preferences and shows a confirmation snackbar on the fragment's
 * root view. The target's runtime type must match the code, or the cast in onClick fails.
 */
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

import runtime.Intrinsics;

import databinding.ScrollingScreenBinding;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;
import com.callenor.quitweed.settings.SettingsFragment;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

public final class ActionDialogListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 requests the permission, and every other value resets the
     * quit date.
     */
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
                Intrinsics.checkNotNullParameter("$activity", activity);
                // 183 is the request code the activity's permission-result callback receives with
                // the user's answer.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 183);
                dialog.dismiss();
                break;

            default:
                SettingsFragment settingsFragment = (SettingsFragment)target;
                int i = SettingsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter("this$0", settingsFragment);
                long currentTime = System.currentTimeMillis();
                SharedPreferences defaultPrefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
                // commit() writes synchronously, so the new quit date is stored before the
                // confirmation is shown.
                defaultPrefs.edit().putLong("QW_KEY_QUIT_DATE", currentTime).commit();

                // The fragment's binding is read directly, so this branch relies on the fragment's
                // view being created when the button is pressed.
                ScrollingScreenBinding binding = settingsFragment.binding;
                Intrinsics.checkNotNull(binding);
                View view = binding.getRoot();
                CharSequence text = view.getResources().getText(R.string.settings_restart_qd_confirmation);
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        }
    }
}
