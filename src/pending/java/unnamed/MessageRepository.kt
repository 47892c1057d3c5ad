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

import com.miberen.mapapp.messages.MessageListActivity
import com.miberen.northamerica.free.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches app messages and keeps their state in a local database.
 */
class MessageRepository(context: Application) {

    val baseUrl = UrlBuilder.build("", "")

    val appMessageId = context.applicationContext
        .resources
        .getString(R.string.appMessageId)

    /** Message tier from resources; a blank tier becomes "free" unless the app is unlocked. */
    val tier: String = run {
        val raw = context.applicationContext.resources.getString(R.string.appMessageTier)
        if (raw.isBlank()) {
            val isPremium = StorageDirs.premiumUnlocked || ActivityRegistry.getInstance(context.applicationContext)
                .getChecker(context)
                .isPremium(context.applicationContext)
                .also { if (it) StorageDirs.premiumUnlocked = true }
            if (isPremium) "" else "free"
        } else {
            raw
        }
    }

    val database: SQLiteDatabase =
        DatabaseHelper(context.applicationContext, "messages", null, 3, 6.toByte()).writableDatabase

    companion object : SingletonHolder<MessageRepository, Application>(::MessageRepository)

    fun buildUrl(lastMessageId: Long): String {
        val lang = Defaults8.defaultTemplate.getLocales().getPrimary().locale.language
        val sb = StringBuilder(
            "${baseUrl}$appMessageId&tier=$tier&lang=$lang"
        )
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
        if (capabilities == null ||
            (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        ) {
            return emptyList()
        }

        val lastMessageId = try {
            val statement = database.compileStatement("SELECT MAX(_id) FROM messages")
            statement.simpleQueryForLong()
        } catch (e: Exception) {
            -1L
        }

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
        if (messages.isNotEmpty()) {
            val channelName = context.getString(R.string.messages)
            val pendingIntent = PendingIntent.getActivity(
                context, 0,
                Intent(context, MessageListActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val body = context.resources.getQuantityString(
                R.plurals.new_messages, messages.size, messages.size
            )
            val title = context.getString(R.string.app_name)
            val channelId = "atlo_messages"
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val notification = NotificationBuilder(context, channelId)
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
            NotificationHelper(context).notifyWithSideChannel(2342, notification)
        }
        return messages
    }

    suspend fun loadCachedMessages(): ArrayList<MessageItem> =
        withContext(Dispatchers.IO) { readCachedMessages() }

    fun updateState(item: MessageItem, newState: MessageState) {
        val values = ContentValues().apply {
            put("state", newState.code)
        }
        database.update("messages", values, "", arrayOf(item.id.toString()))
    }
}
