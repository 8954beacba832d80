/*
 * Stand-in for the Tencent ad SDK's download confirmation hook (com.qq.e), which no registry serves.
 * The stand-in never downloads an app, so it never asks.
 */
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
