/*
 * Deletes one record off the main thread, then reloads the list once deletion returns.
 */
package com.brirara.app.erp.ui

import com.brirara.app.erp.model.Record
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CustomerRecordsActivity.deleteRecordAndReload(record: Record) {
    withContext(Dispatchers.IO) { dao.deleteRecord(record) }
    loadRecords()
}
