package com.app.ganggoubao.base

import android.content.Intent

// Set up the intents that ShowTypeOptionsListener starts.

/** Login replaces the whole task: every other screen is finished right after. */
fun LoginIntentInitializer(intent: Intent) {
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
}

fun RenewalIntentInitializer(intent: Intent) {
    intent.putExtra("from", "renewal")
}

fun RenewalIntentInitializerFromBusiness(intent: Intent) {
    intent.putExtra("from", "business")
}

/** The screen needs no extras. */
fun BecomeBusinessIntentInitializer(intent: Intent) {
}

/** The screen needs no extras. */
fun IdentityAuthIntentInitializer(intent: Intent) {
}
