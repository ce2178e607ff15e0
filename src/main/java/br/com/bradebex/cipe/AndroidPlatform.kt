/*
 * Names the Android platform by its API level, e.g. "Android 34".
 */
package br.com.bradebex.cipe

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
