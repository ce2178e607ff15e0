/*
 * Declares diagnosis loading and favorite storage; favorite methods take the caller's loaded list,
 * where setFavorite looks up the model.
 */
package br.com.bradebex.cipe.domain.repository

import br.com.bradebex.cipe.domain.model.DiagnosisModel

interface CipeRepositoryContract {
    suspend fun diagnoses(): List<DiagnosisModel>
    fun favorites(): List<DiagnosisModel>
    fun isFavorite(diagnosisModelList: List<DiagnosisModel>, diagnosisId:String): Boolean
    fun setFavorite(diagnosisModelList: List<DiagnosisModel>, diagnosisId:String, isFavorite: Boolean)
}
