/*
 * Answers DeviceInfo from Android system values: the build display string, the OS release and the
 * network operator name.
 */
package netlib.core.device

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import netlib.core.Logger
import netlib.core.api.DeviceInfo

// The device values the HTTP DNS code sends; id, when not empty, is the device id.
class GslbLogger(private val context: Context, logger: Logger, private val id: String) : DeviceInfo {
    override fun deviceId(): String = id.ifEmpty {
        // An empty id falls back to ANDROID_ID, and a null from Settings becomes an empty string.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    override fun romVersion(): String = Build.DISPLAY

    override fun osVersion(): String = Build.VERSION.RELEASE

    override fun carrierName(): String =
        context.getSystemService(TelephonyManager::class.java)?.networkOperatorName.orEmpty()
}
