/*
 * Holds the six child views of one achievement row. Each view is looked up once when the holder is
 * created, so that binding only assigns values.
 */
package app.achievements;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenor.quitweed.R;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Intrinsics;

public final class AchievementViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout layout;
    public final TextView progressText;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ProgressBar progressBar;


    /**
     * Every lookup is checked for null. A layout without one of these ids therefore fails when the
     * holder is created, not later when a row is bound. The progress bar and the percentage text
     * are both filled from the same truncated percentage. The root layout is the view that
     * receives the completion background and the click listener.
     */
    public AchievementViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.achievement_icon);
        Intrinsics.checkNotNullExpressionValue("itemView.findViewById(R.id.achievement_icon)", findViewById);
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.achievement_title);
        Intrinsics.checkNotNullExpressionValue("itemView.findViewById(R.id.achievement_title)", findViewById2);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.achievement_description);
        Intrinsics.checkNotNullExpressionValue("itemView.findViewById(R.….achievement_description)", findViewById3);
        this.descriptionView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue("itemView.findViewById(R.id.progressBar)", findViewById4);
        this.progressBar = (ProgressBar) findViewById4;
        View findViewById5 = view.findViewById(R.id.textViewProgress);
        Intrinsics.checkNotNullExpressionValue("itemView.findViewById(R.id.textViewProgress)", findViewById5);
        this.progressText = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.achievementLayout);
        Intrinsics.checkNotNullExpressionValue("itemView.findViewById(R.id.achievementLayout)", findViewById6);
        this.layout = (ConstraintLayout) findViewById6;
    }
}
