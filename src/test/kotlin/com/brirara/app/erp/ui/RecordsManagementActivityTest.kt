/*
 * Exercises the all-records screen, which lists every customer's records prefixed with the
 * customer name. Its totals show credit and debit but no balance. Records added here take a
 * customer picked in the dialog, and an edit can move a record to another customer. That move then
 * shows on the other customer's own screen.
 */
package com.brirara.app.erp.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecordsManagementActivityTest {
    @Test
    fun addsMovesAndDeletesRecordsWithTheTotalsFollowing() {
        val home = home()
        home.addCustomer("Ali")
        home.addCustomer("Sara")
        val ali = home.open<CustomerRecordsActivity>("Ali")
        ali.tap("Add record")
        ali.fillRecord("100", "Rent", "credit")
        ali.tap("Add record")
        ali.fillRecord("30", "Tea", "debit")
        // Opened after Ali's two records exist, so its first load lists both.
        val all = home.open<RecordsManagementActivity>("All records")
        val rent = "Ali  2024-03-05  Rent  credit  100.0"
        assertEquals(listOf(rent, "Ali  2024-03-05  Tea  debit  30.0"), all.rows())
        assertEquals("Credit: 100.0  Debit: 30.0", all.totals())

        all.tap("Add record")
        all.fillRecord("20", "Fuel", "debit", customer = "Sara")
        val fuel = "Sara  2024-03-05  Fuel  debit  20.0"
        assertEquals(listOf(rent, "Ali  2024-03-05  Tea  debit  30.0", fuel), all.rows())
        assertEquals("Credit: 100.0  Debit: 50.0", all.totals())

        all.tap("Edit", "Ali  2024-03-05  Tea  debit  30.0")
        // Picking Sara in the edit moves Ali's Tea to her, now at 35, so debit becomes 20 + 35 =
        // 55.
        all.fillRecord("35", "Tea", "debit", customer = "Sara")
        assertEquals(listOf(rent, "Sara  2024-03-05  Tea  debit  35.0", fuel), all.rows())
        assertEquals("Credit: 100.0  Debit: 55.0", all.totals())

        all.delete(rent)
        assertEquals(listOf("Sara  2024-03-05  Tea  debit  35.0", fuel), all.rows())
        // Deleting the only credit record leaves the credit total at 0.
        assertEquals("Credit: 0.0  Debit: 55.0", all.totals())

        // the moved record is Sara's now
        val sara = home.open<CustomerRecordsActivity>("Sara")
        // The moved Tea is listed before Fuel, following the records' order rather than when each
        // became Sara's. Her balance is 0 − (35 + 20) = -55.
        assertEquals(listOf("2024-03-05  Tea  debit  35.0", "2024-03-05  Fuel  debit  20.0"), sara.rows())
        assertEquals("Credit: 0.0  Debit: 55.0  Balance: -55.0", sara.totals())
    }

    @Test
    fun refusesARecordWithNoCustomerOrNoAmount() {
        val home = home()
        val all = home.open<RecordsManagementActivity>("All records")
        all.tap("Add record")
        // With no customers, a toast asks for one first.
        assertEquals("Add a customer first", ShadowToast.getTextOfLatestToast())

        home.addCustomer("Ali")
        // This screen was opened before Ali existed, yet the add dialog now opens for a record.
        all.tap("Add record")
        all.fillRecord("", "Rent", "credit")
        assertEquals("Enter the amount as a number", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), all.rows())
        assertEquals("Credit: 0.0  Debit: 0.0", all.totals())
    }
}
