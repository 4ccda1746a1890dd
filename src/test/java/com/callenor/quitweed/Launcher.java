/*
 * Drives the app from its manifest launcher entry through every activity it starts and can replay
 * scripted steps along the way. At the end it prints the visible texts and saves a picture of the
 * last screen. start builds the launch activity and passes each activity to follow, which swaps in
 * whatever activity was started in front of it. Each scripted step is followed by draining the
 * main looper and another call to follow, so taps that open screens move the current activity
 * forward. printTexts walks the view tree depth first and prints texts only from views that are
 * shown.
 */
package com.callenor.quitweed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way Android does, with Robolectric as the host (README, "Start"): the launcher activity that the
 * manifest declares, then each activity the app itself starts. Optional -Dclicks=step,step,... acts on the way as a
 * person would: a view's id name taps it, name=text types the text into it (in a shown dialog first, else the
 * activity). Prints the texts on screen and writes the screen to -Dpng (default target/screen.png).
 * Not a test: surefire runs it only when named (-Dtest=Launcher).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity from the manifest. If the manifest
        // declares none, the intent is null and the run fails on the next line. asSubclass throws
        // if the named class is not an Activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = follow(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get());
        // An empty property splits to a single empty string, and a doubled comma also yields an
        // empty item; both are skipped.
        for (String step : System.getProperty("clicks", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // The limit of 2 keeps any further '=' in the typed text, so "name=a=b" types "a=b"
            // into the view named by "name".
            String[] part = step.split("=", 2);
            int id = context.getResources().getIdentifier(part[0], "id", context.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is showing is searched before the activity, so a step reaches a
            // dialog's field even if the activity has a view with the same id. isShowing filters
            // out the latest dialog once it has been dismissed.
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            view = view != null ? view : activity.findViewById(id);
            System.out.println("[" + step + (view == null ? ": not on screen]" : "]"));
            // A TextInputLayout is a container, so the text goes into its EditText. A plain
            // TextView gets the text directly. A step without '=' taps any view it finds,
            // including text views.
            if (view instanceof TextInputLayout && part.length > 1) {
                ((TextInputLayout) view).getEditText().setText(part[1]);
            } else if (view instanceof TextView && part.length > 1) {
                ((TextView) view).setText(part[1]);
            } else if (view != null) {
                view.performClick();
            }
            // Draining the looper lets click handlers, fragment transactions and activity starts
            // finish before follow looks for new intents.
            ShadowLooper.idleMainLooper();
            activity = follow(activity);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // createBitmap rejects a width or height of zero, which a root that was never laid out
        // would report. The floor of 1 keeps the capture from throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        // getAbsoluteFile comes first because a bare file name has a null parent. mkdirs then
        // creates the folder, for example target/, when it is missing.
        new File(png).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png);
    }

    /** Starts the activities that the given one started, as Android would, and returns the one in front. */
    private static Activity follow(Activity activity) throws Exception {
        Intent next;
        // Each loop pass consumes one queued intent from the current activity's shadow and builds
        // that activity in full. An intent without a component, such as an implicit settings
        // action, ends the loop and leaves the current activity in front.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        return activity;
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
