package com.elmeto.medicontrol

import android.content.Context
import com.google.gson.Gson

/** Keeps the medications and the dose history as JSON in the app's SharedPreferences. */
class MedicationStorage(context: Context) {
    private val prefs = context.getSharedPreferences("medicontrol", Context.MODE_PRIVATE)
    private val gson = Gson()

    private fun <T> read(key: String, type: Class<Array<T>>): List<T> =
        prefs.getString(key, null)?.let { gson.fromJson(it, type).toList() } ?: emptyList()

    private fun write(key: String, items: List<Any>) = prefs.edit().putString(key, gson.toJson(items)).apply()

    fun getMedications(): List<Medication> = read(MEDICATIONS, Array<Medication>::class.java)

    /** Adds the medication, or replaces the stored one with its id in its place. */
    fun saveMedication(medication: Medication) {
        val medications = getMedications()
        write(MEDICATIONS, if (medications.any { it.id == medication.id })
            medications.map { if (it.id == medication.id) medication else it } else medications + medication)
    }

    fun deleteMedication(id: String) = write(MEDICATIONS, getMedications().filter { it.id != id })

    /** New entries go first, so the history is kept newest first. */
    fun addHistoryEntry(entry: DoseHistory) = write(HISTORY, listOf(entry) + history())

    fun getHistoryForMedication(medicationId: String): List<DoseHistory> =
        history().filter { it.medicationId == medicationId }

    private fun history() = read(HISTORY, Array<DoseHistory>::class.java)

    private companion object {
        const val MEDICATIONS = "medications"
        const val HISTORY = "history"
    }
}
