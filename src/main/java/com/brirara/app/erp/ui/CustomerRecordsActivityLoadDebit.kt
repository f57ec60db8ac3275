/*
 * Returns the DAO's debit value for this activity's customer id.
 */
package com.brirara.app.erp.ui

internal suspend fun CustomerRecordsActivity.loadCustomerDebit(): Double {
    return dao.getCustomerDebit(customerId)
}
