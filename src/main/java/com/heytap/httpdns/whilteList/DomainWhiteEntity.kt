/*
 * Value type for one host; data-class equality compares host alone.
 */
package com.heytap.httpdns.whilteList

data class DomainWhiteEntity(val host: String)
