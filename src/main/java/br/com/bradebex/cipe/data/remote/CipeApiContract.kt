/*
 * Declares the single suspending fetch of all diagnosis data.
 */
package br.com.bradebex.cipe.data.remote

import br.com.bradebex.cipe.data.model.AllData

interface CipeApiContract {
    suspend fun getAll(): AllData
}
