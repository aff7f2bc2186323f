package handlers

import channels.Reply

/** Host API handler for a web storage message. */
interface ValueHandler {
    fun deleteWebStorageData(message: Any?, reply: Reply)
}
