/*
 * Returns the DAO's getAllRecords result unchanged, with no filtering, sorting or dispatcher
 * switch.
 */
package com.brirara.app.erp.ui

import com.brirara.app.erp.model.Record

internal suspend fun RecordsManagementActivity.loadAllRecords(): List<Record> =
    dao.getAllRecords()
