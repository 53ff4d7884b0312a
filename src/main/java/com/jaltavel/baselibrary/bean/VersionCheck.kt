package com.jaltavel.baselibrary.bean

/**
 * A request body posted to the server: the app's id and version, the user, the package, the device model and its
 * system version, and the protocol version of the update check.
 */
class VersionCheck(
    appId: String, appVersion: String, userId: String, pkgName: String, dev: String, devOs: String,
    protocolVersion: String
) {
    private val a = appId
    private val b = appVersion
    private val c = userId
    private val d = pkgName
    private val e = dev
    private val f = devOs
    private val g = protocolVersion

    override fun toString(): String = "VersionCheck{a=$a, b=$b, c=$c, d=$d, e=$e, f=$f, g=$g}"
}
