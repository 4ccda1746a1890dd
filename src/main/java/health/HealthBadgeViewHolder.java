/*
 * Holds the views of one milestone row, looked up once when the row is created so that re-binding
 * a recycled row needs no search.
 */
package health;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.R;

/** Row of the health milestone list (list_item_health_badge). */
public final class HealthBadgeViewHolder extends RecyclerView.ViewHolder {
    public final View layout;
    public final TextView progressText;
    public final ImageView icon;
    public final TextView titleView;
    public final ProgressBar progressBar;

    public HealthBadgeViewHolder(View view) {
        super(view);
        // findViewById returns null when the row layout lacks the id, and the field then stays
        // null for the life of the row.
        this.icon = view.findViewById(R.id.health_badge_icon);
        this.titleView = view.findViewById(R.id.health_badge_title);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.progressText = view.findViewById(R.id.textViewProgress);
        this.layout = view.findViewById(R.id.healthBadgeLayout);
    }
}
