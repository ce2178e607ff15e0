/*
 * Fetches the whole diagnosis dataset as one JSON document through the injected Ktor client and
 * deserializes it into AllData. getAll builds a GET request, lets the private apiUrl extension add
 * cache and encoding headers and the host, then executes it; any exception is printed and
 * swallowed, and a default-constructed AllData is returned instead.
 */
package br.com.bradebex.cipe.data.remote

import br.com.bradebex.cipe.data.model.AllData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.CacheControl
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom

class CipeApi(private val client: HttpClient) : CipeApiContract {

    override suspend fun getAll(): AllData {
        return try {
            val builder = HttpRequestBuilder().apply {
                apiUrl("/v0/b/cipe-aps.appspot.com/o/diagnosticos.json?alt=media")
                method = HttpMethod.Get
            }
            HttpStatement(builder, client).execute().body<AllData>()
        } catch (e: Exception) {
            e.printStackTrace()
            AllData()
        }
    }

    private fun HttpRequestBuilder.apiUrl(path: String) {
        // 86400 seconds is one day of allowed public caching for the response.
        header(
            HttpHeaders.CacheControl,
            CacheControl.MaxAge(86400, visibility = CacheControl.Visibility.Public)
        )
        header(HttpHeaders.AcceptEncoding, "br, gzip, deflate")
        url {
            // The system property cipe.api.url points the app at another storage server.
            takeFrom(System.getProperty("cipe.api.url") ?: "https://firebasestorage.googleapis.com")
            // Assigning encodedPath replaces whatever path the base URL carried, so only the host
            // part of the base survives.
            encodedPath = path
        }
    }

}
