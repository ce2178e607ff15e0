/*
 * Starts Koin for Android through the shared initKoin, adding debug logging, the application
 * Context and a Settings singleton backed by PlatformSettings; ktorEngineModule separately binds
 * the Android Ktor engine as the HttpClientEngine singleton.
 */
package br.com.bradebex.cipe.domain

import android.content.Context
import br.com.bradebex.cipe.data.storage.Settings
import br.com.bradebex.cipe.storage.PlatformSettings
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module

fun initKoinAndroid(context: Context): KoinApplication = initKoin {
	androidLogger(Level.DEBUG)
	androidContext(context)
	modules(module {
		// Builds from the context argument captured here, not from the Context registered with
		// Koin.
		single<Settings> { PlatformSettings(context) }
	})
}

fun ktorEngineModule(): Module = module {
	single<HttpClientEngine> { Android.create() }
}
