package com.elmeto.medicontrol

data class Medication(
    val id: String,
    val name: String,
    val dosage: String,
    val times: List<String>,
    val remainingQuantity: Int,
    val totalQuantity: Int,
    val notes: String
)
