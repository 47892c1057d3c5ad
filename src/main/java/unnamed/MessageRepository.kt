/*
 * Asks a message server over HTTP for messages newer than the highest id already stored, saves
 * them in an SQLite table and can announce them in a system notification. loadMessages checks
 * connectivity, reads MAX(_id), builds the query URL from the app id, tier and device language,
 * and fetches on the IO dispatcher. fetchMessages then parses the JSON and inserts the rows in one
 * transaction. loadCachedMessages reads the stored rows back, and updateState changes one row's
 * state together with the in-memory item. One database handle is opened per instance and shared by
 * all these calls.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.miberen.mapapp.messages.MessageListActivity
import com.miberen.northamerica.free.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/**
 * Fetches app messages and keeps their state in a local database.
 */
class MessageRepository(context: Application) {

    // The message server is reached through the services' host (the "service.host" setting).
    val baseUrl: String
        get() = UrlBuilder.build(HttpFetcher.serviceUrl("https://localhost"), "/messages?app=")

    /**
     * Read once at construction and placed right after baseUrl in every request URL.
     */
    val appMessageId = context.applicationContext
        .resources
        .getString(R.string.appMessageId)

    /** Message tier from resources; a blank tier becomes "free" unless the app is unlocked. */
    val tier: String = run {
        // Evaluated only once, when the repository is built, so a later change in premium status
        // does not alter the tier of this instance.
        val raw = context.applicationContext.resources.getString(R.string.appMessageTier)
        if (raw.isBlank()) {
            // The cached ModifierUtils.premiumUnlocked flag is checked first, so the billing
            // lookup is skipped once premium is known; a true result from the lookup is stored
            // back into that flag.
            val isPremium = ModifierUtils.premiumUnlocked || BillingFactory.holder.getInstance(context)
                .isPremium(context.applicationContext)
                .also { if (it) ModifierUtils.premiumUnlocked = true }
            // A premium app gets an empty tier, so the request carries "tier=" with no value.
            if (isPremium) "" else "free"
        } else {
            raw
        }
    }

    /**
     * Opened writable at construction and kept for the life of the instance; every read and write
     * in this class goes through this handle.
     */
    val database: SQLiteDatabase =
        DatabaseHelper(context.applicationContext, "messages", null, 3, 6.toByte()).writableDatabase

    /**
     * Instances come from the companion, which is given the constructor as its factory.
     */
    companion object : SingletonHolder<MessageRepository, Application>(::MessageRepository)

    fun buildUrl(lastMessageId: Long): String {
        val lang = java.util.Locale.getDefault().language
        /**
         * Example: with appMessageId "a1", tier "free", language "en" and lastMessageId 42, the
         * result is baseUrl followed by "a1&tier=free&lang=en&lastMsgID=42".
         */
        val sb = StringBuilder(
            "${baseUrl}$appMessageId&tier=$tier&lang=$lang"
        )
        /**
         * -1 means no known id, so the server is asked without lastMsgID.
         */
        if (lastMessageId != -1L) {
            sb.append("&lastMsgID=$lastMessageId")
        }
        return sb.toString()
    }

    /**
     * Reads the latest stored message id, requests messages newer than it,
     * and returns them. Returns an empty list when offline or on any error.
     */
    suspend fun loadMessages(context: Context): List<MessageItem> {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only networks with one of these five transports count as online. With no active network
        // the capabilities are null, and the method returns before touching the database.
        if (capabilities == null ||
            (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        ) {
            return emptyList()
        }

        // Any failure reading the maximum id falls back to -1, which leaves lastMsgID out of the
        // request.
        val lastMessageId = try {
            database.compileStatement("SELECT MAX(_id) FROM messages").use { statement -> statement.simpleQueryForLong() }
        } catch (e: Exception) {
            -1L
        }

        // Failures from building the URL, the network, JSON parsing or the insert are all caught
        // here, so callers get a list, possibly empty, instead of an exception.
        return try {
            val url = buildUrl(lastMessageId)
            // Fetch on the IO dispatcher
            withContext(Dispatchers.IO) {
                fetchMessages(url)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Like [loadMessages] but also emits a system notification when new messages
     * arrive.
     */
    @Suppress("NewApi")
    suspend fun loadAndNotify(context: Context): List<MessageItem> {
        val messages = loadMessages(context)
        // The notification is posted only when the fetch returned at least one message; the list
        // is returned either way.
        if (messages.isNotEmpty()) {
            val channelName = context.getString(R.string.messages)
            val pendingIntent = PendingIntent.getActivity(
                context, 0,
                Intent(context, MessageListActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The plural form is picked by the message count, which is also passed as the format
            // argument.
            val body = context.resources.getQuantityString(
                R.plurals.new_messages, messages.size, messages.size
            )
            val title = context.getString(R.string.app_name)
            val channelId = "atlo_messages"
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Re-creating a channel with an id that already exists keeps that channel, so calling
            // this on every fetch does not add channels.
            manager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(0)
                .setAutoCancel(true)
                .also { builder ->
                    if (pendingIntent != null) {
                        builder.setContentIntent(pendingIntent)
                    }
                }
                .build()
            // The fixed id makes a newer notification replace the previous one instead of stacking
            // beside it.
            NotificationManagerCompat.from(context).notify(2342, notification)
        }
        return messages
    }

    /**
     * The cursor read runs on the IO dispatcher, off the caller's thread.
     */
    suspend fun loadCachedMessages(): ArrayList<MessageItem> =
        withContext(Dispatchers.IO) { readCachedMessages() }

    fun updateState(item: MessageItem, newState: MessageState) {
        val values = ContentValues().apply {
            put("state", newState.code)
        }
        // If no row has this id the table stays unchanged, but the item's state below still
        // changes.
        database.update("messages", values, "_id=?", arrayOf(item.id.toString()))
        item.state = newState
    }

    /**
     * Requests the messages at url (a JSON object whose "messages" array holds entries with id,
     * timeStamp, content, langCode, tier and ttl), stores them as unread and returns them. All rows
     * are stored in one transaction; a message whose id is stored already keeps its row.
     */
    private fun fetchMessages(url: String): List<MessageItem> {
        // The whole response body is read into memory before parsing.
        val text = URL(url).openStream().bufferedReader().use { it.readText() }
        val array = JSONObject(text).getJSONArray("messages")
        val messages = ArrayList<MessageItem>()
        // All entries are parsed before any row is written, so an entry with a missing key makes
        // parseMessage throw and aborts the fetch with nothing stored.
        for (i in 0 until array.length()) {
            messages.add(parseMessage(array.getJSONObject(i)))
        }
        if (messages.isNotEmpty()) {
            // If any insert throws, endTransaction runs without setTransactionSuccessful and every
            // row of this batch is rolled back.
            database.beginTransaction()
            try {
                for (message in messages) {
                    val values = ContentValues()
                    values.put("_id", message.id)
                    values.put("state", message.state.code.toInt())
                    values.put("time", message.time)
                    values.put("content", message.content)
                    values.put("lang", message.lang)
                    values.put("tier", message.tier)
                    values.put("ttl", message.ttl)
                    // insert reports a conflict by returning -1 rather than throwing, so a
                    // duplicate id leaves the stored row and its state as they were. The returned
                    // list still includes that message as Unread.
                    database.insert("messages", "_id", values)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
        return messages
    }

    /** The stored messages that were not deleted, newest first. */
    private fun readCachedMessages(): ArrayList<MessageItem> {
        val list = ArrayList<MessageItem>()
        // Deleted rows are filtered out in SQL, and the rows are ordered by the server time stamp.
        database.query("messages", arrayOf("_id", "state", "time", "content", "lang", "tier", "ttl"),
            "state<>?", arrayOf(MessageState.Deleted.code.toString()), null, null, "time DESC").use { c ->
            while (c.moveToNext()) {
                val code = c.getInt(1)
                // A stored code that no MessageState matches is read as Unread rather than failing
                // the read.
                val state = MessageState.values().firstOrNull { it.code.toInt() == code } ?: MessageState.Unread
                val content = c.getString(3)
                // The cursor indices follow the order of the projection above.
                list.add(MessageItem(c.getLong(0), state, c.getLong(2), splitTitle(content).first, content,
                    c.getString(4), c.getString(5), c.getInt(6)).apply { description = splitTitle(content).second })
            }
        }
        return list
    }

    private fun parseMessage(json: JSONObject): MessageItem {
        val content = json.getString("content")
        val (title, description) = splitTitle(content)
        // Every fetched message starts as Unread.
        return MessageItem(json.getLong("id"), MessageState.Unread, json.getLong("timeStamp"), title, content,
            json.getString("langCode"), json.getString("tier"), json.getInt("ttl")).apply { this.description = description }
    }

    /**
     * Title (first line without a leading '#') and description (first non-blank line after it, or
     * "..."); text with fewer than two lines has neither.
     */
    private fun splitTitle(s: String?): Pair<String, String> {
        // A null string is treated as empty.
        val parts = (s ?: "").split("\n")
        if (parts.size < 2) return Pair("", "")
        var title = parts[0].trim()
        if (title.startsWith("#")) title = title.substring(1).trim()
        // Example: "# Hello\n\n  World " gives ("Hello", "World"), "Title\n \n" gives ("Title",
        // "..."), and "Hello" alone gives ("", "").
        val description = parts.drop(1).map { it.trim() }.firstOrNull { it.isNotBlank() } ?: "..."
        return Pair(title, description)
    }
}
