/*
 * Checks the numbers on the achievements tab for one usage profile, then again after the unit,
 * currency, amount and price are changed in preferences. The test seeds the preferences and opens
 * the tab through the bottom navigation. It reads the count prefix and percentage from the bound
 * rows. Leaving for stats and coming back rebuilds the list from the new values.
 */
package com.callenor.quitweed.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The very tall screen makes the RecyclerView bind rows up to index 11.
 * findViewHolderForAdapterPosition returns null for rows that were not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AchievementsTabTest {
    // Rows: doses 10, 50, 100, 500, 1000 | amount 5, 25, 100, 500 | money 50, 250, 1000, 5000.
    @Test
    public void rowsShowScaledProgressAndRescaleWhenUnitAndCurrencyChange() {
        // 4 doses a day, 0.5 g a dose, 10 USD a gram; quit 3 days and 1 hour ago.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("QW_KEY_DEFAULT_PREFS", 0);
        // 73 hours is about 3.04 days. Rows 0-4 are doses, 5-8 amount and 9-12 money. For example,
        // row 1 needs 50 / 4 = 12.5 days, and 3.04 / 12.5 = 24.3 % shows as "24 %".
        prefs.edit().putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).putBoolean("QW_KEY_PERMISSIONS", false)
                .putLong("QW_KEY_QUIT_DATE", System.currentTimeMillis() - (73 * 3_600_000L))
                .putFloat("QW_KEY_DOSES_PER_DAY", 4f).putFloat("QW_KEY_AMOUNT_PER_DOSE", 0.5f)
                .putFloat("QW_KEY_COST_PER_UNIT", 10f).putInt("QW_KEY_SCALE_UNIT_ID", 0)
                .putInt("QW_KEY_CURRENCY_FULL", 0).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.achievements_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.achievementsRecyclerView);

        // 5 dose rows, 4 amount rows and 4 money rows make 13.
        assertEquals(13, list.getAdapter().getItemCount());
        // 10 doses at 4 a day take 2.5 days, already passed, so the first row is full.
        assertEquals("100 %", text(list, 0, R.id.textViewProgress));
        assertRow(list, 1, "50 ", "24 %");   // 50 doses take 12.5 days
        assertRow(list, 6, "25 ", "24 %");   // 25 g at 2 g a day
        assertRow(list, 10, "250 ", "24 %"); // 250 USD at 20 USD a day
        assertTrue(text(list, 10, R.id.achievement_description).contains(
                activity.getString(R.string.currency_usd_name)));

        // Milligrams (x250) and Swedish krona (x10): 500 mg a dose, 0.5 SEK a mg.
        prefs.edit().putInt("QW_KEY_SCALE_UNIT_ID", 2).putInt("QW_KEY_CURRENCY_FULL", 20)
                .putFloat("QW_KEY_AMOUNT_PER_DOSE", 500f).putFloat("QW_KEY_COST_PER_UNIT", 0.5f).commit();
        // Going through another tab recreates the achievements screen, which reads the new
        // preferences. The list is looked up again because the old view belonged to the screen
        // that was destroyed.
        nav.setSelectedItemId(R.id.stats_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        nav.setSelectedItemId(R.id.achievements_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.achievementsRecyclerView);

        assertRow(list, 1, "50 ", "24 %");       // doses do not scale
        // 6,250 mg at 2,000 mg a day take 3.125 days, and 3.04 / 3.125 = 97.3 %.
        assertRow(list, 6, "6,250 ", "97 %");    // 6,250 mg at 2,000 mg a day
        // 10,000 SEK at 1,000 SEK a day take 10 days, and 3.04 / 10 = 30.4 %.
        assertRow(list, 11, "10,000 ", "30 %");  // 10,000 SEK at 1,000 SEK a day
        assertTrue(text(list, 11, R.id.achievement_description).contains(
                activity.getString(R.string.currency_sek_name)));
    }

    private static void assertRow(RecyclerView list, int position, String countPrefix, String percent) {
        String description = text(list, position, R.id.achievement_description);
        // The prefix includes its trailing space, so "50 " does not match a "500 " description.
        // The failure message shows the whole description.
        assertTrue(description, description.startsWith(countPrefix));
        assertEquals(percent, text(list, position, R.id.textViewProgress));
    }

    private static String text(RecyclerView list, int position, int id) {
        // A row that was not laid out has no view holder, and this line then throws a
        // NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
