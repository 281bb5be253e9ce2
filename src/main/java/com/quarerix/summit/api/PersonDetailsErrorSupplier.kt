/*
 * Lets an ApiCall serve as an ActionSupplier, and get() runs execute() per call.
 */
package com.quarerix.summit.api

import unnamed.ActionSupplier
import unnamed.ApiCall

class PersonDetailsErrorSupplier(
    private val call: ApiCall,
) : ActionSupplier {
    override fun get(): Any? = call.execute()
}
