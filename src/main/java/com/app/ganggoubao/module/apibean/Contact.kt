/*
 * Ways to get a contact, each an active code with a name.
 */
package com.app.ganggoubao.module.apibean

data class Contact(val actives: List<ContactActive>?)

data class ContactActive(val active: Int, val name: String)
