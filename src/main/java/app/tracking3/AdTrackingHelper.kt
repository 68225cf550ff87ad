/*
 * One class serves several roles, chosen by the constructor used, and it reuses buffer, position
 * and cache differently for each. As a byte cursor it reads and writes little-endian integers and
 * UTF-8 strings over a ByteArray. As a Play Billing purchases listener it carries a PurchaseEvent
 * and fills it in from the query result. The singleton from getInstance fetches the advertising ID
 * and limit-tracking state from system settings. fetchAmazonId fills cache and buffer, and the two
 * cached getters then serve those values. When type is 3, toString renders a "$"-rooted path from
 * parallel arrays held in cache and buffer.
 */
package app.tracking3

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import app.attribution.CommonUtils
import app.attribution.SolarEngineCore
import app.descriptors.ElementKind
import app.descriptors.PathDescriptor
import app.json.MissingSentinel
import app.tracking.CacheStore
import ads.bridge.BillingHolder
import ads.bridge.PurchaseEvent
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.internal.play_billing.zzc
import com.unity3d.player.StringFog
import java.io.Serializable
import java.nio.charset.StandardCharsets

class AdTrackingHelper : PurchasesResponseListener {

    /**
     * Set to 0 by getInstance, 1 by the purchase constructor and 2 by the byte-buffer
     * constructors. The (marker, type) constructor can set any value, and only 3 switches toString
     * to path output.
     */
    val type: Int
    /**
     * Holds a ByteArray in cursor mode, a PurchaseEvent in billing mode, the limit-state string in
     * the singleton, and an IntArray of indices for getPath.
     */
    var buffer: Any? = null
    /**
     * Holds the byte cursor, the purchase value, the settings-read attempt count, or the last path
     * depth to render, depending on the role.
     */
    var position: Int = 0
    /**
     * Holds a scratch CharArray for decodeUtf8, the purchase detail string, the cached advertising
     * ID, or the array of path items.
     */
    var cache: Serializable? = null

    /**
     * The marker byte is ignored, and the other fields keep their defaults.
     */
    constructor(marker: Byte, type: Int) {
        this.type = type
    }

    /**
     * Allocates a zero-filled buffer of the given capacity with the cursor at 0.
     */
    constructor(capacity: Int) : this(ByteArray(capacity), 0)

    constructor(buf: ByteArray?, pos: Int) {
        this.type = 2
        this.cache = null
        this.buffer = buf
        this.position = pos
    }

    constructor(purchaseEvent: PurchaseEvent?, value: Int, detail: String?) {
        this.type = 1
        this.buffer = purchaseEvent
        this.position = value
        this.cache = detail
    }

    /**
     * This is synchronized because the scratch CharArray in cache is shared across calls.
     * readString sends only len ≤ 2048 here, and each input byte yields at most one char, so 2048
     * chars always suffices.
     */
    @Synchronized
    fun decodeUtf8(buf: ByteArray, offset: Int, len: Int): String {
        var chars = cache as CharArray?
        if (chars == null) {
            // On first use, len 300 allocates 2048 chars and len 10 allocates 256. A later call
            // with a larger len replaces a 256-char array with a 2048-char one.
            chars = CharArray(if (len > 256) 2048 else 256)
            cache = chars
        } else if (chars.size < len) {
            chars = CharArray(2048)
            cache = chars
        }
        var i = offset
        val end = offset + len
        var j = 0
        while (i < end) {
            val b1 = buf[i++].toInt()
            // A non-negative signed byte is ASCII 0..127.
            if (b1 >= 0) {
                chars[j++] = b1.toChar()
                continue
            }
            // Lead bytes from 0xC2 to 0xDF start a two-byte sequence. The bound -62 rejects
            // overlong 0xC0/0xC1 and stray continuation bytes. b2 ≤ -65 requires a continuation
            // byte in 0x80..0xBF.
            if (b1 < -32) {
                val b2 = buf[i++].toInt()
                require(b1 >= -62 && b2 <= -65) { "Invalid String" }
                // Example: C3 A9 gives b1 = -61 and b2 = -87. Then (3 shl 6) or 41 = 233, which is
                // 'é'.
                chars[j++] = (b2 and 63 or (b1 and 31 shl 6)).toChar()
                continue
            }
            // Lead bytes 0xE0..0xEF start three-byte sequences. The check rejects overlong E0
            // followed by anything below A0, surrogate code points (ED followed by A0 or above),
            // and bad continuation bytes.
            if (b1 < -16) {
                val b2 = buf[i++].toInt()
                val b3 = buf[i++].toInt()
                require(
                    !(b1 == -32 && b2 < -96 || b1 == -19 && b2 >= -96 || b2 > -65 || b3 > -65)
                ) { "Invalid String" }
                chars[j++] = (b3 and 63 or (b2 and 63 shl 6) or (b1 and 15 shl 12)).toChar()
                continue
            }
            // Any remaining lead byte starts a four-byte sequence.
            val b2 = buf[i++].toInt()
            val b3 = buf[i++].toInt()
            val b4 = buf[i++].toInt()
            var codePoint = (b1 and 7 shl 18) or (b2 and 63 shl 12) or (b3 and 63 shl 6) or (b4 and 63)
            // The shifted sum tests the lead byte together with the second byte. It rejects
            // sequences that would give a code point below U+10000 or above U+10FFFF.
            require(
                !(b2 > -65 || ((b2 + 112) + (b1 shl 28)) shr 30 != 0 || b3 > -65 || b4 > -65)
            ) { "Invalid String" }
            // The code point is split into a UTF-16 pair, where 55232 = 0xD800 − (0x10000 ushr
            // 10). Example: U+1F600 gives 55232 + 125 = 0xD83D, then 56320 + 512 = 0xDE00.
            chars[j++] = (55232 + (codePoint ushr 10)).toChar()
            chars[j++] = (56320 + (codePoint and 1023)).toChar()
        }
        // A multi-byte sequence cut off at end advances i beyond end, so it is rejected here
        // instead of yielding a partial char.
        require(i <= end) { "Invalid String" }
        return String(chars, 0, j)
    }

    /**
     * Returns "" when isNotGdprArea is false. Otherwise it returns the in-memory ID, or reads the
     * "amazonId" preference and caches it, possibly as null.
     */
    fun getAmazonId(): String? {
        if (!SolarEngineCore.getInstance().isNotGdprArea()) return ""
        if (!TextUtils.isEmpty(cache as String?)) return cache as String?
        return PreferenceManager.getInstance().getString("amazonId", null).also { cache = it }
    }

    /**
     * Same pattern as getAmazonId, but for the limit state held in buffer.
     */
    fun getAmazonLimitStateCached(): String? {
        if (!SolarEngineCore.getInstance().isNotGdprArea()) return ""
        if (!TextUtils.isEmpty(buffer as String?)) return buffer as String?
        return PreferenceManager.getInstance().getString("amazon_limit_solarengine_state", null).also { buffer = it }
    }

    /**
     * XORs every full 8-byte little-endian word, then XORs the tail bytes shifted by 0, 8 and 16
     * bits. Example: length 11 gives n = 1 and rem = 3, so one word plus 3 bytes. Offsets are
     * relative to buffer.
     */
    fun hashBytes(offset: Int, length: Int): Long {
        // A zero or negative length returns 0 without touching the buffer.
        if (length <= 0) return 0L
        var hash = 0L
        val n = length ushr 3
        val rem = length and 7
        var i = 0
        while (i < n) {
            hash = hash xor readLongAt(offset + i * 8)
            i++
        }
        var j = 0
        val bufOffset = offset + n * 8
        while (j < rem shl 3) {
            val byteVal = (buffer as ByteArray)[bufOffset + (j ushr 3)].toLong() and 0xFF
            hash = hash xor (byteVal shl j)
            j += 8
        }
        // Rotate left by 8 bits for each byte the offset lies past an 8-byte boundary
        val shift = (offset and 7) * 8
        // With an aligned offset, shift is 0. The JVM masks ushr 64 to ushr 0, so the result is
        // hash or hash, which equals hash.
        return (hash shl shift) or (hash ushr (64 - shift))
    }

    /**
     * Reads 4 little-endian bytes at the cursor and advances it by 4. b3 needs no mask because shl
     * 24 discards the sign bits. Example: 01 00 00 80 yields 0x80000001.
     */
    fun readInt(): Int {
        val buf = buffer as ByteArray
        val pos = position
        position = pos + 1
        val b0 = buf[pos].toInt() and 0xFF
        position = pos + 2
        val b1 = (buf[pos + 1].toInt() and 0xFF) shl 8
        position = pos + 3
        val b2 = (buf[pos + 2].toInt() and 0xFF) shl 16
        position = pos + 4
        // The top byte is deliberately unmasked; its sign bits are shifted out.
        val b3 = buf[pos + 3].toInt() shl 24
        return b0 or b1 or b2 or b3
    }

    fun readLong(): Long {
        val value = readLongAt(position)
        position += 8
        return value
    }

    /**
     * Reads an absolute little-endian long without moving the cursor. The top byte is unmasked
     * because shl 56 drops its sign extension.
     */
    fun readLongAt(offset: Int): Long {
        val buf = buffer as ByteArray
        return (buf[offset].toLong() and 0xFF) or
            ((buf[offset + 1].toLong() and 0xFF) shl 8) or
            ((buf[offset + 2].toLong() and 0xFF) shl 16) or
            ((buf[offset + 3].toLong() and 0xFF) shl 24) or
            ((buf[offset + 4].toLong() and 0xFF) shl 32) or
            ((buf[offset + 5].toLong() and 0xFF) shl 40) or
            ((buf[offset + 6].toLong() and 0xFF) shl 48) or
            (buf[offset + 7].toLong() shl 56)
    }

    /**
     * Walks entries 0..position inclusive, pairing items from cache with indices from buffer. LIST
     * descriptors append "[i]" unless the index is -1. Other descriptors append ".name" when the
     * index is ≥ 0. Plain items other than MissingSentinel append "['item']". Example: a list
     * descriptor at index 2, then an object whose element 0 is "id", gives "$[2].id".
     */
    fun getPath(): String {
        val sb = StringBuilder("\$")
        var i = 0
        while (i < this.position + 1) {
            val item = (this.cache as Array<*>)[i]
            val pathItem = item as? PathDescriptor
            if (pathItem != null) {
                if (pathItem.kind == ElementKind.LIST) {
                    val index = (this.buffer as IntArray)[i]
                    if (index != -1) {
                        sb.append("[")
                        sb.append(index)
                        sb.append("]")
                    }
                } else {
                    val index = (this.buffer as IntArray)[i]
                    if (index >= 0) {
                        sb.append(".")
                        sb.append(pathItem.getElementName(index))
                    }
                }
            } else if (item !== MissingSentinel.instance) {
                sb.append("['")
                sb.append(item)
                sb.append("']")
            }
            i++
        }
        return sb.toString()
    }

    /**
     * Reads 2 little-endian bytes and advances the cursor by 2. toShort keeps only the low 16
     * bits, so the high byte's sign extension is harmless.
     */
    fun readShort(): Short {
        val buf = buffer as ByteArray
        val pos = position
        position = pos + 1
        val b0 = buf[pos].toInt() and 0xFF
        position = pos + 2
        val b1 = buf[pos + 1].toInt() shl 8
        return (b0 or b1).toShort()
    }

    /**
     * A negative len returns null and len 0 returns "", both without moving the cursor. Above 2048
     * bytes, the JDK decoder is used, which replaces malformed input instead of throwing as
     * decodeUtf8 does. The cursor advances by len bytes, not chars.
     */
    fun readString(len: Int): String? {
        if (len < 0) return null
        if (len == 0) return ""
        val result = if (len > 2048) {
            String(buffer as ByteArray, position, len, StandardCharsets.UTF_8)
        } else {
            decodeUtf8(buffer as ByteArray, position, len)
        }
        position += len
        return result
    }

    /**
     * Runs under the instance lock. It applies the GDPR gate, returns if the ID is already in
     * memory, then reloads both values from preferences. It reads system settings only when the
     * preferences hold no ID.
     */
    fun fetchAmazonId(context: Context?) {
        synchronized(this) {
            Logger.debug("", "getAmazonId start get AmazonId.")
            if (!SolarEngineCore.getInstance().isNotGdprArea()) {
                Logger.debug("", "getAmazonId failed: Amazon ID access blocked due to privacy compliance (GDPR/COPPA/KidsApp).")
                return
            }
            if (!TextUtils.isEmpty(cache as String?)) return
            cache = PreferenceManager.getInstance().getString("amazonId", null)
            buffer = PreferenceManager.getInstance().getString("amazon_limit_solarengine_state", null)
            if (!TextUtils.isEmpty(cache as String?)) {
                Logger.debug("", "getAmazonId cache amazonId: " + (cache as String?))
                return
            }
            // The counter rises before the check, so with MAX_ATTEMPTS 3 only the first two calls
            // reach settings. The third and later calls stop here.
            position++
            if (position >= MAX_ATTEMPTS) {
                Logger.debug("", "getAmazonId reached maximum attempts: $MAX_ATTEMPTS")
                return
            }
            if (context == null) {
                Logger.error("", "getAmazonId failed: context is null!")
                return
            }
            try {
                // Any read failure stores "" rather than propagating. Only non-empty IDs are
                // written to CacheStore and preferences.
                cache = try {
                    Settings.Secure.getString(
                        SolarEngineCore.getInstance().appContext.contentResolver,
                        "advertising_id"
                    )
                } catch (e: Exception) {
                    ""
                }
                Logger.debug("", "getAmazonId from settings: " + (cache as String?))
                if (!TextUtils.isEmpty(cache as String?)) {
                    CacheStore.put("_amazon_id", cache as String?)
                    PreferenceManager.getInstance().putString("amazonId", cache as String?)
                }
                // The limit state is refreshed on every settings attempt and persisted only when
                // non-empty.
                buffer = getLimitAdTrackingState()
                Logger.debug("", "getAmazonIdLimitState from settings: " + (buffer as String?))
                if (!TextUtils.isEmpty(buffer as String?)) {
                    PreferenceManager.getInstance().putString("amazon_limit_solarengine_state", buffer as String?)
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable("", "getAmazonId Not supporting obtaining AmazonId Exception : ", e)
            }
        }
    }

    /**
     * Writes at the cursor and advances it. There is no bounds check beyond the array's own.
     */
    fun writeByte(value: Byte) {
        (buffer as ByteArray)[position++] = value
    }

    /**
     * Uses the PurchaseEvent stored by the purchase constructor, which must be non-null on the
     * acknowledged path. Response code 0 is BillingResponseCode.OK. Only the first purchase is
     * examined. If it is acknowledged, the event gets position as value, cache as detail and a
     * prefixed orderId, and is then passed to the listener's onPurchaseFailed.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        val purchaseEvent = this.buffer as PurchaseEvent?
        CommonUtils.logInfoWithTag(StringFog.decrypt("", ""), StringFog.decrypt("", "") + billingResult)
        CommonUtils.logInfoWithTag(StringFog.decrypt("", ""), StringFog.decrypt("", "") + purchases)
        val responseCode = billingResult.getResponseCode()
        val billingTag = BillingHolder.tag
        zzc.zzl(responseCode)
        if (responseCode == 0) {
            val purchase = if (purchases.size > 0) purchases[0] else null
            if (purchase != null && purchase.isAcknowledged()) {
                purchaseEvent!!.finished = false
                purchaseEvent.value = this.position
                purchaseEvent.detail = this.cache as String?
                purchaseEvent.orderId = StringFog.decrypt("", "") + purchase.orderId
                BillingHolder.listener?.onPurchaseFailed(purchaseEvent)
            }
        }
    }

    /**
     * An empty source is a no-op. Otherwise the whole array is copied at the cursor, and the
     * cursor advances by its length.
     */
    fun writeBytes(source: ByteArray) {
        val count = source.size
        if (count > 0) {
            System.arraycopy(source, 0, buffer as ByteArray, position, count)
            position += count
        }
    }

    /**
     * Mirrors readInt, writing 4 little-endian bytes and advancing the cursor by 4.
     */
    fun writeInt(value: Int) {
        val buf = buffer as ByteArray
        val pos = position
        position = pos + 1
        buf[pos] = value.toByte()
        position = pos + 2
        buf[pos + 1] = (value shr 8).toByte()
        position = pos + 3
        buf[pos + 2] = (value shr 16).toByte()
        position = pos + 4
        buf[pos + 3] = (value shr 24).toByte()
    }

    /**
     * Absolute little-endian write that leaves the cursor unchanged.
     */
    fun writeIntAt(offset: Int, value: Int) {
        val buf = buffer as ByteArray
        buf[offset] = value.toByte()
        buf[offset + 1] = (value shr 8).toByte()
        buf[offset + 2] = (value shr 16).toByte()
        buf[offset + 3] = (value shr 24).toByte()
    }

    /**
     * Absolute 8-byte little-endian write that leaves the cursor unchanged.
     */
    fun writeLongAt(offset: Int, value: Long) {
        val buf = buffer as ByteArray
        buf[offset] = value.toByte()
        buf[offset + 1] = (value shr 8).toByte()
        buf[offset + 2] = (value shr 16).toByte()
        buf[offset + 3] = (value shr 24).toByte()
        buf[offset + 4] = (value shr 32).toByte()
        buf[offset + 5] = (value shr 40).toByte()
        buf[offset + 6] = (value shr 48).toByte()
        buf[offset + 7] = (value shr 56).toByte()
    }

    /**
     * Encodes UTF-8 straight into buffer without a capacity check, so the caller must ensure room,
     * for example via utf8Length. Null or empty writes nothing.
     */
    fun writeString(value: String?) {
        if (value == null || value.isEmpty()) return
        val buf = buffer as ByteArray
        var pos = position
        var i = 0
        val len = value.length
        while (i < len) {
            val c = value[i].code
            i++
            when {
                c < 128 -> buf[pos++] = c.toByte()
                c < 2048 -> {
                    buf[pos++] = (c ushr 6 or 192).toByte()
                    buf[pos++] = (c and 63 or 128).toByte()
                }
                c < 55296 || c > 57343 -> {
                    buf[pos++] = (c ushr 12 or 224).toByte()
                    buf[pos++] = (c ushr 6 and 63 or 128).toByte()
                    buf[pos++] = (c and 63 or 128).toByte()
                }
                else -> {
                    // 56613888 = (0xD800 shl 10) + 0xDC00 − 0x10000. Example: D83D DE00 gives
                    // 0x1F600. This branch requires each surrogate to be followed by its partner.
                    val combined = (c shl 10) + value[i++].code - 56613888
                    buf[pos++] = (combined ushr 18 or 240).toByte()
                    buf[pos++] = (combined ushr 12 and 63 or 128).toByte()
                    buf[pos++] = (combined ushr 6 and 63 or 128).toByte()
                    buf[pos++] = (combined and 63 or 128).toByte()
                }
            }
        }
        position = pos
    }

    override fun toString(): String {
        return if (this.type != 3) {
            super.toString()
        } else {
            // Only type 3 renders as a path.
            getPath()
        }
    }

    companion object {
        /**
         * Caps the settings-read attempts counted in position.
         */
        private const val MAX_ATTEMPTS = 3

        /**
         * Volatile so double-checked locking in getInstance publishes the instance fully.
         */
        @Volatile
        var mInstance: AdTrackingHelper? = null

        /**
         * Lazily creates a single type-0 instance under the class lock, rechecking inside the lock
         * so concurrent first calls build only one.
         */
        @JvmStatic
        fun getInstance(): AdTrackingHelper? {
            if (mInstance == null) {
                synchronized(AdTrackingHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = AdTrackingHelper(0.toByte(), 0)
                    }
                }
            }
            return mInstance
        }

        /**
         * Reads the "limit_ad_tracking" secure setting with a default of 0. A value of 0 maps to
         * "close" and any other value to "open". An exception is logged and yields "".
         */
        fun getLimitAdTrackingState(): String {
            val value = try {
                Settings.Secure.getInt(
                    SolarEngineCore.getInstance().appContext.getContentResolver(),
                    "limit_ad_tracking", 0
                )
            } catch (e: Exception) {
                Logger.debugWithException(
                    "", "getAmazonLimitState Not supporting obtaining AmazonId Exception : ", e
                )
                return ""
            }
            return if (value == 0) "close" else "open"
        }

        /**
         * Returns the number of bytes needed to encode [string] as UTF-8.
         */
        fun utf8Length(string: String): Int {
            // Each branch matches writeString's byte count for the same char. Example: "aé😀"
            // counts 1 + 2 + 4 = 7.
            var count = 0
            var i = 0
            val len = string.length
            while (i < len) {
                val ch = string[i].code
                if (ch < 128) {
                    count += 1
                } else if (ch < 2048) {
                    count += 2
                } else if (ch < 55296 || ch > 57343) {
                    count += 3
                } else {
                    // Handle surrogate pair
                    count += 4
                    // Skips the low surrogate, which is already counted in the 4 bytes.
                    ++i
                }
                ++i
            }
            return count
        }
    }
}
