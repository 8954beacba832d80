/* Stand-in for the Tencent ad SDK's native ad event callback (com.qq.e), which no registry serves. */
package com.qq.e.ads.nativ;

import android.view.View;
import com.qq.e.comm.util.AdError;

public abstract class NativeADEventListenerWithClickInfo {
    public abstract void onADExposed();

    public abstract void onADClicked(View view);

    public abstract void onADError(AdError error);

    public abstract void onADStatusChanged();
}
