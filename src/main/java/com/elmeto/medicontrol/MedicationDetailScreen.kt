/*
 * Shows the details of one medication and lets the user record a dose, edit it or delete it. Reads
 * and writes of dose history go through a MedicationStorage kept for the life of the composable.
 * Changes to the medication itself are only passed up through the callbacks: a taken dose sends a
 * copy with one fewer unit to onTookDose, and deletion calls onDelete only after a confirmation
 * dialog controlled by a local flag.
 */
package com.elmeto.medicontrol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MedicationDetailScreen(
    medication: Medication,
    onBack: () -> Unit,
    onTookDose: (Medication) -> Unit,
    onDelete: (Medication) -> Unit,
    onEdit: (Medication) -> Unit
) {
    val context = LocalContext.current
    // remember with no keys builds the storage once and reuses it on every recomposition of this
    // screen.
    val storage = remember { MedicationStorage(context) }
    // Only the trash icon sets this flag, and only the dialog buttons or a dismiss clear it, so
    // deletion always needs two taps.
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Pega o histórico (últimas 10 doses deste remédio)
    val history = remember(medication.id, medication.remainingQuantity) {
        // Keyed on id and remainingQuantity, so the list is read again when the caller passes back
        // the decremented copy after a dose. With any other change, such as a notes edit, the
        // cached list stays as it was.
        storage.getHistoryForMedication(medication.id).take(10)
    }

    if (showDeleteDialog) {
        // Confirming calls onDelete before clearing the flag. Removing the medication and leaving
        // this screen is up to the caller.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = { onDelete(medication); showDeleteDialog = false }) {
                    Text("Excluir")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("Cancelar") }
            },
            title = { Text("Excluir remédio") },
            text = { Text("Tem certeza que deseja excluir \"${medication.name}\"?") }
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(medication.name) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, "Voltar")
                    }
                },
                actions = {
                    IconButton(onClick = { onEdit(medication) }) { Icon(Icons.Filled.Edit, "Editar") }
                    IconButton(onClick = { showDeleteDialog = true }) {
                        // This icon does not delete anything. It only opens the confirmation
                        // dialog above.
                        Icon(Icons.Filled.Delete, "Excluir")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("Dosagem", style = MaterialTheme.typography.labelMedium)
                    Text(medication.dosage, style = MaterialTheme.typography.titleMedium)
                }
            }
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("Horários", style = MaterialTheme.typography.labelMedium)
                    // Times are joined in list order, for example ["08:00", "20:00"] becomes
                    // "08:00, 20:00". An empty list shows a blank line under the label.
                    Text(medication.times.joinToString(", "), style = MaterialTheme.typography.titleMedium)
                }
            }
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("Estoque", style = MaterialTheme.typography.labelMedium)
                    // Both numbers are shown as given, for example 7 and 30 read "7 de 30
                    // restantes". No percentage or limit is applied here.
                    Text("${medication.remainingQuantity} de ${medication.totalQuantity} restantes",
                        style = MaterialTheme.typography.titleMedium)
                }
            }
            // isNotBlank hides the card for empty notes and also for notes made only of
            // whitespace.
            if (medication.notes.isNotBlank()) {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text("Observações", style = MaterialTheme.typography.labelMedium)
                        Text(medication.notes, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            // The enabled flag and the check inside onClick use the same condition. At 0 units the
            // button cannot be tapped and no history entry is written.
            Button(
                onClick = {
                    if (medication.remainingQuantity > 0) {
                        // The history entry is saved here before the caller is told. If the caller
                        // does not persist the new quantity, the history gains a dose while the
                        // stock stays the same.
                        storage.addHistoryEntry(
                            DoseHistory(medicationId = medication.id, medicationName = medication.name,
                                medicationDosage = medication.dosage, taken = true)
                        )
                        // copy keeps every other field and lowers only the count, for example 3
                        // becomes 2. Saving that value is left to onTookDose.
                        onTookDose(medication.copy(remainingQuantity = medication.remainingQuantity - 1))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = medication.remainingQuantity > 0
            ) { Text("✓ TOMEI MEU REMÉDIO") }

            // The warning uses <= 5, so it also shows at 0, next to the disabled dose button.
            if (medication.remainingQuantity <= 5) {
                Text("⚠ Estoque baixo! Considere comprar mais.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium)
            }

            // Seção de histórico
            if (history.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                Text("Últimas doses", style = MaterialTheme.typography.titleSmall)
                // A new SimpleDateFormat is built for each entry. takenAt goes through Date(long),
                // so it is read as milliseconds since the epoch and shown in the device's default
                // time zone.
                history.forEach { entry ->
                    val timeFormatted = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                        .format(Date(entry.takenAt))
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            // An entry with taken = false is labeled as skipped, but this screen
                            // only writes entries with taken = true.
                            Text(if (entry.taken) "✓ Tomou" else "✗ Pulou",
                                style = MaterialTheme.typography.bodyMedium)
                            Text(timeFormatted,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
}
