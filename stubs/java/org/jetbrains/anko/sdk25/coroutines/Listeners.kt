// Stand-in for Anko's sdk25 coroutines listeners (org.jetbrains.anko.sdk25.coroutines.onClick), without coroutines
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

fun View?.onClick(handler: (v: View?) -> Unit) {
    this?.setOnClickListener { v -> handler(v) }
}
