/*
 * Adapts video lifecycle callbacks to an optional VideoEventListener. Start, resume, stop, finish,
 * pause-request and reward events are forwarded when a listener is present, while play, progress
 * and replay are ignored. A null listener turns every callback into a no-op.
 */
package app.videolifecycle;

import o3.VideoEventListener;

public final class VideoLifecycleAdapter extends VideoLifecycleCallbackBase {
    /**
     * May be null; each forwarding method reads it once and checks it before calling.
     */
    public final VideoEventListener listener;

    public VideoLifecycleAdapter(VideoEventListener videoEventListener) {
        this.listener = videoEventListener;
    }

    @Override
    public final void onVideoPlay() {
    }

    @Override
    public final void onVideoProgress(int progress) {
    }

    @Override
    public final void onVideoReplay() {
    }

    @Override
    public final void onVideoStart() {
        VideoEventListener videoEventListener = this.listener;
        if (videoEventListener != null) {
            videoEventListener.onVideoStart();
        }
    }

    @Override
    public final void onVideoResume() {
        VideoEventListener videoEventListener = this.listener;
        if (videoEventListener != null) {
            videoEventListener.onVideoResume();
        }
    }

    @Override
    public final void onVideoStop() {
        VideoEventListener videoEventListener = this.listener;
        if (videoEventListener != null) {
            videoEventListener.onVideoStop();
        }
    }

    @Override
    public final void onVideoFinish() {
        VideoEventListener videoEventListener = this.listener;
        if (videoEventListener != null) {
            videoEventListener.onVideoFinish();
        }
    }

    @Override
    public final void onReward(RewardItem rewardItem) {
        VideoEventListener videoEventListener = this.listener;
        if (videoEventListener != null) {
            // Only the value from getReward() is passed on, so rewardItem must be non-null
            // whenever a listener is set.
            videoEventListener.onReward(rewardItem.getReward());
        }
    }

    @Override
    public final void onVideoPauseRequested() {
        VideoEventListener videoEventListener = this.listener;
        if (videoEventListener != null) {
            videoEventListener.onVideoPauseRequested();
        }
    }
}
