/*
 * Formats rupiah amounts by grouping digits in threes with dots. It also supplies a Compose visual
 * transformation that shows the same grouping in a text field while the field's stored text stays
 * digits only. formatThousands and the transformation share groupThousands. The transformation's
 * offset mapping moves cursor positions between the raw digits and the dotted display.
 */
package com.example.cuan.core.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** 1250000 -> "1.250.000". */
fun formatThousands(amount: Long): String {
    val digits = groupThousands(kotlin.math.abs(amount).toString())
    return if (amount < 0) "-$digits" else digits
}

/**
 * Reversing lets chunks of three start from the rightmost digit, and the second reverse restores
 * the order: "1250000" → "0000521" → "000.052.1" → "1.250.000". A minus sign would be grouped as
 * if it were a digit, so formatThousands strips it first.
 */
private fun groupThousands(digits: String) = digits.reversed().chunked(3).joinToString(".").reversed()

/** "Rp 1.250.000". */
fun formatRupiah(amount: Long): String = "Rp " + formatThousands(amount)

/** Shows a field's digits with dots between thousands; the value keeps the digits alone. */
class IndonesianCurrencyVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        // Empty text or text with any non-digit is shown unchanged, with identity offsets.
        if (digits.isEmpty() || !digits.all { it.isDigit() }) return TransformedText(text, OffsetMapping.Identity)
        val formatted = groupThousands(digits)
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                var seen = 0
                var index = 0
                // Walks the dotted string until it has passed offset digits, skipping dots. For
                // "1234" shown as "1.234", offset 2 stops after "1.2" and returns 3.
                while (seen < offset) {
                    if (formatted[index].isDigit()) seen++
                    index++
                }
                return index
            }

            // Counts the digits left of the display offset, so offset 3 in "1.234" ("1.2") maps
            // back to 2.
            override fun transformedToOriginal(offset: Int) = formatted.take(offset).count { it.isDigit() }
        }
        return TransformedText(AnnotatedString(formatted), mapping)
    }
}
