/*
 * Returns the DAO's getAllCustomers result unchanged, on the caller's coroutine dispatcher.
 */
package com.brirara.app.erp.ui

import com.brirara.app.erp.model.Customer

internal suspend fun RecordsManagementActivity.customersForAddDialog(): List<Customer> =
    dao.getAllCustomers()
