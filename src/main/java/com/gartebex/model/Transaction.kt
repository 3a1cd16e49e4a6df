/*
 * Holds one transaction: its date text, amount, balance, an integer type and an offset. toString
 * labels the offset as oft.
 */
package com.gartebex.model

import java.math.BigDecimal

data class Transaction(
    val date: String,
    val amount: BigDecimal,
    val balance: BigDecimal,
    val type: Int,
    val offset: Long
) {
    override fun toString() = "Transaction(" +
            "date=$date," +
            " amount=$amount," +
            " balance=$balance," +
            " type=$type," +
            " oft=$offset)"
}
