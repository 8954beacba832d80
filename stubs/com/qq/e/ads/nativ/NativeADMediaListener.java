/* Stand-in for the Tencent ad SDK's native video callback (com.qq.e), which no registry serves. */
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
