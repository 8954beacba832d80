package com.garlelor.signal.ui.wifi

/**
 * 设备扫描器类
 */
class DeviceScanner {

    /**
     * 扫描监听器接口
     */
    interface OnScanListener
}
