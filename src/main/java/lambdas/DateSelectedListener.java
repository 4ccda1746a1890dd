/*
 * Bridges the date picker to the time picker on the quit date screen. On confirmation it turns the
 * picked instant into a LocalDate. It then attaches an AchievementClickListener of kind 2 that
 * holds the day and the fragment. Finally it shows the time picker through the fragment's parent
 * fragment manager.
 */
package lambdas;

import app.achievements.AchievementClickListener;

import com.callenor.quitweed.setup.QuitDateFragment;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the quit date picker is confirmed (kind 2). The picker's selection is midnight UTC of
 * the chosen day; that day and the time picker then set the fragment's calendar once the time is
 * confirmed, so the time picker is shown next.
 */
public final class DateSelectedListener extends Lambda<Object> implements Function1<Object, Object> {
    public final Object timePicker;
    public final int kind;
    public final Object target;

    public DateSelectedListener(Object timePicker, int kind, Object target) {
        super(1);
        this.timePicker = timePicker;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object selection) {
        MaterialTimePicker picker = (MaterialTimePicker) timePicker;
        QuitDateFragment fragment = (QuitDateFragment) target;
        // Converting at UTC keeps the picked day; converting the same midnight instant in a zone
        // west of UTC would give the day before.
        LocalDate day = Instant.ofEpochMilli((Long) selection).atZone(ZoneOffset.UTC).toLocalDate();
        picker.addOnPositiveButtonClickListener(new AchievementClickListener(2, picker, day, fragment));
        picker.show(fragment.getParentFragmentManager(), "QK_TAG_TIME_PICKER");
        return Unit.INSTANCE;
    }
}
