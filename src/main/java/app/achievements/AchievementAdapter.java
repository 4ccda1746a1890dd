/*
 * A RecyclerView adapter that serves either an achievement list (kind 0) or a health badge list
 * (any other kind) from a single class. For each row it picks the layout, fills in the text and
 * icon, shows a truncated percentage, colours the background by completion and attaches an
 * AchievementClickListener that opens a detail dialog. The two static bind methods fill that
 * dialog. Each adds the target's seconds to the saved quit date and then shows either the
 * completed marks or a countdown to the target instant.
 */
package app.achievements;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.QuitWeedApplication;
import com.callenor.quitweed.R;
import com.callenor.quitweed.stats.TimeView;

import java.util.List;

import health.HealthBadge;
import health.HealthBadgeViewHolder;

import prefs.AppPreferences;

import runtime.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selects the row type. Every method branches on it, so it must match the element type of
     * items.
     */
    public final int kind;
    /**
     * Holds Achievement objects for kind 0 and HealthBadge objects otherwise. A mismatch throws
     * ClassCastException when a row is bound.
     */
    public final List items;

    public AchievementAdapter(int kind, List items) {
        this.kind = kind;
        // The two branches differ only in the parameter name reported if the list is null.
        if (kind != 1) {
            Intrinsics.checkNotNullParameter("achievementList", items);
            this.items = items;
        } else {
            Intrinsics.checkNotNullParameter("healthBadgeList", items);
            this.items = items;
        }
    }

    /**
     * Shows either the completed state or the time left, based on the quit date plus the
     * achievement's target seconds.
     */
    public static void bindAchievement(View parentView, Achievement achievement) {
        Intrinsics.checkNotNullParameter("parentView", parentView);
        Intrinsics.checkNotNullParameter("achievement", achievement);
        SharedPreferences prefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl…xt.MODE_PRIVATE\n        )", prefs);
        Long quitDateMillis = Long.valueOf(prefs.getLong("QW_KEY_QUIT_DATE", -1L));
        // A saved value of -1 means no quit date. It is turned into null, so the check below
        // throws instead of treating -1 ms as the quit time.
        if (quitDateMillis == -1L) {
            quitDateMillis = null;
        }
        Intrinsics.checkNotNull(quitDateMillis);
        long quitDate = quitDateMillis.longValue();
        // Seconds are converted to milliseconds before adding. For example, a target of 86400 s
        // puts the target instant 86,400,000 ms after the quit date.
        DateTime targetTime = new DateTime((achievement.amountToAchieve() * 1000) + quitDate);
        DateTime now = new DateTime();
        // The target instant itself already counts as reached.
        if (now.compareTo(targetTime) >= 0) {
            ((ConstraintLayout) parentView.findViewById(R.id.time_view)).setVisibility(View.GONE);
            parentView.setBackgroundResource(R.drawable.achievement_list_item_bg_completed);
            ((ImageView) parentView.findViewById(R.id.complete_icon)).setVisibility(View.VISIBLE);
            ((TextView) parentView.findViewById(R.id.complete_text)).setVisibility(View.VISIBLE);
            // Returning here leaves the countdown hidden and untouched.
            return;
        }
        ((ImageView) parentView.findViewById(R.id.complete_icon)).setVisibility(View.GONE);
        ((TextView) parentView.findViewById(R.id.complete_text)).setVisibility(View.GONE);
        // The uncompleted state hides the completion marks and uses the plain background before
        // the countdown is filled in.
        parentView.setBackgroundResource(R.drawable.achievement_list_item_bg_uncompleted);
        TimeView timeView = (TimeView) parentView.findViewById(R.id.time_view);
        DateTime start = new DateTime();
        // Splits the remaining time into years, months, days and clock fields, instead of one
        // large count of days.
        PeriodType duration = PeriodType.yearMonthDayTime();
        // The period runs from a fresh "now" to the target, so it is the time still left.
        Period state = new Period(start, targetTime, duration);
        timeView.update(state);
    }

    /**
     * Same flow as bindAchievement, but the target comes from the badge's own seconds field and
     * the health drawables are used.
     */
    public static void bindHealthBadge(View parentView, HealthBadge healthBadge) {
        Intrinsics.checkNotNullParameter("parentView", parentView);
        Intrinsics.checkNotNullParameter("healthBadge", healthBadge);
        SharedPreferences prefs = QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue("QuitWeedApplication.appl…xt.MODE_PRIVATE\n        )", prefs);
        Long quitDateMillis = Long.valueOf(prefs.getLong("QW_KEY_QUIT_DATE", -1L));
        if (quitDateMillis == -1L) {
            quitDateMillis = null;
        }
        Intrinsics.checkNotNull(quitDateMillis);
        long quitDate = quitDateMillis.longValue();
        // The badge's stored seconds go through the same seconds-to-milliseconds step as the
        // achievement target.
        DateTime targetTime = new DateTime((healthBadge.secondsToAchieve * 1000) + quitDate);
        DateTime now = new DateTime();
        if (now.compareTo(targetTime) >= 0) {
            ((ConstraintLayout) parentView.findViewById(R.id.time_view)).setVisibility(View.GONE);
            parentView.setBackgroundResource(R.drawable.health_list_item_bg_completed);
            ((ImageView) parentView.findViewById(R.id.complete_icon)).setVisibility(View.VISIBLE);
            ((TextView) parentView.findViewById(R.id.complete_text)).setVisibility(View.VISIBLE);
            return;
        }
        ((ImageView) parentView.findViewById(R.id.complete_icon)).setVisibility(View.GONE);
        ((TextView) parentView.findViewById(R.id.complete_text)).setVisibility(View.GONE);
        parentView.setBackgroundResource(R.drawable.health_list_item_bg_uncompleted);
        TimeView timeView = (TimeView) parentView.findViewById(R.id.time_view);
        DateTime start = new DateTime();
        PeriodType duration = PeriodType.yearMonthDayTime();
        Period state = new Period(start, targetTime, duration);
        timeView.update(state);
    }

    @Override
    public final int getItemCount() {
        int kind = this.kind;
        List items = this.items;
        // Both branches return the list size.
        return kind != 1 ? items.size() : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int kind = this.kind;
    List items = this.items;
    if (kind == 0) {
        AchievementViewHolder achievementViewHolder = (AchievementViewHolder) holder;
        Achievement currentItem = (Achievement) items.get(position);
        // The percentage is already capped at 100. Casting it to int keeps it within the progress
        // bar's usual 0–100 range.
        int percentage = (int) currentItem.percentComplete();

        achievementViewHolder.titleView.setText(currentItem.name);
        achievementViewHolder.descriptionView.setText(currentItem.describe());
        achievementViewHolder.icon.setImageResource(currentItem.imageResourceId);
        achievementViewHolder.progressBar.setProgress(percentage);
        TextView progressTextView = achievementViewHolder.progressText;
        // Shown as, for example, "42 %".
        progressTextView.setText(percentage + " %");

        int backgroundRes;
        // The background follows the truncated percentage, so only a full 100 shows as completed.
        if (percentage >= 100) {
            backgroundRes = R.drawable.achievement_list_item_bg_completed;
        } else {
            backgroundRes = R.drawable.achievement_list_item_bg_uncompleted;
        }
        ConstraintLayout layout = achievementViewHolder.layout;
        layout.setBackgroundResource(backgroundRes);
        // A listener of kind 0 opens the achievement detail dialog for this row.
        layout.setOnClickListener(new AchievementClickListener(0, this, currentItem, achievementViewHolder));
    } else {
        HealthBadgeViewHolder healthBadgeViewHolder = (HealthBadgeViewHolder) holder;
        HealthBadge currentItem = (HealthBadge) items.get(position);
        // Computed inline with no zero-target guard. A positive elapsed time over zero seconds
        // becomes infinite, and the cast and min turn it into 100.
        int percentage = (int) Math.min(100L, (long) ((((double) AppPreferences.secondsSinceQuit()) / ((double) currentItem.secondsToAchieve)) * ((double) 100)));

        healthBadgeViewHolder.titleView.setText(currentItem.title);
        healthBadgeViewHolder.icon.setImageResource(currentItem.imageResourceId);
        healthBadgeViewHolder.progressBar.setProgress(percentage);
        TextView progressTextView = healthBadgeViewHolder.progressText;
        progressTextView.setText(percentage + " %");

        int backgroundRes;
        if (percentage >= 100) {
            backgroundRes = R.drawable.health_list_item_bg_completed;
        } else {
            backgroundRes = R.drawable.health_list_item_bg_uncompleted;
        }
        View layout = healthBadgeViewHolder.layout;
        layout.setBackgroundResource(backgroundRes);
        // A listener of kind 1 opens the health badge dialog.
        layout.setOnClickListener(new AchievementClickListener(1, this, currentItem, healthBadgeViewHolder));
    }
}


    /**
     * viewType is not used. The layout depends only on the adapter's kind, so every row in one
     * adapter has the same shape.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        if (kind != 0) {
            Intrinsics.checkNotNullParameter("parent", recyclerView);
            // The row is inflated with its parent for layout parameters but not attached, because
            // RecyclerView attaches rows itself.
            View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_health_badge, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue("itemView", inflate);
            return new HealthBadgeViewHolder(inflate);
        } else {
            Intrinsics.checkNotNullParameter("parent", recyclerView);
            View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_achievement, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue("itemView", inflate);
            return new AchievementViewHolder(inflate);
        }
    }
}
