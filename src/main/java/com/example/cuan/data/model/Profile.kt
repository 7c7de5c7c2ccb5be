/*
 * Profile choices (income ranges with display labels and occupation suggestions) and a helper that
 * pulls the spreadsheet id out of a Google Sheets link.
 */
package com.example.cuan.data.model

enum class IncomeRange(val label: String) {
    BELOW_3M("< Rp 3 juta"),
    FROM_3M_TO_5M("Rp 3 - 5 juta"),
    FROM_5M_TO_10M("Rp 5 - 10 juta"),
    FROM_10M_TO_20M("Rp 10 - 20 juta"),
    ABOVE_20M("> Rp 20 juta"),
}

object OccupationSuggestions {
    val suggestions = listOf(
        "Karyawan Swasta", "PNS", "Wiraswasta", "Freelancer", "Mahasiswa", "Pelajar", "Ibu Rumah Tangga",
    )
}

/**
 * Captures the path segment after "/spreadsheets/d/" up to the first character the class doesn't
 * match, so a following "/edit" is left out.
 */
private val spreadsheetIdPattern = Regex("/spreadsheets/d/([a-zA-Z0-9-_]+)")

/** The spreadsheet id in a Google Sheets link (".../spreadsheets/d/<id>/..."), or null. */
fun extractSpreadsheetId(url: String): String? = spreadsheetIdPattern.find(url)?.groupValues?.get(1)
