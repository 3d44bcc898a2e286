package com.elmeto.medicontrol

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val lowStock = "⚠ Estoque baixo! Considere comprar mais."
    private fun storage() = MedicationStorage(RuntimeEnvironment.getApplication())
    private fun medication(remaining: Int = 10, notes: String = "") =
        Medication("m1", "Losartana", "50 mg", listOf("08:00", "20:00"), remaining, 30, notes)

    private fun launch(vararg stored: Medication, test: ComposeUiTest.(MainActivity) -> Unit) {
        stored.forEach { storage().saveMedication(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runComposeUiTest {
            setContent { activity.content!!() }
            test(activity)
        }
    }

    @Test
    fun detailShowsMedicationAndLowStockAtFive() = launch(medication(5, "Em jejum")) {
        listOf("50 mg", "08:00, 20:00", "5 de 30 restantes", "Observações", "Em jejum", lowStock)
            .forEach { onNodeWithText(it).assertExists() }
    }

    @Test
    fun blankNotesAndSixLeftShowNeitherNotesNorWarning() = launch(medication(6, " ")) {
        onNodeWithText("Observações").assertDoesNotExist()
        onNodeWithText(lowStock).assertDoesNotExist()
    }

    @Test
    fun takingADoseLowersStockAndRecordsItUntilNoneLeft() = launch(medication(1)) {
        onNodeWithText("✓ TOMEI MEU REMÉDIO").performClick()
        onNodeWithText("0 de 30 restantes").assertExists()
        onNodeWithText("✓ Tomou").assertExists()
        assertEquals(0, storage().getMedications().single().remainingQuantity)
        onNodeWithText("✓ TOMEI MEU REMÉDIO").assertIsNotEnabled().performClick()
        assertEquals(1, storage().getHistoryForMedication("m1").size)
    }

    @Test
    fun deleteAsksFirstThenRemovesAndFinishes() = launch(medication()) { activity ->
        onNodeWithContentDescription("Excluir").performClick()
        onNodeWithText("Cancelar").performClick()
        assertEquals(1, storage().getMedications().size)
        onNodeWithContentDescription("Excluir").performClick()
        onNodeWithText("Excluir").performClick()
        assertTrue(storage().getMedications().isEmpty() && activity.isFinishing)
    }

    @Test
    fun backFinishes() = launch(medication()) { activity ->
        onNodeWithContentDescription("Voltar").performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editCancelKeepsAndSaveStoresUnderTheSameId() = launch(medication()) {
        val dosageField = hasText("50 mg") and hasSetTextAction()
        onNodeWithContentDescription("Editar").performClick()
        onNode(dosageField).performTextReplacement("100 mg")
        onNodeWithText("Cancelar").performClick()
        onNodeWithContentDescription("Editar").performClick()
        onNode(dosageField).performTextReplacement("100 mg")
        onNodeWithText("Salvar").performClick()
        onNodeWithText("100 mg").assertExists()
        assertEquals(listOf(medication().copy(dosage = "100 mg")), storage().getMedications())
    }

    @Test
    fun emptyStoreEditorCancelFinishes() = launch { activity ->
        onNodeWithText("Cancelar").performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyStoreOpensEditorAndSavesANewMedication() = launch { _ ->
        onNodeWithText("Nome").performTextInput("Dipirona")
        onNodeWithText("Horários (separados por vírgula)").performTextInput("08:00, 20:00,")
        onNodeWithText("Restantes").performTextInput("3")
        onNodeWithText("Total").performTextInput("30")
        onNodeWithText("Salvar").performClick()
        listOf("Dipirona", "08:00, 20:00", "3 de 30 restantes").forEach { onNodeWithText(it).assertExists() }
        assertEquals("Dipirona", storage().getMedications().single().name)
    }
}
