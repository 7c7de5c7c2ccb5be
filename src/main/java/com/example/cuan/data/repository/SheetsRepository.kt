/*
 * Writes local transactions into a Google Sheets spreadsheet through the Sheets API.
 * appendTransactions reads the spreadsheet's sheet list, creates the "Transaksi" sheet with a
 * header row when it is missing, then appends one row per transaction in columns A to G, in header
 * order. API errors are not caught here and reach the caller.
 */
package com.example.cuan.data.repository

import com.example.cuan.core.local.entity.OfflineTransactionEntity
import com.example.cuan.core.network.AddSheetRequest
import com.example.cuan.core.network.BatchUpdateRequest
import com.example.cuan.core.network.SheetProperties
import com.example.cuan.core.network.SheetRequest
import com.example.cuan.core.network.SheetsApiService
import com.example.cuan.core.network.SheetsAppendRequest
import com.example.cuan.core.network.SheetsUpdateRequest
import jakarta.inject.Inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface SheetsRepository {
    /** Appends [transactions] to the spreadsheet's transactions sheet, creating it with a header first. */
    suspend fun appendTransactions(token: String, spreadsheetId: String, transactions: List<OfflineTransactionEntity>)
}

class SheetsRepositoryImpl @Inject constructor(
    private val sheetsApiService: SheetsApiService
) : SheetsRepository {

    override suspend fun appendTransactions(token: String, spreadsheetId: String, transactions: List<OfflineTransactionEntity>) {
        val auth = "Bearer $token"
        val sheets = sheetsApiService.getSpreadsheet(auth, spreadsheetId).sheets
        // The sheet must exist before its header range can be written, so creation comes first;
        // both steps run only when the sheet is absent.
        if (sheets.none { it.properties.title == SHEET }) {
            sheetsApiService.batchUpdate(auth, spreadsheetId, BatchUpdateRequest(listOf(SheetRequest(AddSheetRequest(SheetProperties(SHEET))))))
            sheetsApiService.updateValues(auth, spreadsheetId, "$SHEET!A1:G1", SheetsUpdateRequest("$SHEET!A1:G1", values = listOf(HEADER)))
        }
        // Locale.ROOT keeps digits in the formatted text ASCII. Both formats use the device time
        // zone, so the date and time columns show local values.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        val time = SimpleDateFormat("HH:mm", Locale.ROOT)
        // Each row lists its fields in HEADER's order; amount is turned into a string so the row
        // is a list of strings.
        val rows = transactions.map {
            listOf(date.format(Date(it.dateMillis)), time.format(Date(it.timeMillis)), it.type, it.category, it.amount.toString(), it.note, it.source)
        }
        // Appending to A:G lets Sheets place the rows below the last filled row of the table.
        sheetsApiService.appendValues(auth, spreadsheetId, "$SHEET!A:G", SheetsAppendRequest("$SHEET!A:G", values = rows))
    }

    companion object {
        const val SHEET = "Transaksi"
        val HEADER = listOf("Tanggal", "Waktu", "Tipe", "Kategori", "Jumlah", "Catatan", "Sumber")
    }
}
