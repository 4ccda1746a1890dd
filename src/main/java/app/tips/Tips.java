/*
 * Fixed list of three tips, for meditation, exercise and journaling. Each entry pairs a title, a
 * description, an array of advice and an image resource.
 */
package app.tips;

import com.callenor.quitweed.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Tips {
    public static final List tips = CollectionsKt.listOf(new Tip[]{
            new Tip(R.string.phase_2_tip_meditation, R.string.phase_2_tip_meditation_description, R.array.phase_2_tip_meditation_advices, R.drawable.normal_dude_meditating),
            new Tip(R.string.phase_2_tip_exercise, R.string.phase_2_tip_exercise_description, R.array.phase_2_tip_exercise_advices, R.drawable.girl_running),
            new Tip(R.string.phase_2_tip_journal, R.string.phase_2_tip_journal_description, R.array.phase_2_tip_journal_advices, R.drawable.journal)
    });
}
