/*
 * Helpers for the diary app: rounding nanosecond durations into padded µs/ms/s text, parsing
 * HTTP-style status lines, logging a request, and writing entries, folders, locations and tags
 * through MyApp.instance.databaseManager. The folder and tag helpers first look for an existing
 * row by title with a raw SQL query, and insert a new row unless that query returns exactly one
 * row. Locations are looked up through findLocation instead. migrateEncryptedPref rewrites one
 * stored preference from the device-id cipher to the PrefsCipherConfig key.
 */
@file:JvmName("DiaroUtils2")

package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.provider.Settings
import com.valtalio.Diaro.MyApp
import com.valtalio.Diaro.utils.storage.StorageUtils
import java.net.ProtocolException
import java.util.Locale
import java.util.logging.Logger
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import org.apache.commons.lang3.StringUtils

/**
 * Each branch adds half of its unit before the truncating division (negatives subtract it), so
 * values round half away from zero. The thresholds sit where rounding would reach 1000: 999_499 ns
 * gives 999 µs, but 999_500 ns gives 1 ms (1_499_500 / 1_000_000). The result is right-aligned to
 * width 6.
 */
fun Long.formatDuration(): String {
    val formatted = if (this <= -999500000L) {
        val t = this - 500000000L
        NumberFormatting.appendWithUnit(t / 1000000000L, " s ", StringBuilder())
    } else if (this <= -999500L) {
        val t = this - 500000L
        NumberFormatting.appendWithUnit(t / 1000000L, " ms", StringBuilder())
    } else if (this <= 0L) {
        val t = this - 500L
        NumberFormatting.appendWithUnit(t / 1000L, " \u00b5s", StringBuilder())
    } else if (this < 999500L) {
        val t = this + 500L
        NumberFormatting.appendWithUnit(t / 1000L, " \u00b5s", StringBuilder())
    } else if (this < 999500000L) {
        val t = this + 500000L
        NumberFormatting.appendWithUnit(t / 1000000L, " ms", StringBuilder())
    } else {
        val t = this + 500000000L
        NumberFormatting.appendWithUnit(t / 1000000000L, " s ", StringBuilder())
    }
    return String.format("%6s", formatted)
}

fun getPhotosDirectory(): String {
    return StorageUtils.getDefaultExternalStorage() +
        "/Android/data/com.valtalio.Diaro/media/photos"
}

/**
 * Logs at FINE as the method, a space, the request left-aligned in 22 columns, ": " and the
 * record's message.
 */
fun logRequest(logger: Logger, requestRecord: RequestRecord, logLevel: RequestInfo, request: String) {
    logger.fine(StringBuilder(logLevel.method).append(' ')
        .append(String.format("%-22s", request)).append(": ")
        .append(requestRecord.message).toString())
}

/**
 * Accepts "HTTP/1.0", "HTTP/1.1", "ICY " and "SOURCETABLE " prefixes, and each one fixes the
 * protocol and the offset of the three-digit code. For example, "HTTP/1.1 200 OK" gives HTTP_1_1,
 * 200, "OK", and "ICY 200" gives HTTP_1_0, 200 with an empty message.
 */
fun String.parseStatusLine(): StatusLine {
    val codeStart: Int
    // H T T P / 1 . x
    var protocol: Protocol

    if (startsWith("HTTP/1.")) {
        // Index 8 must be the space after "HTTP/1.x", so shorter lines are rejected before that
        // index is read.
        if (length < 9 || this[8] != ' ') {
            throw ProtocolException("Unexpected status line: $this")
        }
        // Subtracting '0' turns the minor-version character into its digit; only 0 and 1 are
        // accepted.
        when (val code = this[7] - '0') {
            in 0..1 -> protocol = if (code == 0) Protocol.HTTP_1_0 else Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $this")
        }
        // The three-digit code starts at this offset.
        codeStart = 9
    } else if (startsWith("ICY ")) {
        protocol = Protocol.HTTP_1_0
        codeStart = 4
    } else if (startsWith("SOURCETABLE ")) {
        protocol = Protocol.HTTP_1_1
        codeStart = 12
    } else {
        throw ProtocolException("Unexpected status line: $this")
    }

    /* the status code is a three-digit number at the start of the status*/
    if (length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $this");
    }

    val code = this.substring(codeStart, codeStart + 3).toIntOrNull()
    if (code == null) {
        throw ProtocolException("Unexpected status line: $this");
    } else {
        val message: String

        // Any text after the code must begin with a space, and that space is skipped when taking
        // the message.
        if (length > codeStart + 3) {
            if (this[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: $this");
            }

            message = substring(codeStart + 4) // remaining is message
        } else {
            message = ""
        }

        return StatusLine(protocol, code, message)
    }
}

/**
 * Inserts an entry (data) into the database.
 */
fun insertEntry(data: EntryData) {
    val values = ContentValues()
    values.put("uid", data.uid)
    values.put("archived", data.archived)
    values.put("title", data.title)
    values.put("text", data.text)
    values.put("date", data.date)
    values.put("tz_offset", data.tzOffset)
    values.put("folder_uid", data.folderUid)
    values.put("location_uid", data.locationUid)
    values.put("tags", data.tags)
    values.put("mood", data.mood)

    // Without weather, the three weather columns still get 0.0 and empty strings rather than being
    // left out.
    if (data.weather != null) {
        values.put("weather_temperature", data.weather?.temperature)
        values.put("weather_icon", data.weather?.icon)
        values.put("weather_description", data.weather?.description)
    } else {
        values.put("weather_temperature", 0.0)
        values.put("weather_icon", "")
        values.put("weather_description", "")
    }

    MyApp.instance.databaseManager.insertRow("diaro_entries", values)
}

fun findOrInsertFolder(data: FolderData): String? {

    val databaseHolder = MyApp.instance.databaseManager.getDatabase()
    val title = data.title ?: ""
    var foundUid: String? = null
    var cursor: Cursor? = null

    try {
        val query = "SELECT uid FROM diaro_folders WHERE UPPER(title)  = ? OR title = ? "
        val db = databaseHolder.db.database
        // The title is matched either upper-cased with the default locale against UPPER(title), or
        // exactly; a null title is searched as an empty string.
        cursor = db.rawQuery(query, arrayOf(title.uppercase(Locale.getDefault()), title))
        cursor.moveToFirst()

        // Only a single matching row counts as found; zero or several matches fall through to
        // inserting a new folder.
        if (cursor.count == 1) {
            foundUid = cursor.getString(cursor.getColumnIndex("uid"))
        }
    } finally {
        cursor?.close()
    }

    if (foundUid == null) {

        val values = ContentValues()

        // A missing uid is replaced by AppUtils3.generateUid(); the uid returned is whatever
        // insertRow returns.
        if (data.uid == null) {
            values.put("uid", AppUtils3.generateUid())
        } else {
            values.put("uid", data.uid)
        }

        values.put("title", data.title)
        values.put("color", data.color)
        values.put("pattern", data.pattern)
        foundUid = MyApp.instance.databaseManager.insertRow("diaro_folders", values)
    }

    return foundUid
}

fun findOrInsertLocation(data: LocationData): String? {

    // Looks up by latitude, longitude and title; a hit is returned without touching the stored
    // row.
    val foundUid: String? = MyApp.instance.databaseManager.getDatabase()
        .findLocation(data.lat, data.lng, data.title)

    if (foundUid != null) {
        return foundUid
    }

    val values = ContentValues()
    values.put("title", data.title)
    values.put("address", data.address)
    values.put("lat", data.lat)
    values.put("lng", data.lng)
    values.put("zoom", data.zoom)

    if (foundUid == null) {

        var uid: String

        // Both a null and an empty uid get a generated one; the function returns the uid it put,
        // not insertRow's result.
        if (StringUtils.isEmpty(data.uid)) {
            uid = AppUtils3.generateUid()
        } else {
            uid = data.uid!!
        }

        values.put("uid", uid)
        MyApp.instance.databaseManager.insertRow("diaro_locations", values)
        return uid
    } else {
        MyApp.instance.databaseManager.updateRow("diaro_locations", foundUid, values)
        return foundUid
    }
}

fun findOrInsertTag(data: TagData): String? {

    val databaseHolder = MyApp.instance.databaseManager.getDatabase()
    val title = data.title ?: ""
    var foundUid: String? = null
    var cursor: Cursor? = null

    try {
        val query = "SELECT uid FROM diaro_tags WHERE UPPER(title) = ? OR title = ? "
        val db = databaseHolder.db.database
        cursor = db.rawQuery(query, arrayOf(title.uppercase(Locale.getDefault()), title))
        cursor.moveToFirst()

        // Same single-match rule as folders: zero or several rows lead to a new tag being
        // inserted.
        if (cursor.count == 1) {
            foundUid = cursor.getString(cursor.getColumnIndex("uid"))
        }
    } finally {
        cursor?.close()
    }

    if (foundUid == null) {

        val values = ContentValues()
        values.put("title", data.title)

        if (data.uid == null) {
            values.put("uid", AppUtils3.generateUid())
        } else {
            values.put("uid", data.uid)
        }

        foundUid = MyApp.instance.databaseManager.insertRow("diaro_tags", values)
    }

    return foundUid
}

fun migrateEncryptedPref(pref: String) {
    try {
        val deviceIdentifier = Settings.Secure.getString(MyApp.instance.contentResolver, Settings.Secure.ANDROID_ID)
        val encryptedValue = MyApp.instance.preferences.getString(pref, null)
        if (encryptedValue == null) {
            return
        }

        // Decrypts with the device's ANDROID_ID as key and re-encrypts with PrefsCipherConfig's
        // key, and apply() then writes the new value asynchronously. Any exception while reading,
        // decrypting or encrypting is caught, so the stored value stays as it was.
        val decryptedValue = CryptoUtils.decrypt(encryptedValue, deviceIdentifier)
        val encryptedValueWithNewCipher = CryptoUtils.encrypt(decryptedValue, PrefsCipherConfig.instance.key)

        MyApp.instance.preferences.edit().putString(pref, encryptedValueWithNewCipher).apply()
    }catch (e:Exception){
        e.toString()
    }
}
