/*
 * Groups a date, type and temperature as mutable strings.
 */
package com.app.ganggoubao.module.apibean

data class WeatherData(
    var date: String,
    var type: String,
    var temp: String
)
