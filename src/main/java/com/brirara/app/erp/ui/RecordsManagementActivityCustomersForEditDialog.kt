/*
 * Returns the same unchanged DAO customer list as customersForAddDialog, without switching
 * dispatcher.
 */
package com.brirara.app.erp.ui

import com.brirara.app.erp.model.Customer

internal suspend fun RecordsManagementActivity.customersForEditDialog(): List<Customer> =
    dao.getAllCustomers()
