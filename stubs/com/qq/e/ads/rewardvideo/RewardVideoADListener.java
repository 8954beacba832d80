/* Stand-in for the Tencent ad SDK's rewarded-video callbacks (com.qq.e), which no registry serves. */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;
import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> adRewardInfo);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
