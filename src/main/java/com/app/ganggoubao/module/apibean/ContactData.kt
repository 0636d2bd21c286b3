/*
 * Contact lookup result whose mobile number may be null.
 */
package com.app.ganggoubao.module.apibean

data class ContactData(val mobile: String?)
