package com.elmeto.medicontrol

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ComposableSingletonsTest {
    @Test
    fun lambdasShowTheirIconsAndLabels() = runComposeUiTest {
        setContent {
            MaterialTheme {
                with(ComposableSingletonsMedicationDetailScreenKt) {
                    lambda_back()
                    lambda_edit()
                    lambda_delete()
                    lambda_dialog_title_delete()
                    Row { lambda_dialog_confirm_delete(); lambda_dialog_dismiss(); lambda_cta_label() }
                }
            }
        }
        listOf("Voltar", "Editar", "Excluir").forEach { onNodeWithContentDescription(it).assertExists() }
        listOf("Excluir medicamento", "Excluir", "Cancelar", "Tomei a dose").forEach { onNodeWithText(it).assertExists() }
    }
}
