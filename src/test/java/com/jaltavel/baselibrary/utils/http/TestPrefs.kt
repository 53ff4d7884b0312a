package com.jaltavel.baselibrary.utils.http

import app.common.PreferenceDelegate

/** Writes through the same delegate the app reads with (its store is kept across Robolectric's per-test apps). */
fun putPref(key: String, value: String) {
    var stored by PreferenceDelegate(key, "")
    stored = value
}
