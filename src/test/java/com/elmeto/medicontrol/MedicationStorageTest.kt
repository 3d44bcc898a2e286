package com.elmeto.medicontrol

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MedicationStorageTest {
    private fun storage() = MedicationStorage(RuntimeEnvironment.getApplication())

    @Test
    fun historyIsPerMedicationNewestFirstAndKept() {
        listOf("a", "b", "a").forEachIndexed { i, id -> storage().addHistoryEntry(DoseHistory(id, id, "1 mg", true, i.toLong())) }
        assertEquals(listOf(2L, 0L), storage().getHistoryForMedication("a").map { it.takenAt })
    }

    @Test
    fun saveReplacesInPlaceAndDeleteRemoves() {
        val a = Medication("a", "A", "1 mg", listOf("08:00"), 5, 10, "")
        val b = a.copy(id = "b")
        listOf(a, b, a.copy(name = "A2")).forEach { storage().saveMedication(it) }
        assertEquals(listOf(a.copy(name = "A2"), b), storage().getMedications())
        storage().deleteMedication("a")
        assertEquals(listOf(b), storage().getMedications())
    }
}
