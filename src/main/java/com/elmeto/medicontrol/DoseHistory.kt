package com.elmeto.medicontrol

/** One dose taken or skipped; takenAt is in epoch milliseconds and set when the entry is made. */
data class DoseHistory(
    val medicationId: String,
    val medicationName: String,
    val medicationDosage: String,
    val taken: Boolean,
    val takenAt: Long = System.currentTimeMillis()
)
