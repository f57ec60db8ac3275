/*
 * Drives one customer's record screen through the shared ERP screen helpers. It adds, edits and
 * deletes records, and checks the listed rows and the credit, debit and balance line after each
 * step. Amounts that are empty or not numbers must be refused with a toast and leave the list
 * unchanged.
 */
package com.brirara.app.erp.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomerRecordsActivityTest {
    @Test
    fun addsEditsAndDeletesRecordsWithTheBalanceFollowing() {
        val home = home()
        home.addCustomer("Ali")
        home.addCustomer("Sara")
        val ali = home.open<CustomerRecordsActivity>("Ali")
        ali.tap("Add record")
        // The description is entered with spaces around it, and the expected row shows it trimmed.
        ali.fillRecord("100", " Rent ", "credit")
        ali.tap("Add record")
        ali.fillRecord("30", "Tea", "debit")
        ali.tap("Add record")
        ali.fillRecord("20.5", "Fuel", "debit")
        val rent = "2024-03-05  Rent  credit  100.0"
        val fuel = "2024-03-05  Fuel  debit  20.5"
        assertEquals(listOf(rent, "2024-03-05  Tea  debit  30.0", fuel), ali.rows())
        // Balance is credit minus debit: 100 − (30 + 20.5) = 49.5.
        assertEquals("Credit: 100.0  Debit: 50.5  Balance: 49.5", ali.totals())

        ali.tap("Edit", "2024-03-05  Tea  debit  30.0")
        // The edited row keeps its place. Turning Tea into a credit of 45 gives credit 145, debit
        // 20.5 and balance 124.5.
        ali.fillRecord("45", "Tea set", "credit")
        assertEquals(listOf(rent, "2024-03-05  Tea set  credit  45.0", fuel), ali.rows())
        assertEquals("Credit: 145.0  Debit: 20.5  Balance: 124.5", ali.totals())

        ali.delete(rent)
        assertEquals(listOf("2024-03-05  Tea set  credit  45.0", fuel), ali.rows())
        assertEquals("Credit: 45.0  Debit: 20.5  Balance: 24.5", ali.totals())

        // the other customer's screen shows none of these
        val sara = home.open<CustomerRecordsActivity>("Sara")
        // Records belong to one customer, so Sara's screen starts with no rows and zero totals.
        assertEquals(emptyList<String>(), sara.rows())
        assertEquals("Credit: 0.0  Debit: 0.0  Balance: 0.0", sara.totals())
    }

    @Test
    fun refusesAnEmptyOrNonNumericAmount() {
        val home = home()
        home.addCustomer("Ali")
        val ali = home.open<CustomerRecordsActivity>("Ali")
        ali.tap("Add record")
        ali.fillRecord("", "Rent", "credit")
        assertEquals("Enter the amount as a number", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), ali.rows())

        ali.tap("Add record")
        ali.fillRecord("100", "Rent", "credit")
        // Clears the earlier refusal toast. Without this, the check below would pass even if the
        // edit showed no toast.
        ShadowToast.reset()
        ali.tap("Edit", "2024-03-05  Rent  credit  100.0")
        ali.fillRecord("abc", "Rent", "debit")
        assertEquals("Enter the amount as a number", ShadowToast.getTextOfLatestToast())
        // A refused edit leaves the record as it was, still a credit of 100.
        assertEquals(listOf("2024-03-05  Rent  credit  100.0"), ali.rows())
        assertEquals("Credit: 100.0  Debit: 0.0  Balance: 100.0", ali.totals())
    }
}
