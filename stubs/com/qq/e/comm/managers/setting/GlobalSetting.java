/* Stand-in for the Tencent ad SDK's global settings (com.qq.e), which no registry serves. */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {}

    public static void setEnableCollectAppInstallStatus(boolean enable) {}

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {}

    public static void setExtraUserData(Map<String, String> data) {}

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {}
}
