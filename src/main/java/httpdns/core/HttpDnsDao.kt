/*
 * Stores HTTP DNS data in one SQLite file per app and region. The file has two tables:
 * white-listed hosts, and per-host addresses with their failure counts. Reads go through query,
 * which maps every cursor row. Writes run inside doTransaction, which commits only when the task
 * returns normally. saveAddressInfo replaces all rows of a host, getAddressInfo rebuilds an
 * AddressInfo from them, and IpUpdateTask rewrites only the failure fields of rows that already
 * exist.
 */
package httpdns.core

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.whilteList.DomainWhiteEntity
import netlib.core.Logger
import okhttp3.httpdns.IpInfo

class HttpDnsDao(context: Context, name: String, val logger: Logger?) :
    SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE white_list (host TEXT)")
        db.execSQL(
            "CREATE TABLE ip_info (host TEXT, carrier TEXT, ip TEXT, port INTEGER, dn_set TEXT," +
                " fail_count INTEGER, fail_time INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun database(): SQLiteDatabase = writableDatabase

    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T) =
        database().rawQuery(sql, args).use { c -> List(c.count) { c.moveToPosition(it); row(c) } }

    fun getWhiteList() = query("SELECT host FROM white_list") { DomainWhiteEntity(it.getString(0)) }

    /**
     * Rows are appended without checking for existing ones, so inserting a host twice stores it
     * twice.
     */
    fun insertWhiteList(list: List<DomainWhiteEntity>) =
        database().doTransaction(WhiteListInsertTask(list))

    fun getAddressInfo(host: String): AddressInfo? {
        val rows = query(
            "SELECT carrier, ip, port, fail_count, fail_time, dn_set FROM ip_info WHERE host = ?", host
        ) { IpInfo(host, it.getString(0), it.getString(1), it.getInt(2), it.getInt(3), it.getLong(4)) to it.getString(5) }
        if (rows.isEmpty()) return null
        // The carrier and set come from the first row. saveAddressInfo writes the same set into
        // every row of a host.
        return AddressInfo(host, 1, rows[0].first.carrier).apply {
            ipList = rows.map { it.first }
            set = rows[0].second
        }
    }

    // Replaces the stored addresses of the host.
    fun saveAddressInfo(info: AddressInfo) = database().doTransaction { db ->
        db.delete("ip_info", "host = ?", arrayOf(info.host))
        // The delete and the inserts share one transaction, so a failure midway rolls back and the
        // old rows stay.
        for (ip in info.ipList) {
            db.insert("ip_info", null, ContentValues().apply {
                put("host", ip.host)
                put("carrier", ip.carrier)
                put("ip", ip.ip)
                put("port", ip.port)
                put("dn_set", info.set)
                put("fail_count", ip.failCount)
                put("fail_time", ip.failTime)
            })
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, logger: Logger?, appId: String, region: String) =
            HttpDnsDao(context, "httpdns$appId$region.db", logger)
    }
}

/**
 * setTransactionSuccessful is reached only when task returns. If task throws, endTransaction rolls
 * back and the exception propagates to the caller.
 */
fun SQLiteDatabase.doTransaction(task: (SQLiteDatabase) -> Unit) {
    beginTransaction()
    try {
        task(this)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

class WhiteListInsertTask(private val list: List<DomainWhiteEntity>) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        for (e in list) db.insert("white_list", null, ContentValues().apply { put("host", e.host) })
    }
}

class IpUpdateTask(private val dao: HttpDnsDao, private val list: List<IpInfo>) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        for (ip in list) {
            val values = ContentValues().apply {
                put("fail_count", ip.failCount)
                put("fail_time", ip.failTime)
            }
            // Matches a row on host, carrier, ip and port. An IpInfo with no stored row changes
            // nothing and is not inserted.
            db.update(
                "ip_info", values, "host = ? AND carrier = ? AND ip = ? AND port = ?",
                arrayOf(ip.host, ip.carrier, ip.ip, ip.port.toString())
            )
        }
        // Logs the size of the list, not the number of rows actually updated.
        dao.logger?.d("HttpDnsDao", "updated ${list.size} ip infos")
    }
}
