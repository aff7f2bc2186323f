/*
 * MultiAdapter takes on a different role depending on its constructor argument and an int kind.
 * The tests check each role on its own: barcode views, image readers, preferences, task and flow
 * bridges, media periods, model loaders, and simple holders. Robolectric provides the context,
 * content resolver, image reader and main looper. The tests share only ctx, and signInStore clears
 * the static instance before it uses it.
 */
package app.util

import adapters.ClientSettings
import android.content.res.AssetFileDescriptor
import android.graphics.*
import android.media.*
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.camera.core.impl.*
import api.ApiClient
import barcode.EventInfo
import camera.CameraImage
import com.google.android.gms.internal.mlkit_vision_barcode.*
import com.google.android.gms.tasks.Tasks
import completer.Completer
import config.ConfigBuilder
import continuation.Continuation
import core.Environment
import coroutines.SuspendState
import crypto.EngineFactory
import flow.*
import function.Function
import inject.ContextModule
import loader.*
import media.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import period.*
import store.ContextStore
import playback.*
import reader.WrappedImageReader
import records.DataRecord
import text.TextViewHelper
import java.io.*
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import javax.crypto.Cipher
import unit.Unit as Done

@RunWith(RobolectricTestRunner::class)
class MultiAdapterTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test fun barcodeView() {
        // The card's arrays contain null entries, which are skipped when the info lists are built.
        val card = zzxs(zzxw("a", "b", "c", "d", "e", "f", "g"), "org", "t", arrayOf(zzxp(1, arrayOf("l")), null), null,
            arrayOf(null, zzxx(2, "555")), null)
        val event = zzxr(null, zzxq(2024, 1, 2, 3, 4, 5, false, "t1"), "s", "d", "l", "o", "st")
        // The corner points (1,5) and (4,2) are given out of order on purpose.
        val b = MultiAdapter(zzyb(1, 2, event, card, null, null, null, null, null, null, null, "d", "r", null,
            arrayOf(Point(1, 5), Point(4, 2))), 0)
        // The box takes the smallest and largest x and y of the corners: left 1, top 2, right 4,
        // bottom 5.
        assertEquals(Rect(1, 2, 4, 5), b.getBoundingBox())
        val c = b.getContactInfo()!!
        // The fields put the event's last string "st" first, followed by s, d, l and o. The start
        // keeps its raw text "t1", and the end is null because the event has none.
        assertEquals(listOf("st", "s", "d", "l", "o", "t1", null), c.fields + c.start!!.raw + c.end)
        val info = b.getStructuredInfo()!!
        // The name's seven strings come back reordered, from a–g to b, f, e, a, d, c, g.
        assertEquals(listOf("b", "f", "e", "a", "d", "c", "g"), info.name!!.fields)
        // The null phone entry is skipped, and the other one becomes an EventInfo with its number
        // and type.
        assertEquals(listOf(EventInfo("555", 2)), info.phones)
        // Only one of the two address entries is non-null, and missing email and URL arrays give
        // empty lists.
        assertEquals(listOf(1, 0, 0), listOf(info.addresses.size, info.emails.size, info.urls.size))
        val none = MultiAdapter(zzyb(0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null), 0)
        // Every accessor returns null when its part of the barcode is null.
        assertTrue(listOf(none.getBoundingBox(), none.getContactInfo(), none.getStructuredInfo(), none.getVehicleInfo(),
            none.getAddressInfo(), none.getSecondaryInfo(), none.getEventInfo(), none.getPhoneInfo(), none.getUrl(),
            none.getCalendarEvent()).all { it == null })
    }

    @Test fun quirkLookupsAndReaderWrapper() {
        // These three int-only kinds have a null delegate under the test device's build values.
        assertTrue(listOf(5, 28, 7).all { MultiAdapter(it).delegate == null })
        val platform = ImageReader.newInstance(64, 48, ImageFormat.YUV_420_888, 2)
        val m = MultiAdapter(WrappedImageReader(platform), 0)
        // The width, height and maximum image count pass through from the platform reader.
        assertEquals(listOf(64, 48, 2), listOf(m.getWidth(), m.getHeight(), m.g()))
        assertNull(m.acquireLatestImage())
        var seen: U_2? = null
        // Runnable::run calls the listener on the posting thread, so it fires while the looper is
        // idled.
        m.j(T_2 { seen = it }, Runnable::run)
        // Posting one canvas frame to the reader's surface queues one image.
        platform.surface.let { it.unlockCanvasAndPost(it.lockCanvas(null)) }
        shadowOf(Looper.getMainLooper()).idle()
        // The listener is handed the wrapper, not the platform reader.
        assertSame(m, seen)
        val image: CameraImage = m.acquireLatestImage()!!
        // The shadowed reader gives this first frame timestamp 1.
        assertEquals(listOf(64, 48, 1), listOf(image.width, image.height, image.imageInfo.timestamp.toInt()))
    }

    @Test fun appIdPrefsClearedAfterRestoreOnly() {
        val prefs = ctx.getSharedPreferences("com.google.android.gms.appid", 0)
        prefs.edit().putString("k", "v").commit()
        MultiAdapter(ctx, 24)
        // The first construction with kind 24 clears the preferences.
        assertTrue(prefs.all.isEmpty())
        prefs.edit().putString("k", "v").commit()
        MultiAdapter(ctx, 24)
        // The second construction leaves the new entry alone, so only the first of the two clears.
        assertEquals("v", prefs.getString("k", null))
    }

    @Test fun signInStore() {
        // Clearing the static instance makes getInstance build a new one.
        MultiAdapter.instance = null
        val a = MultiAdapter.getInstance(ctx)
        // Later calls return the same object.
        assertSame(a, MultiAdapter.getInstance(ctx))
        val store = a.delegate as SignInStore
        store.preferences.edit().putString("defaultGoogleSignInAccount", "id").commit()
        // clearLocked empties every entry in the store's preferences.
        a.clearLocked()
        assertTrue(store.preferences.all.isEmpty())
        val binder = android.os.Binder()
        // The stub returns the binder it was built with.
        assertSame(binder, AuthApiStub(binder, "auth").asBinder())
    }

    @Test fun taskBridges() {
        // A completed task counts the latch down once.
        val latch = CountDownLatch(1).also { MultiAdapter(it, 0).onComplete(Tasks.forResult(1)) }
        assertEquals(0L, latch.count)
        val list = arrayListOf(1)
        val copy = Completer().also { MultiAdapter(it, 0).onSuccess(list) }
        list.add(2)
        // onSuccess completes with a copy of the list, so the later add does not show.
        assertEquals(listOf(1), copy.future.get())
        val timeout = Completer().also { MultiAdapter(it, 0).onFailure(TimeoutException()) }
        // A TimeoutException completes the future exceptionally, but any other failure completes
        // it normally with an empty list.
        assertTrue(timeout.future.isCompletedExceptionally)
        val other = Completer().also { MultiAdapter(it, 0).onFailure(RuntimeException()) }
        assertEquals(emptyList<Any>(), other.future.get())
        // The function's result is wrapped in a future: 2 doubled gives 4.
        assertEquals(4, MultiAdapter(Function { it as Int * 2 }, 0).apply(2).get())
        val got = mutableListOf<Any?>()
        val up = DataCollector { v, _ -> got.add(v) }
        val cont = object : Continuation {}
        // Each value the inner flow emits is forwarded to up, and Done is returned once the flow
        // finishes.
        assertSame(Done, MultiAdapter(DataFlow { c, k -> c.emit("x", k) }, 0).forwardSuspend(up, cont))
        assertEquals(listOf("x"), got)
        val suspended = MultiAdapter(DataFlow { _, _ -> SuspendState.COROUTINE_SUSPENDED }, 0)
        // When the inner flow suspends, its marker is passed through unchanged so the caller
        // suspends too.
        assertSame(SuspendState.COROUTINE_SUSPENDED, suspended.forwardSuspend(up, cont))
    }

    @Test fun mediaRoles() {
        val attrs = MultiAdapter(AudioConfig(AudioAttributes.CONTENT_TYPE_MUSIC)).delegate as AudioAttributes
        // Music content maps to media usage, capture policy 1 and spatialization 0.
        assertEquals(listOf(AudioAttributes.CONTENT_TYPE_MUSIC, AudioAttributes.USAGE_MEDIA, 1, 0),
            listOf(attrs.contentType, attrs.usage, attrs.allowedCapturePolicy, attrs.spatializationBehavior))
        val g = List(3) { TrackGroup("g$it") }
        val a = ChildPeriod().apply { trackGroups = TrackGroupArray(g[0], g[1]) }
        val b = ChildPeriod().apply { trackGroups = TrackGroupArray(g[2]) }
        val events = mutableListOf<Any>()
        val merged = MergedPeriod(listOf(a, b), object : MergedPeriod.Callback {
            override fun onFrameReady(loader: Loader) { events += "frame" to loader }
            override fun onPrepared(period: MergedPeriod) { events += period }
        })
        val m = MultiAdapter(merged, 0)
        // There are two child periods, and onPrepared fires only on the second finishBuild.
        m.finishBuild()
        assertTrue(events.isEmpty())
        m.finishBuild()
        assertEquals(listOf<Any>(merged), events)
        // The merged track groups list the children's groups in child order.
        assertEquals(g, List(3) { merged.trackGroups!!.get(it) })
        m.onFrameReady(a)
        // A frame-ready signal from child a is reported with the merged period as the loader.
        assertEquals("frame" to merged, events.last())
        val bytes = MultiAdapter(byteArrayOf(1, 2, 3, 4), 3)
        // readShort reads big-endian pairs from the index: 0x0102 at 0 and 0x0203 at 1. At index 2
        // only one byte is left, which gives -1.
        assertEquals(listOf<Short>(0x0102, 0x0203, -1), List(3) { bytes.readShort(it) })
    }

    @Test fun loaderFactories() {
        val resolver = ctx.contentResolver
        for ((u, v) in listOf("content://x/1" to 7, "android.resource://android/string/ok" to 8))
            // Each URI gets a one-byte stream, so the byte that is read shows which source
            // answered.
            shadowOf(resolver).registerInputStream(Uri.parse(u), ByteArrayInputStream(byteArrayOf(v.toByte())))
        val content = MultiAdapter(resolver, 0)
        fun read(loader: ModelLoader, model: Any) = (loader.buildFetcher(model)!!.load() as InputStream).use { it.read() }
        // The content loader opens content URIs through the resolver.
        assertEquals(7, read(content.createModelLoader(MultiLoaderFactory()), Uri.parse("content://x/1")))
        // The registry sends Uri models that ask for an AssetFileDescriptor to the content loader.
        val registry = MultiLoaderFactory().apply { register(Uri::class.java, AssetFileDescriptor::class.java, content) }
        // Kind 15 turns a resource id into an android.resource URI with its package, type and
        // entry name, then loads it through the registry.
        assertEquals(8, read(MultiAdapter(ctx.resources, 15).createModelLoader(registry), android.R.string.ok))
        val assets = MultiAdapter(ctx.assets, 14).createModelLoader(registry)
        // Kind 14 opens the path after the android_asset prefix from the app's assets.
        val fetcher = assets.buildFetcher(Uri.parse("file:///android_asset/geoid_map/README.md"))!!
        assertTrue((fetcher.load() as InputStream).use { it.reader().readText() }.startsWith("These binary protos"))
    }

    @Test fun providersAndHolders() {
        // The context-module provider returns the package name.
        assertEquals(ctx.packageName, MultiAdapter(ContextModule(ctx), 0).get())
        assertSame(ctx, (MultiAdapter(ctx, 13).delegate as ContextStore).context)
        // The CIPHER factory looks up a Cipher by its transformation string.
        val cipher = MultiAdapter(EngineFactory.CIPHER, 0).lookupValue("AES/GCM/NoPadding") as Cipher
        assertEquals("AES/GCM/NoPadding", cipher.algorithm)
        // The two parts are joined as "AES|T|GCM|*".
        assertEquals("AES|T|GCM|*", MultiAdapter.buildKey("AES", "GCM"))
        val cfg = ConfigBuilder().apply { entries["a"] = 1 }
        // The held map is a snapshot: the later builder change does not show, and writing to it
        // throws.
        val held = MultiAdapter(cfg).delegate as Map<*, *>
        cfg.entries["b"] = 2
        assertEquals(mapOf("a" to 1), held)
        @Suppress("UNCHECKED_CAST")
        assertThrows(UnsupportedOperationException::class.java) { (held as MutableMap<String, Any>)["c"] = 3 }
        val env = Environment()
        // buildHelper returns an ApiClient carrying the record's environment.
        assertSame(env, (MultiAdapter(DataRecord(env, ClientSettings(), 0, null), 0).buildHelper() as ApiClient).environment)
        val view = TextView(ctx)
        assertSame(view, (MultiAdapter(view).delegate as TextViewHelper).view)
    }
}
