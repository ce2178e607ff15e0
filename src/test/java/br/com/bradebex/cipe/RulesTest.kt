/*
 * Tests CipeUseCase over a real CipeRepository, whose API is an in-memory object returning four
 * fixed diagnoses and whose settings are PlatformSettings on the Robolectric context. Lookups and
 * favorites work on what fetchDiagnoses loaded, so each test fetches first.
 */
package br.com.bradebex.cipe

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import br.com.bradebex.cipe.data.model.AllData
import br.com.bradebex.cipe.data.model.Diagnosis
import br.com.bradebex.cipe.data.remote.CipeApiContract
import br.com.bradebex.cipe.domain.repository.CipeRepository
import br.com.bradebex.cipe.domain.usecases.CipeUseCase
import br.com.bradebex.cipe.storage.PlatformSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules under the screens: the use case over the repository and the app's stored settings. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Catalogue A holds ids 2 and 4, and catalogue B holds ids 1 and 3; ids 2 and 4 share code
     * 200, so the title decides their order.
     */
    private val data = AllData(
        listOf(
            Diagnosis("1", "300", "Medir a glicemia", "Glicemia instável", "B", "Diagnóstico", "Metabolismo"),
            Diagnosis("2", "200", "Avaliar a dor", "Dor Aguda (Nível 2).", "A", "Diagnóstico", "Conforto"),
            Diagnosis("3", "100", "Orientar a família", "Ânsia", "B", "Resultado", "Família"),
            Diagnosis("4", "200", "Aplicar compressas", "Cólica", "A", "Diagnóstico", "Conforto")
        )
    )

    private val useCase = CipeUseCase(
        CipeRepository(
            object : CipeApiContract {
                override suspend fun getAll() = data
            },
            PlatformSettings(ApplicationProvider.getApplicationContext<Context>())
        )
    )

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun overviewGivesTheFirstDiagnosisOfEachCatalogueOrderedByCodeThenTitle() {
        val overview = runBlocking { useCase.fetchDiagnoses() }
        // B's first is id 3 with code 100, and A's is id 4, as Cólica sorts before Dor Aguda at
        // code 200; ordered by code, 3 comes before 4.
        assertEquals(listOf("3", "4"), overview.diagnosis.map { it.id })
        assertEquals(listOf("4", "2"), useCase.getDiagnosisPerSection("A", "").diagnosis.map { it.id })
    }

    @Test
    fun searchMatchesTheSanitizedTitleOrTheInterventionsAndANullQueryNothing() {
        runBlocking { useCase.fetchDiagnoses() }
        // Sanitizing lowers the case and drops spaces, punctuation and accents, so Dor Aguda
        // (Nível 2). becomes doragudanivel2.
        assertEquals("doragudanivel2", useCase.getDiagnosisDetail("2").sanitizedTitle)
        assertEquals(listOf("2"), useCase.getDiagnosisPerSection("A", "DorAguda").diagnosis.map { it.id })
        assertEquals(listOf("4"), useCase.getDiagnosisPerSection("A", "COMPRESSAS").diagnosis.map { it.id })
        // A null query gives nothing, whereas an empty one gives the whole catalogue.
        assertTrue(useCase.getDiagnosisPerSection("A", null).diagnosis.isEmpty())
    }

    @Test
    fun favoritesNeedALoadedDiagnosisAndAreGivenPerCatalogue() {
        // setFavorite throws before any fetch, and also for an id the fetch did not load.
        assertThrows(Throwable::class.java) { useCase.setFavorite("1", true) }
        runBlocking { useCase.fetchDiagnoses() }
        assertThrows(Throwable::class.java) { useCase.setFavorite("9", true) }
        useCase.setFavorite("1", true)
        useCase.setFavorite("2", true)
        assertTrue(useCase.isFavorite("1"))
        // Id 1 is in catalogue B, so A's favorites hold only id 2.
        assertEquals(listOf("2"), useCase.getDiagnosisPerSection("A", "").favorites?.map { it.id })
    }
}
