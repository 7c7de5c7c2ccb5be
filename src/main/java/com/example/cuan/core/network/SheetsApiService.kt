package com.example.cuan.core.network

import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The Google Sheets API v4 calls the sync makes; the token goes as a bearer token. */
interface SheetsApiService {
    @GET("v4/spreadsheets/{id}")
    suspend fun getSpreadsheet(
        @Header("Authorization") authorization: String,
        @Path("id") spreadsheetId: String,
        @Query("fields") fields: String = "sheets.properties.title",
    ): SpreadsheetInfo

    @POST("v4/spreadsheets/{id}:batchUpdate")
    suspend fun batchUpdate(
        @Header("Authorization") authorization: String,
        @Path("id") spreadsheetId: String,
        @Body request: BatchUpdateRequest,
    ): Unit

    @PUT("v4/spreadsheets/{id}/values/{range}")
    suspend fun updateValues(
        @Header("Authorization") authorization: String,
        @Path("id") spreadsheetId: String,
        @Path("range") range: String,
        @Body request: SheetsUpdateRequest,
        @Query("valueInputOption") valueInputOption: String = "RAW",
    ): Unit

    @POST("v4/spreadsheets/{id}/values/{range}:append")
    suspend fun appendValues(
        @Header("Authorization") authorization: String,
        @Path("id") spreadsheetId: String,
        @Path("range") range: String,
        @Body request: SheetsAppendRequest,
        @Query("valueInputOption") valueInputOption: String = "RAW",
    ): Unit
}

@Serializable
data class SheetProperties(val title: String)

@Serializable
data class SheetRequest(val addSheet: AddSheetRequest? = null)

@Serializable
data class SheetInfo(val properties: SheetProperties)

@Serializable
data class SpreadsheetInfo(val sheets: List<SheetInfo> = emptyList())
