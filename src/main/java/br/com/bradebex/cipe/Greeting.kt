/*
 * Builds a greeting from the current platform's name, e.g. "Hello, Android 34!" on Android.
 */
package br.com.bradebex.cipe

class Greeting {
    private val platform: Platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!"
    }
}
