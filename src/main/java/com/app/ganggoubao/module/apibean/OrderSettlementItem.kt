/*
 * One order's number, price and settlement, all as nullable strings.
 */
package com.app.ganggoubao.module.apibean

data class OrderSettlementItem(val order_no: String?, val order_price: String?, val settlement: String?)
