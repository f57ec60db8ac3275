/*
 * Deletes one record on the IO dispatcher and, only after that block completes, calls loadRecords.
 */
package com.brirara.app.erp.ui

import com.brirara.app.erp.model.Record
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecordsManagementActivity.deleteRecordAndReload(record: Record) {
    withContext(Dispatchers.IO) {
        dao.deleteRecord(record)
    }

    loadRecords()
}
