/*
 * One click listener that performs three unrelated actions, chosen by kind. Its owner, item and
 * holder slots hold different types in each case. Kinds 0 and 1 build a detail dialog for an
 * achievement or a health badge, fill it through AchievementAdapter's static bind methods and post
 * a DelayedAction on the main looper. When that dialog closes, a DialogDismissListener of the
 * matching kind runs. Any other kind merges a picked date with the time picker's hour and minute
 * and stores the result in a QuitDateFragment's calendar.
 */
package app.achievements;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.QuitDateFragment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.chrono.ChronoZonedDateTime;
import java.util.Calendar;

import health.HealthBadge;
import health.HealthBadgeViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Intrinsics;

import tasks.DelayedAction;

public final class AchievementClickListener implements View.OnClickListener {
    /**
     * Chooses which action onClick performs and how the three Object slots are cast.
     */
    public final int kind;
    /**
     * The adapter for kinds 0 and 1, or the time picker otherwise.
     */
    public final Object owner;
    /**
     * The Achievement, the HealthBadge or the LocalDate, depending on kind.
     */
    public final Object item;
    /**
     * The row's view holder for kinds 0 and 1, or the QuitDateFragment otherwise. A wrong
     * combination throws ClassCastException in onClick.
     */
    public final Object holder;

    public AchievementClickListener(int kind, Object owner, Object item, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object holder = this.holder;
        Object item = this.item;
        Object owner = this.owner;
        if (kind == 0) {
            AchievementAdapter achievementAdapter = (AchievementAdapter) owner;
            Achievement achievement = (Achievement) item;
            RecyclerView.ViewHolder viewHolder = (AchievementViewHolder) holder;
            Intrinsics.checkNotNullParameter("this$0", achievementAdapter);
            Intrinsics.checkNotNullParameter("$currentItem", achievement);
            Intrinsics.checkNotNullParameter("$holder", viewHolder);
            // The dialog uses the row's context, which the dismiss listener later checks against
            // MainActivity.
            Context context = viewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue("holder.itemView.context", context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Inflated without a parent because it becomes the dialog's content view.
            View inflate = LayoutInflater.from(context).inflate(R.layout.achievement_detail, (ViewGroup) null);
            Intrinsics.checkNotNullExpressionValue("from(context)\n          …achievement_detail, null)", inflate);
            ((ImageView) inflate.findViewById(R.id.achievement_image_view)).setImageResource(achievement.imageResourceId);
            ((TextView) inflate.findViewById(R.id.achievement_title_view)).setText(achievement.name);
            ((TextView) inflate.findViewById(R.id.achievement_description_view)).setText(achievement.describe());
            // Fills the countdown or completed state before the dialog is shown.
            AchievementAdapter.bindAchievement(inflate, achievement);
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs on the main looper and receives the dialog view, the achievement and the same
            // handler.
            handler.post(new DelayedAction(achievementAdapter, inflate, achievement, handler, 12, 0));
            builder.setView(inflate);
            builder.create();
            // Kind 0 on the dismiss listener matches this achievement dialog.
            builder.setOnDismissListener(new DialogDismissListener(context, 0));
            builder.show();
        } else if (kind == 1) {
            AchievementAdapter achievementAdapter2 = (AchievementAdapter) owner;
            HealthBadge healthBadge = (HealthBadge) item;
            RecyclerView.ViewHolder viewHolder2 = (HealthBadgeViewHolder) holder;
            Intrinsics.checkNotNullParameter("this$0", achievementAdapter2);
            Intrinsics.checkNotNullParameter("$currentItem", healthBadge);
            Intrinsics.checkNotNullParameter("$holder", viewHolder2);
            Context context2 = viewHolder2.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue("holder.itemView.context", context2);
            AlertDialog.Builder builder2 = new AlertDialog.Builder(context2);
            View inflate2 = LayoutInflater.from(context2).inflate(R.layout.health_badge_detail, (ViewGroup) null);
            Intrinsics.checkNotNullExpressionValue("from(context)\n          …ealth_badge_detail, null)", inflate2);
            ((ImageView) inflate2.findViewById(R.id.hb_image_view)).setImageResource(healthBadge.imageResourceId);
            ((TextView) inflate2.findViewById(R.id.hb_title_view)).setText(healthBadge.title);
            ((TextView) inflate2.findViewById(R.id.hb_description_view)).setText(healthBadge.description);
            // Same binding step as the achievement branch, but using the badge's target seconds
            // and the health drawables.
            AchievementAdapter.bindHealthBadge(inflate2, healthBadge);
            Handler handler2 = new Handler(Looper.getMainLooper());
            // Same posting as above, with the badge in place of the achievement.
            handler2.post(new DelayedAction(achievementAdapter2, inflate2, healthBadge, handler2, 13, 0));
            builder2.setView(inflate2);
            builder2.create();
            builder2.setOnDismissListener(new DialogDismissListener(context2, 1));
            builder2.show();
        } else {
            MaterialTimePicker timePicker = (MaterialTimePicker) owner;
            LocalDate localDate = (LocalDate) item;
            QuitDateFragment quitDateFragment = (QuitDateFragment) holder;
            Intrinsics.checkNotNullParameter("$timePicker", timePicker);
            Intrinsics.checkNotNullParameter("this$0", quitDateFragment);
            // The picked day and the picker's hour and minute are read in the device's default
            // zone. For example, a day with 21:30 selected becomes that day's 21:30 local time.
            ChronoZonedDateTime atZone = LocalDateTime.of(localDate, LocalTime.of(timePicker.getHour(), timePicker.getMinute())).atZone(ZoneId.systemDefault());
            Calendar calendar = quitDateFragment.calendar;
            // The fragment's calendar must already be initialised. Otherwise this throws an
            // uninitialised-property error.
            if (calendar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
            calendar.setTimeInMillis(atZone.toInstant().toEpochMilli());
            // Runs after the calendar is updated, so the button reflects the new instant.
            quitDateFragment.updateDateButton();
        }
    }
}
