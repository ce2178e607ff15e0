/*
 * Process-wide setup that runs before any activity starts: starts Koin dependency injection, then
 * initializes Firebase with this context.
 */
package br.com.bradebex.cipe

import android.app.Application
import br.com.bradebex.cipe.domain.initKoinAndroid
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.initialize

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        initKoinAndroid(this)
        Firebase.initialize(this)
    }
}
