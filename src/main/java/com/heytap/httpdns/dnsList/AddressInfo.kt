/*
 * A host's IpInfo list; isAddressAvailable needs one available entry, so an empty list gives
 * false.
 */
package com.heytap.httpdns.dnsList

import okhttp3.httpdns.IpInfo

class AddressInfo(val host: String, type: Int, carrier: String) {
    var ipList: List<IpInfo> = emptyList()
    var latelyIp: IpInfo? = null
    var set = ""

    fun isAddressAvailable() = ipList.any { it.available() }
}
