/*
 * Shows the customers as tappable rows and adds new ones. onCreate takes the DAO first, builds the
 * scrolling screen and fills the list in a lifecycle coroutine. addCustomer inserts and then
 * reloads the list in the same coroutine, so the new name appears only after the insert finishes.
 * A row's tap passes the customer's id and name to CustomerRecordsActivity as extras.
 */
package com.brirara.app.erp.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brirara.app.erp.data.ErpDao
import com.brirara.app.erp.data.ErpDatabase
import com.brirara.app.erp.model.Customer
import kotlinx.coroutines.launch

/**
 * ERP home: the customers (a tap opens one's records), adding a customer, and all records.
 */
class ErpHomeActivity : AppCompatActivity() {
    private lateinit var dao: ErpDao
    /**
     * Created on first use, inside onCreate, once the activity is set up as a Context for views.
     */
    private val list by lazy { vertical() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dao = ErpDatabase.get(this).erpDao()
        val nameEt = EditText(this).apply { hint = "Customer name" }
        setContentView(
            screen(
                nameEt,
                button("Add customer") { addCustomer(nameEt) },
                button("All records") { startActivity(Intent(this, RecordsManagementActivity::class.java)) },
                list
            )
        )
        lifecycleScope.launch { loadCustomers() }
    }

    private suspend fun loadCustomers() {
        // Clearing first makes each reload replace the rows instead of appending a second copy.
        list.removeAllViews()
        for (customer in dao.getAllCustomers()) {
            list.addView(TextView(this).apply {
                text = customer.name
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    startActivity(
                        Intent(context, CustomerRecordsActivity::class.java)
                            .putExtra(CustomerRecordsActivity.EXTRA_CUSTOMER_ID, customer.id)
                            .putExtra(CustomerRecordsActivity.EXTRA_CUSTOMER_NAME, customer.name)
                    )
                }
            })
        }
    }

    /** An empty name is refused with a message. */
    private fun addCustomer(nameEt: EditText) {
        val name = nameEt.text.toString().trim()
        // toast returns Unit, so this shows the message and leaves without clearing the field.
        if (name.isEmpty()) return toast("Enter a customer name")
        nameEt.text.clear()
        lifecycleScope.launch {
            // id stays at its default 0, which autoGenerate replaces with a new key.
            dao.insertCustomer(Customer(name = name))
            loadCustomers()
        }
    }
}
