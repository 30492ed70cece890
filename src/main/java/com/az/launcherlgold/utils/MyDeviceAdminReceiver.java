package com.az.launcherlgold.utils;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin receiver that lets the app lock the screen (policy in res/xml/device_admin.xml).
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
}
