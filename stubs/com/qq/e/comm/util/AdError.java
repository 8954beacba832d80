/* Stand-in for the Tencent ad SDK's error (com.qq.e), which no registry serves. */
package com.qq.e.comm.util;

public class AdError {
    /** The SDK's code for "no ad to show". */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
