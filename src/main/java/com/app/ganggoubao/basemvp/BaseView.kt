/*
 * Marker that a type must carry to serve as a presenter's view.
 */
package com.app.ganggoubao.basemvp

interface BaseView
