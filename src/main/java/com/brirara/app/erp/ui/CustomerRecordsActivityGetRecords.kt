/*
 * Fetches the records stored for this activity's customerId from the DAO.
 */
package com.brirara.app.erp.ui

import com.brirara.app.erp.model.Record

internal suspend fun CustomerRecordsActivity.getRecordsForCustomer(): List<Record> {
    return dao.getRecordsByCustomer(customerId)
}
