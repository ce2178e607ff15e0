/*
 * Declares the shared Koin modules and the factories for the JSON settings and HTTP client they
 * use. initKoin runs the caller's declaration first, then loads the Ktor, engine, domain and
 * ViewModel modules, so platform-specific bindings are added through that declaration. Inside
 * domainModule, the API, repository and use case singletons each receive their dependencies by
 * type through get().
 */
package br.com.bradebex.cipe.domain

import br.com.bradebex.cipe.data.remote.CipeApi
import br.com.bradebex.cipe.data.remote.CipeApiContract
import br.com.bradebex.cipe.data.storage.Settings
import br.com.bradebex.cipe.domain.repository.CipeRepository
import br.com.bradebex.cipe.domain.repository.CipeRepositoryContract
import br.com.bradebex.cipe.domain.usecases.CipeUseCase
import br.com.bradebex.cipe.domain.usecases.CipeUseCaseContract
import br.com.bradebex.cipe.presentation.ui.detail.DetailViewModel
import br.com.bradebex.cipe.presentation.ui.diagnosislist.DiagnosisViewModel
import br.com.bradebex.cipe.presentation.ui.main.MainViewModelViewModel
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module

val domainModule: Module = module {
	single<CipeApiContract> { CipeApi(get()) }
	single<CipeRepositoryContract> { CipeRepository(get(), get()) }
	single<CipeUseCaseContract> { CipeUseCase(get()) }
}

val viewModelsModule: Module = module {
	factory { MainViewModelViewModel() }
	// Each request builds a new instance from the first parameter passed at injection; if the
	// caller passes none, resolution fails.
	factory { param -> DiagnosisViewModel(param.get(0)) }
	factory { param -> DetailViewModel(param.get(0)) }
}

val ktorModuleAndroid: Module = module {
	single<Json> { createJson() }
	// Built once from the Json singleton, so every request this client sends shares the same
	// encoding settings.
	single<HttpClient> { createKtorClient(get()) }
}

fun initKoin(appDeclaration: KoinAppDeclaration = {}): KoinApplication = startKoin {
	appDeclaration()
	modules(ktorModuleAndroid, ktorEngineModule(), domainModule, viewModelsModule)
}

fun initKoinn(): KoinApplication {
	return initKoin {
		println("-- initIosCore")
		modules(domainModule, viewModelsModule)
	}
}

fun createJson(): Json = Json {
	isLenient = true
	// Unknown keys are skipped, and with explicitNulls off, absent nullable fields decode as null
	// instead of failing.
	ignoreUnknownKeys = true
	useAlternativeNames = true
	prettyPrint = true
	explicitNulls = false
	encodeDefaults = true
}

fun createKtorClient(json: Json): HttpClient = HttpClient {
	install(HttpCache)
	install(ContentNegotiation) {
		json(json)
	}
	defaultRequest {
		// Requests whose URL sets no protocol default to HTTPS.
		url { protocol = URLProtocol.HTTPS }
		headers { append(HttpHeaders.Accept, "*/*") }
	}
	install(HttpTimeout) {
		// All three limits are 60 seconds, written in milliseconds.
		requestTimeoutMillis = 60000
		connectTimeoutMillis = 60000
		socketTimeoutMillis = 60000
	}
	install(Logging) {
		logger = Logger.DEFAULT
		// Level NONE keeps the plugin installed while logging nothing.
		level = LogLevel.NONE
	}
}
