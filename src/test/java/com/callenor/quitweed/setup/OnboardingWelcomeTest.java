/*
 * Tests the welcome screen in two cases: as the first onboarding step on a fresh install, and when
 * it is opened again from settings. On a fresh start MainActivity hands over to OnboardingActivity
 * by intent, which the test builds itself before checking the welcome texts, the lists and the
 * quote, the card that can be shown and hidden, and the move to the currency screen. From
 * settings, the same screen labels its button "Done" and goes back to settings.
 */
package com.callenor.quitweed.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingWelcomeTest {
    @Test
    public void freshStartShowsWelcomeAndNextOpensCurrency() {
        // With empty preferences MainActivity starts onboarding at once; the intent is read back
        // and not launched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent onboarding = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.welcome_text_part_1), text(activity.findViewById(R.id.welcome_text_part_1)));
        LinearLayout features = activity.findViewById(R.id.app_features).findViewById(R.id.listItems);
        // The features list is filled with one view per entry, so a child's position is the
        // entry's place in the list.
        assertEquals("Shows the health milestones you reach", text(features.getChildAt(1)));
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.welcome_weed_facts).findViewById(R.id.listItems)).getChildCount());
        View quote = activity.findViewById(R.id.quoteView);
        assertEquals(activity.getString(R.string.welcome_quote_text), text(quote.findViewById(R.id.quote)));
        assertEquals("— Confucius", text(quote.findViewById(R.id.quoteAuthor)));
        // The quote has no source link here, so that view stays hidden.
        assertEquals(View.GONE, quote.findViewById(R.id.quoteUrl).getVisibility());

        // The view stands for a group of views that are shown and hidden together.
        View cardGroupMember = activity.findViewById(R.id.old_weed_label);
        assertEquals(View.GONE, cardGroupMember.getVisibility());
        // The toggles change visibility directly on click, so no looper drain is needed before
        // checking.
        activity.findViewById(R.id.show).performClick();
        assertEquals(View.VISIBLE, cardGroupMember.getVisibility());
        activity.findViewById(R.id.introduction_optional).performClick();
        assertEquals(View.GONE, cardGroupMember.getVisibility());

        Button next = activity.findViewById(R.id.button_next);
        assertEquals("Next", next.getText().toString());
        // Next goes through the onboarding navigation host, so the looper is drained before the
        // destination is read.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.currencyFragment, Navigation.findNavController(activity, R.id.nav_host_fragment_content_onboarding)
                .getCurrentDestination().getId());
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void introductionFromSettingsSaysDoneAndReturnsToSettings() {
        // An onboarded profile with a quit date of now is enough for MainActivity to stay on its
        // own screens and open settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0).edit()
                .putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putLong("QW_KEY_QUIT_DATE", System.currentTimeMillis()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.settingsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.settings_item_introduction).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Button done = activity.findViewById(R.id.button_next);
        // Reached from settings, the welcome screen's button says "Done", and pressing it goes
        // back instead of moving forward.
        assertEquals("Done", done.getText().toString());
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.settingsFragment, Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId());
        // The introduction row is on screen again, which shows the settings layout was rebuilt
        // after going back.
        assertTrue(activity.findViewById(R.id.settings_item_introduction).isShown());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
