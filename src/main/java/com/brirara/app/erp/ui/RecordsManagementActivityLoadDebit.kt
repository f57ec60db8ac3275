/*
 * Returns the DAO's getTotalDebit value directly, on the caller's coroutine dispatcher.
 */
package com.brirara.app.erp.ui

internal suspend fun RecordsManagementActivity.loadTotalDebit(): Double = dao.getTotalDebit()
