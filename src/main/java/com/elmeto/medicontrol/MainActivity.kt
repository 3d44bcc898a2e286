package com.elmeto.medicontrol

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Shows the first stored medication and stores what the detail screen hands back. With nothing
 * stored, the editor opens empty, and cancelling it closes the app.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storage = MedicationStorage(this)
        setContent {
            MaterialTheme {
                var medication by remember { mutableStateOf(storage.getMedications().firstOrNull()) }
                var editing by remember { mutableStateOf(false) }
                val shown = medication
                if (shown != null) {
                    MedicationDetailScreen(shown,
                        onBack = { finish() },
                        onTookDose = { storage.saveMedication(it); medication = it },
                        onDelete = { storage.deleteMedication(it.id); finish() },
                        onEdit = { editing = true })
                }
                if (editing || shown == null) {
                    MedicationEditDialog(shown,
                        onSave = { storage.saveMedication(it); medication = it; editing = false },
                        onCancel = { if (shown == null) finish() else editing = false })
                }
            }
        }
    }
}
