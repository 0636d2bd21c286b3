/*
 * Account history response: entries with title, amount and creation time.
 */
package com.app.ganggoubao.module.apibean

data class Account(val list: List<AccountItem>?)

data class AccountItem(val title: String?, val money: String?, val create_time: String?)
