/*
 * Binder interface with a play callback and a reward callback that takes a RewardItem.
 */
package app.videolifecycle;

import android.os.IInterface;

public interface VideoEventCallbacks extends IInterface {
    void onVideoPlay();

    void onVideoReward(RewardItem rewardItem);
}
