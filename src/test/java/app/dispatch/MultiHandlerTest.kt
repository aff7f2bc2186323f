/*
 * Checks MultiHandler, a class whose integer constructor argument selects the role it plays. The
 * roles tested are reply classifier, web storage deleter, component factory, transform, task
 * continuation, bitmap decoder and cipher source. Each test builds handlers of the needed kinds
 * and checks the returned values, log entries or replies.
 */
package app.dispatch

import android.view.View
import android.webkit.WebStorage
import app.cache.ObjectWrapper
import cache.*
import com.google.android.gms.tasks.Tasks
import com.google.firebase.sessions.FirebaseSessionsRegistrar.*
import com.it_nomads.fluttersecurestorage.ciphers.g_2
import container.Container
import decoding.DecodeException
import engine.Engine
import events.Event
import holders.Holder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import payload.Payload
import secure.CipherStore
import java.awt.image.BufferedImage
import java.io.*
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class MultiHandlerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    @Test fun replyClassifiedAndDelivered() {
        val mh = MultiHandler(ReplyHandler(4), 7)
        // A single-null reply counts as success and logs nothing. The three-element list becomes a
        // ChannelError with code "code".
        mh.handleMessage(listOf(null))
        mh.handleMessage(listOf("code", "msg", "det"))
        // A reply that is not a list is logged as a channel-error naming the
        // onReceivedRequestError channel.
        mh.handleMessage("junk")
        val errors = ShadowLog.getLogsForTag("PlatformWebViewClient").map { it.throwable as ChannelError }
        assertEquals(listOf("code", "channel-error"), errors.map { it.code })
        assertEquals("Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'.", errors[1].message)
    }

    @Test fun webStorageDeletedWithOneReplyAndFocus() {
        val replies = mutableListOf<Any?>()
        var deleted = 0
        // Each call replies exactly once. Success replies [null], while a failure replies with a
        // list whose first item is the exception's simple class name.
        MultiHandler(0).deleteWebStorageData(listOf(object : WebStorage() { override fun deleteAllData() { deleted++ } }), { replies.add(it) })
        MultiHandler(0).deleteWebStorageData(listOf(object : WebStorage() { override fun deleteAllData() = throw IllegalStateException("gone") }), { replies.add(it) })
        assertEquals(1, deleted)
        assertEquals(listOf(listOf(null), "IllegalStateException"), listOf(replies[0], (replies[1] as List<*>)[0]))
        assertEquals(2, replies.size)
        assertFalse(MultiHandler(0).hasFocus(View(ctx)))
    }

    @Test fun componentsCreated() {
        val entry = object : CacheEntry {}
        val c = object : Container {
            override fun getProvider(type: Class<*>): Any? = ctx
            @Suppress("UNCHECKED_CAST") override fun <T> setOf(type: Class<T>) = setOf(entry as T)
        }
        // Kind 21 builds an EntryCollection from the container's set. The next two checks show
        // every instance shares ObjectWrapper.instance.
        val a = MultiHandler(21).create(c) as EntryCollection
        assertEquals(setOf(entry), a.entries)
        assertSame(a.wrapper, (MultiHandler(21).create(c) as EntryCollection).wrapper)
        assertSame(ObjectWrapper.instance, a.wrapper)
        assertTrue(MultiHandler(26).create(c) is SessionGenerator)
        assertSame(ctx, (MultiHandler(0).create(c) as Sessions).context)
    }

    @Test fun transformsAndContinuations() {
        // Kind 15 writes the event as a UTF name, then an int, then the payload byte, which is
        // read back below.
        val bytes = MultiHandler(15).apply(Event("e", byteArrayOf(7))) as ByteArray
        DataInputStream(bytes.inputStream()).run { assertEquals(listOf("e", 1, 7), listOf(readUTF(), readInt(), read())) }
        assertEquals(listOf("v"), MultiHandler(10).apply(Holder("v")))
        val kept = Payload(4, "k")
        // Of the three items, only Payload(4, "k") survives; the other payload and the string are
        // dropped.
        assertEquals(listOf(kept), MultiHandler(12).apply(Engine { listOf(kept, Payload(1, "x"), "y") }))
        assertEquals(403, MultiHandler(13).then(Tasks.forResult<Any?>(null)))
        assertEquals(-1, MultiHandler(0).then(Tasks.forResult<Any?>(null)))
        // Kind 0 applied to a Payload gives a task whose result is the payload's "k".
        assertEquals("k", MultiHandler(0).then(kept as Any?).result)
    }

    @Test fun bitmapDecodedOrDecodeException() {
        // Robolectric would otherwise accept any bytes as an image; with this turned off, invalid
        // data makes decoding fail.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 3, 1), "png", it) }.toByteArray()
        assertEquals(2, MultiHandler.decodeBitmap(png, png.size)!!.width)
        val e = assertThrows(DecodeException::class.java) { MultiHandler.decodeBitmap(byteArrayOf(1, 2, 3), 2) }
        // The exception message reports both the array length and the length passed in.
        assertTrue(e.message!!.endsWith("(data.length = 3, input length = 2)"))
    }

    @Test fun secureStorageCiphersWork() {
        // Each pair of kinds must produce a key and store of the named classes. The store must
        // round-trip "secret" through encrypt and decrypt.
        for ((kind, key, store) in listOf(Triple(22, "t_2", CipherStore::class.java), Triple(0, "c_2", g_2::class.java))) {
            val k = MultiHandler(kind).d(ctx)
            val s = MultiHandler(if (kind == 22) 24 else 0).a(ctx, k)
            assertEquals(listOf(key, store), listOf(k.javaClass.simpleName, s.javaClass))
            assertEquals("secret", String(s.decrypt(s.encrypt("secret".toByteArray()))))
        }
    }
}
