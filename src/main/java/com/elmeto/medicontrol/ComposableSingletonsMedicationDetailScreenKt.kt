/*
 * Holds the medication detail screen's icons and labels as composable lambdas on a singleton
 * object, so each lambda is created once and the same instance is reused on every recomposition.
 * Lambdas with a RowScope receiver can only be called inside a Row scope, such as Material3 button
 * content.
 */
package com.elmeto.medicontrol

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Lambdas composable estáveis (singletons) usadas na tela de detalhe do medicamento.
 */
object ComposableSingletonsMedicationDetailScreenKt {
    // --- Top App Bar ---
    val lambda_back: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Voltar")
    }

    /**
     * Icons.Default is the same set as Icons.Filled, so this matches the other icons' style.
     */
    val lambda_edit: @Composable () -> Unit = {
        Icon(Icons.Default.Edit, contentDescription = "Editar")
    }

    /**
     * The error tint is read from the theme when composed, so it follows theme changes.
     */
    val lambda_delete: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = "Excluir", tint = MaterialTheme.colorScheme.error)
    }

    // --- Dialog Texts ---
    val lambda_dialog_title_delete: @Composable () -> Unit = {
        Text("Excluir medicamento")
    }

    /**
     * Shares the error color with the delete icon, so the destructive action looks the same in
     * both places.
     */
    val lambda_dialog_confirm_delete: @Composable RowScope.() -> Unit = {
        Text("Excluir", color = MaterialTheme.colorScheme.error)
    }

    /**
     * Keeps the default text color, so only the confirm choice stands out.
     */
    val lambda_dialog_dismiss: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }

    // --- CTA ---
    val lambda_cta_label: @Composable RowScope.() -> Unit = {
        Text("Tomei a dose")
    }
}
