/*
 * MultiHandler is one class that implements many callback and factory interfaces, and it uses the
 * kind number fixed at construction to decide which behaviour each method runs. Each method reads
 * its own set of kind values, so one kind number can mean different things in create, a, d, apply,
 * then and handleMessage. Methods that do not check kind behave the same for every instance. Only
 * handleMessage uses source, so an instance built with the one-argument constructor delivers no
 * replies.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebStorage
import cache.CacheEntry
import cache.EntryCollection
import app.cache.ObjectWrapper
import channels.Reply
import collect.ListOps
import collect.Results
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.it_nomads.fluttersecurestorage.ciphers.b_2
import com.it_nomads.fluttersecurestorage.ciphers.c_2
import com.it_nomads.fluttersecurestorage.ciphers.f_2
import com.it_nomads.fluttersecurestorage.ciphers.g_2
import container.Container
import decoding.DecodeException
import encoding.Encoders
import engine.Engine
import errors.ChannelErrors
import events.Event
import factories.ComponentFactory
import functions.Transform
import handlers.ValueCallback
import handlers.ValueHandler
import holders.Holder
import messaging.MessageHandler
import outcome.Outcomes
import parsing.ParseException
import payload.Payload
import payload.PayloadFilter
import payload.PayloadMapper
import results.ResultLists
import secure.CipherStore
import views.ViewCheck
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.crypto.IllegalBlockSizeException

/**
 * The kind value is never changed after construction, so an instance always takes the same branch
 * of each when block.
 */
class MultiHandler(val kind: Int) : ValueHandler, ValueCallback, Transform, ViewCheck, Continuation<Any?, Any?>, ComponentFactory, MessageHandler, b_2, f_2, SuccessContinuation<Any?, Any?> {

    private var source: Any? = null // receives the outcome handleMessage classifies
    /**
     * Only this constructor sets source; with the primary constructor source stays null.
     */
    constructor(source: Any?, kind: Int) : this(kind) { this.source = source }

    companion object {
        @JvmStatic
        @Throws(DecodeException::class)
        fun decodeBitmap(data: ByteArray?, length: Int): Bitmap? {
            try {
                return t0_2.k(data, length)
            } catch (e: ParseException) {
                throw DecodeException("Could not decode image data with BitmapFactory. (data.length = " + data!!.size + ", input length = " + length + ")", e)
            } catch (e: IOException) {
                throw DecodeException(e)
            }
        }
    }

    /**
     * Kind 21 builds an EntryCollection over every CacheEntry registered in the container, kind 26
     * delegates to FirebaseSessionsRegistrar.b, and any other kind delegates to
     * FirebaseSessionsRegistrar.a.
     */
    override fun create(componentContainer: Container): Any? {
        when (kind) {
            21 -> {
                val entries = componentContainer.setOf(CacheEntry::class.java)
                // shared wrapper, created once under a lock
                var wrapper = ObjectWrapper.instance
                if (wrapper == null) {
                    synchronized(ObjectWrapper::class.java) {
                        // The instance is read a second time inside the lock because another
                        // thread may have created and stored it after the first unlocked check,
                        // and without this read two wrappers could be created.
                        wrapper = ObjectWrapper.instance
                        if (wrapper == null) {
                            wrapper = ObjectWrapper(0)
                            ObjectWrapper.instance = wrapper
                        }
                    }
                }
                // Every EntryCollection made through kind 21 shares the single ObjectWrapper held
                // in ObjectWrapper.instance.
                return EntryCollection(entries, wrapper)
            }
            26 -> return FirebaseSessionsRegistrar.b(componentContainer)
            else -> return FirebaseSessionsRegistrar.a(componentContainer)
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class,
        IllegalBlockSizeException::class
    )
    /**
     * Kind 24 constructs a CipherStore from the context and options, and any other kind returns
     * g_2 built from the same arguments; the declared checked exceptions pass to the caller
     * unchanged.
     */
    override fun a(context: Context, options: t_2): CipherStore {
        when (kind) {
            24 -> return CipherStore(context, options)
            else -> return g_2(context, options)
        }
    }

    /**
     * Kind 10 and the default branch do the same thing: they unwrap a Holder's value into a single
     * result.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            10 -> return Results.single((input as Holder).value)
            12 -> {
                val engine = input as Engine
                // The engine is made ready before its state is read, so the selection works on
                // initialised items rather than on whatever state existed before.
                engine.ensureReady()
                val state = engine.state
                val filter = PayloadFilter(4)
                // The items that PayloadFilter(4) accepts are selected and then wrapped, so an
                // engine with no matching items gives a wrapped empty selection rather than null.
                return Results.wrap(ListOps.select(state.items, filter))
            }
            15 -> {
                val event = input as Event
                val encoder = Encoders.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(stream, event)
                } catch (e: IOException) {
                    // an encoding failure returns whatever was written so far
                }
                // The bytes come from the in-memory stream, so the result is a new array holding
                // exactly what the encoder wrote.
                return stream.toByteArray()
            }
            else -> return Results.single((input as Holder).value)
        }
    }

    /**
     * The message must be a list whose first element is the WebStorage; after that cast, a reply
     * is sent whether deletion succeeds or throws.
     */
    override fun deleteWebStorageData(message: Any?, reply: Reply) {
        val args = message as List<Any?>
        val storage = args[0] as WebStorage
        val result: List<Any?> = try {
            storage.deleteAllData()
            // A successful deletion replies with a wrapped null result, so the receiver can tell
            // it apart from an error entry.
            ResultLists.wrapResult(null)
        } catch (e: Throwable) {
            // Any Throwable, including runtime errors, is turned into an error reply so that the
            // reply below is still sent.
            Outcomes.wrapError(e)
        }
        reply.send(result)
    }

    override fun hasFocus(view: View): Boolean {
        return view.hasFocus()
    }

    /**
     * Kind 22 returns t_2 and any other kind returns c_2; both are built with the context and the
     * constant 3.
     */
    override fun d(context: Context): t_2 {
        when (kind) {
            22 -> return t_2(context, 3)
            else -> return c_2(context, 3)
        }
    }

    /**
     * The reply is classified as follows: a list of more than one element is a failure built from
     * its first three entries, a list of zero or one element is a success marker, and anything
     * else, including null, is a connection error that names the channel. For example,
     * listOf("code", "msg", null) gives a failure, emptyList() gives the marker, and null gives
     * the connection error. If source is not a ReplyHandler, the outcome is discarded.
     */
    override fun handleMessage(response: Any?) {
        (source as? ReplyHandler)?.onReply(when (kind) {
            0 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        PigeonRegistrar.marker
                    }
                } else {
                    // Kinds 0, 1, 3, 5, 8 and the default differ only in the channel name used in
                    // the connection error; each of them answers success with
                    // PigeonRegistrar.marker.
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.", "")
                }
            }
            1 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        PigeonRegistrar.marker
                    }
                } else {
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.", "")
                }
            }
            3 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        PigeonRegistrar.marker
                    }
                } else {
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.", "")
                }
            }
            4 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        // Kind 4 answers success with the scroll listener marker rather than the
                        // registrar one; the shape of the checks matches the other kinds.
                        ScrollListener.marker
                    }
                } else {
                    // Only the error text and the success marker change per kind, so a new kind
                    // needs both its channel name and its marker added here.
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.onScrollChanged'.", "")
                }
            }
            5 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        PigeonRegistrar.marker
                    }
                } else {
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.", "")
                }
            }
            6 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        // Kind 6 answers success with the request-error-compat marker.
                        RequestErrorCompatHandler.marker
                    }
                } else {
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat'.", "")
                }
            }
            7 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        // Kind 7 answers success with the request-error marker.
                        RequestErrorHandler.marker
                    }
                } else {
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'.", "")
                }
            }
            8 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        PigeonRegistrar.marker
                    }
                } else {
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.", "")
                }
            }
            else -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        Outcomes.failure(ChannelError(response[0] as String, response[1] as String, response[2] as String?))
                    } else {
                        PigeonRegistrar.marker
                    }
                } else {
                    // Any kind that is not listed falls here and reports the X509Certificate
                    // channel name.
                    ChannelErrors.connectionError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.", "")
                }
            }
        })
    }

    /**
     * The finished task is not inspected; kind 13 yields 403, and every other kind yields -1
     * regardless of whether the task succeeded.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            13 -> return 403
            else -> return -1
        }
    }

    /**
     * This method does not check kind. The result must be a Payload, and the mapped value is
     * returned in an already completed Task, so a following continuation runs with it right away.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(PayloadMapper.map(result as Payload))
    }
}
