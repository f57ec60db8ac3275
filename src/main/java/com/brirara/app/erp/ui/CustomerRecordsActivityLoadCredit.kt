/*
 * Returns the DAO's credit value for this activity's customer id.
 */
package com.brirara.app.erp.ui

internal suspend fun CustomerRecordsActivity.loadCustomerCredit(): Double {
    return dao.getCustomerCredit(customerId)
}
