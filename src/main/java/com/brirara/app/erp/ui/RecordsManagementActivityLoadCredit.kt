/*
 * Returns the DAO's getTotalCredit value directly, on the caller's coroutine dispatcher.
 */
package com.brirara.app.erp.ui

internal suspend fun RecordsManagementActivity.loadTotalCredit(): Double = dao.getTotalCredit()
