/*
 * Checks the ERP home screen. Added customers are listed in the order added, and tapping one opens
 * its record screen with that name and zero totals. "All records" opens the management screen, and
 * a blank name is refused with a toast.
 */
package com.brirara.app.erp.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ErpHomeActivityTest {
    @Test
    fun addsCustomersAndOpensTheirRecordsAndAllRecords() {
        val home = home()
        home.addCustomer("Ali")
        home.addCustomer("Sara")
        assertEquals(listOf("Ali", "Sara"), home.labels())

        val sara = home.open<CustomerRecordsActivity>("Sara")
        assertEquals("Sara", sara.customerName)
        assertEquals(listOf("Sara", "Credit: 0.0  Debit: 0.0  Balance: 0.0"), sara.labels())
        home.open<RecordsManagementActivity>("All records")
    }

    @Test
    fun refusesAnEmptyName() {
        val home = home()
        // A name of only spaces counts as empty.
        home.addCustomer("  ")
        assertEquals("Enter a customer name", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), home.labels())
    }
}
