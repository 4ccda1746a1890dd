/*
 * Keeps a detail dialog's countdown current by re-binding through AchievementAdapter every second
 * until the dialog's view detaches. The caller makes the first post; after that, each run posts
 * itself again on the same handler.
 */
package tasks;

import android.os.Handler;
import android.view.View;

import app.achievements.Achievement;
import app.achievements.AchievementAdapter;

import health.HealthBadge;

/**
 * Ticks the countdown of a detail dialog: re-binds the dialog's view once a second. Kind 12 binds an
 * Achievement, kind 13 a HealthBadge. Once the view has left its window (the dialog is gone) it stops
 * re-posting itself.
 */
public final class DelayedAction implements Runnable {
    public final AchievementAdapter owner;
    public final View view;
    public final Object item;
    public final Handler handler;
    public final int kind;
    private boolean detached;

    public DelayedAction(AchievementAdapter owner, View view, Object item, Handler handler, int kind, int flags) {
        this.owner = owner;
        this.view = view;
        this.item = item;
        this.handler = handler;
        this.kind = kind;
        // The listener sets detached and removes pending posts. The flag also stops a run that was
        // already taken off the queue when the view detached, so that run does not post again.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached = true;
                DelayedAction.this.handler.removeCallbacks(DelayedAction.this);
            }
        });
    }

    @Override
    public void run() {
        if (detached) {
            return;
        }
        if (kind == 12) {
            AchievementAdapter.bindAchievement(view, (Achievement) item);
        } else {
            AchievementAdapter.bindHealthBadge(view, (HealthBadge) item);
        }
        // 1000 ms between runs, so the shown countdown moves once a second while the view stays
        // attached.
        handler.postDelayed(this, 1000);
    }
}
