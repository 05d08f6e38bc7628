/*
 * Reads this app's own version code from PackageManager, using longVersionCode on API 28 and later
 * and the older versionCode field below that.
 */
package com.kr.donghwa.order_parsing_src.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object EnvironmentUtils {


    fun getAppVersionCode(context: Context): Int {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            // Just access the code(version) above API 28.
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> packageInfo.longVersionCode.toInt()
                else -> packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // Reached only when the package lookup throws NameNotFoundException, so 0 means the
        // version could not be read.
        return 0
    }

}
