/*
 * Answers three Bluetooth questions without holding any state: whether the connect permission is
 * granted, whether a given remote device counts as connected, and which drawable to show for a
 * device. Each function takes everything it needs as arguments, so the functions can be called in
 * any order. The connection check tries the system GATT list first and falls back to reflection.
 * The icon lookup maps the device's class code to a drawable and uses one generic cell icon for
 * null, unknown or unreadable classes.
 */
package com.garlelor.signal.utils

import android.Manifest
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import com.garlelor.base.utils.PermissionUtil
import com.garlelor.signal.R

object BluetoothUtil {
    
    /**
     * 检查是否有蓝牙连接权限
     * 
     * @param context 上下文
     * @return 是否有权限
     */
    fun hasBluetoothConnectPermission(context: Context?): Boolean {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31, S); on older
        // versions there is nothing to request, so the check reports true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtil.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
        } else true
    }
    
    /**
     * 检查指定远程设备是否已连接：先查系统已连接的 GATT 设备列表，再反射调用 isConnected()
     */
    fun isDeviceConnected(device: BluetoothDevice?, bluetoothManager: BluetoothManager?): Boolean {
        // A null device cannot be looked up, so it counts as not connected.
        if (device == null) return false
        // BLE 半可靠判断: 通过系统已连接的 LE 设备列表
        if (bluetoothManager != null) {
            // Only the GATT profile is queried, so a device linked only over a classic profile is
            // not found here and falls through to the reflection step.
            val states = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
            if (states != null && states.contains(device)) return true
        }
        // 退化判断: 尝试反射 isConnected()
        return try {
            // isConnected is not part of the public BluetoothDevice API, so it is reached by
            // reflection. If it is missing, blocked or throws, the catch turns that into false,
            // and a non-Boolean result also reads as false.
            val m = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
            val r = m.invoke(device)
            (r as? Boolean) ?: false
        } catch (e: Throwable) {
            false
        }
    }
    
    fun getDeviceIconRes(device: BluetoothDevice?): Int {
        // The value holds the full class code, with both major and minor bits, so the branches
        // compare against complete codes such as COMPUTER_LAPTOP. A null device gives -1, which
        // matches no branch and so reaches the default icon.
        val majorDeviceClass = if (device == null) -1 else try {
            device.bluetoothClass.deviceClass
        } catch (e: Throwable) {
            // If bluetoothClass is null or reading it throws, the function returns the default
            // icon at once and skips the when.
            return R.drawable.ic_device_network_cell_24
        }
        return when (majorDeviceClass) {
            BluetoothClass.Device.COMPUTER_UNCATEGORIZED,
            BluetoothClass.Device.COMPUTER_SERVER,
            BluetoothClass.Device.COMPUTER_LAPTOP,
            BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA,
            BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA -> R.drawable.ic_device_laptop_24
            BluetoothClass.Device.COMPUTER_DESKTOP -> R.drawable.ic_device_desktop_24
            BluetoothClass.Device.COMPUTER_WEARABLE,
            BluetoothClass.Device.WEARABLE_UNCATEGORIZED,
            BluetoothClass.Device.WEARABLE_WRIST_WATCH -> R.drawable.ic_device_watch_24
            BluetoothClass.Device.PHONE_UNCATEGORIZED,
            BluetoothClass.Device.PHONE_CELLULAR,
            BluetoothClass.Device.PHONE_CORDLESS,
            BluetoothClass.Device.PHONE_SMART -> R.drawable.ic_device_phone_android_24
            BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY -> R.drawable.ic_device_router_24
            BluetoothClass.Device.PHONE_ISDN -> R.drawable.ic_device_fax_24
            BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED,
            BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER -> R.drawable.ic_device_video_camera_24
            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET,
            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE,
            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES,
            BluetoothClass.Device.WEARABLE_HELMET -> R.drawable.ic_device_headphone_24
            BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE -> R.drawable.ic_device_mic_24
            BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER,
            BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO -> R.drawable.ic_device_speaker_24
            BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO -> R.drawable.ic_device_portable_audio_24
            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO -> R.drawable.ic_device_car_headphone_24
            BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX -> R.drawable.ic_device_cast_24
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA -> R.drawable.ic_device_camera_24
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR -> R.drawable.ic_device_video_display_24
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER -> R.drawable.ic_device_tv_24
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING -> R.drawable.ic_device_video_conference_24
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY,
            BluetoothClass.Device.TOY_UNCATEGORIZED,
            BluetoothClass.Device.TOY_CONTROLLER,
            BluetoothClass.Device.TOY_GAME -> R.drawable.ic_device_gamepad_24
            // Major.PERIPHERAL matches only a peripheral code whose minor bits are all zero; the
            // keyboard and pointing codes below have minor bits set, so they need their own
            // branches.
            BluetoothClass.Device.Major.PERIPHERAL -> R.drawable.ic_device_usb_24
            // 外设子类: 键盘 (0x0540) 与键盘+指点设备 (0x05C0)
            1344, 1472 -> R.drawable.ic_device_keyboard_24
            // 外设子类: 指点设备 (0x0580)
            1408 -> R.drawable.ic_device_mouse_24
            BluetoothClass.Device.WEARABLE_PAGER -> R.drawable.ic_device_pager_24
            BluetoothClass.Device.WEARABLE_JACKET -> R.drawable.ic_device_jacket_24
            BluetoothClass.Device.WEARABLE_GLASSES -> R.drawable.ic_device_eyeglasses_24
            BluetoothClass.Device.TOY_ROBOT -> R.drawable.ic_device_robot_24
            BluetoothClass.Device.TOY_VEHICLE -> R.drawable.ic_device_toy_car_24
            BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE -> R.drawable.ic_device_toy_24
            BluetoothClass.Device.HEALTH_UNCATEGORIZED,
            BluetoothClass.Device.HEALTH_PULSE_RATE,
            BluetoothClass.Device.HEALTH_DATA_DISPLAY -> R.drawable.ic_device_health_24
            BluetoothClass.Device.HEALTH_BLOOD_PRESSURE -> R.drawable.ic_device_blood_pressure_24
            BluetoothClass.Device.HEALTH_THERMOMETER -> R.drawable.ic_device_thermometer_24
            BluetoothClass.Device.HEALTH_WEIGHING -> R.drawable.ic_device_scale_24
            BluetoothClass.Device.HEALTH_GLUCOSE -> R.drawable.ic_device_glucose_24
            BluetoothClass.Device.HEALTH_PULSE_OXIMETER -> R.drawable.ic_device_oximeter_24
            else -> R.drawable.ic_device_network_cell_24
        }
    }
}
