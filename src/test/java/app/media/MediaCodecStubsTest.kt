/*
 * Drives one MediaCodecStubs object through the roles it is used in: camera control, component
 * registrar, DRM session manager, codec and extractor setup, GIF encoder, bitmap pool, MAC
 * factory, and preference and logging helpers. Each test casts or passes m to a single role and
 * checks that role's answer against controlled inputs. Robolectric provides shadows for media
 * metadata, extraction, logging and files, so the answers come from known data. The tests share
 * only m, and none depends on another test running first.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import androidx.camera.core.impl.H_2
import androidx.camera.core.impl.k0_2
import androidx.camera.core.impl.u_2
import androidx.preference.ListPreference
import app.buffers.SampleBuffer
import app.codec.CacheKey
import app.codec.EncodeOptions
import app.components.ComponentSpec
import app.drm.SessionEvents
import app.drm.SessionReference
import app.drm.UnsupportedSchemeException
import app.engine.EngineEntry
import app.engine.ResourceRef
import app.files.FilePath
import app.formats.TrackFormat
import app.gif.AnimatedImage
import app.gif.FrameSource
import app.registry.Dependency
import app.registry.DependentService
import com.google.firebase.components.ComponentRegistrar
import container.Container
import java.io.File
import java.io.ObjectInputStream
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MediaCodecStubsTest {
    /**
     * JUnit builds a new test-class instance for each test method, so every test starts with a
     * fresh m.
     */
    private val m = MediaCodecStubs()

    @Test fun cameraControlAnswersEmptyResults() {
        // Assigning m to u_2 checks at compile time that it can serve as the camera-control
        // interface.
        val c: u_2 = m
        assertEquals(Rect(), c.v())
        // These calls return nothing, so the test only checks that they accept their arguments
        // without throwing.
        c.H(k0_2()); c.o(object : H_2 {})
        assertNull(c.b())
        // The zoom-ratio, linear-zoom and torch calls each hand back a pending result whose value
        // is null, so a caller waiting on it completes without data.
        for (r in listOf(c.h(2f), c.p(0.5f), c.M(true))) assertNull(r.get())
    }

    @Test fun namedComponentsGetWrappedFactoryCallingTheOriginal() {
        val named = ComponentSpec("lib", setOf("I"), setOf("D"), 1, 2, m, setOf("E"))
        val unnamed = ComponentSpec(null, setOf<Any>(), setOf<Any>(), 0, 0, m, setOf<Any>())
        // getComponents keeps the list's order: a spec with a name is replaced by a rebuilt copy,
        // and a spec with a null name is returned as the same object.
        val out = m.getComponents(ComponentRegistrar { listOf(named, unnamed) })
        assertSame(unnamed, out[1])
        val spec = out[0] as ComponentSpec
        // The copy keeps every field except the factory.
        assertEquals(listOf("lib", setOf("I"), setOf("D"), 1, 2, setOf("E")),
            listOf(spec.name, spec.interfaces, spec.dependencies, spec.mode, spec.kind, spec.events))
        // getProvider echoes the requested type's simple name, which lets the test see which type
        // the wrapped factory asked for.
        val container = object : Container {
            override fun getProvider(type: Class<*>) = "provider of ${type.simpleName}"
            override fun <T> setOf(type: Class<T>) = emptySet<T>()
        }
        // The rebuilt factory creates a DependentService whose provider came from
        // getProvider(Dependency::class.java).
        assertEquals("provider of ${Dependency::class.java.simpleName}",
            (spec.factory.create(container) as DependentService).provider)
    }

    @Test fun drmManagerWithoutDrmFailsDrmContentWith6001() {
        val ev = object : SessionEvents {}
        val drm = TrackFormat("widevine")
        val clear = TrackFormat()
        // A format carrying the scheme "widevine" gets crypto type 1, and a format with no scheme
        // gets 0.
        assertEquals(listOf(1, 0), listOf(m.getCryptoType(drm), m.getCryptoType(clear)))
        // For DRM content there is no working session, only one in an error state with code 6001
        // and an UnsupportedSchemeException cause.
        val err = m.createDispatchAdapter(ev, drm)!!.error!!
        assertEquals(6001, err.errorCode)
        assertTrue(err.cause is UnsupportedSchemeException)
        // Clear content gets no session at all.
        assertNull(m.createDispatchAdapter(ev, clear))
        // canReuse returns the shared empty reference even for DRM content.
        assertSame(SessionReference.EMPTY, m.canReuse(ev, drm))
    }

    @Test fun nullMediaRoles() {
        val caps = MediaCodecInfo.CodecCapabilities()
        // The count comes from MediaCodecList, so it matches whatever the shadowed platform
        // reports.
        assertEquals(MediaCodecList.getCodecCount(), m.getCodecCount())
        // Of the two MIME types tried, only video/avc reports the secure-playback feature.
        assertTrue(m.isSecurePlaybackSupported("secure-playback", "video/avc", caps))
        assertFalse(m.isSecurePlaybackSupported("secure-playback", "video/hevc", caps))
        assertFalse(m.supportsFormat(TrackFormat()))
        assertThrows(IllegalStateException::class.java) { m.createParser(TrackFormat()) }
        // A request for 8 gives a SampleBuffer with a capacity of 16 bytes.
        assertEquals(16, (m.createBuffer(8) as SampleBuffer).data!!.capacity())
        assertTrue(m.createEmptyResult() is EngineEntry)

        // The file holds 64 zero bytes, and the asset descriptor covers offset 8 with length 32.
        val file = File.createTempFile("media", ".bin").apply { writeBytes(ByteArray(64)) }
        val afd = AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 8, 32)
        // The Robolectric shadows key metadata and tracks by descriptor, offset and length, so the
        // lookups below succeed only if m passes the asset's range and not the whole file.
        val range = DataSource.toDataSource(afd.fileDescriptor, 8, 32)
        ShadowMediaMetadataRetriever.addMetadata(range, MediaMetadataRetriever.METADATA_KEY_TITLE, "clip")
        val retriever = MediaMetadataRetriever()
        // The title is found only if the retriever was given the same descriptor, offset 8 and
        // length 32.
        m.setDataSourceFromAsset(retriever, afd)
        assertEquals("clip", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE))
        ShadowMediaExtractor.addTrack(range, MediaFormat(), ByteArray(4))
        val extractor = MediaExtractor()
        // A track count of one shows that the extractor got the same range.
        m.setExtractorSource(extractor, afd)
        assertEquals(1, extractor.trackCount)
    }

    @Test fun gifBytesToFileBitmapPoolAndNoDiskCache() {
        val data = ByteBuffer.wrap("GIF89a".toByteArray())
        // The lambda builds an animated image whose frame decoder wraps data, so encode can reach
        // the raw bytes through it.
        val gif = ResourceRef { AnimatedImage(AnimatedImage.State(FrameSource(FrameSource.Decoder(data)))) }
        val file = File.createTempFile("anim", ".gif")
        // encode writes the GIF's bytes unchanged to the file and returns true.
        assertTrue(m.encode(gif, file, EncodeOptions()))
        assertEquals("GIF89a", file.readText())
        // The buffer's position is back at 0 afterwards, so a later reader still sees every byte.
        assertEquals(0, data.position())
        // Writing to a directory fails, and encode reports false instead of throwing.
        assertFalse(m.encode(gif, file.parentFile!!, EncodeOptions()))

        // The bitmap has exactly the width and height requested.
        val b = m.createDirtyBitmap(3, 2, Bitmap.Config.ARGB_8888)
        assertEquals(listOf(3, 2), listOf(b.width, b.height))
        m.recycleBitmap(b)
        assertTrue(b.isRecycled)
        // getFile returns null for any key, so nothing is served from a disk cache.
        assertNull(m.getFile(object : CacheKey {}))
    }

    @Test fun macByNameOrFromProviderAndUnknownThrows() {
        // With a null provider, the MAC is looked up by algorithm name alone.
        assertEquals("HmacSHA256", (m.createMac("HmacSHA256", null) as Mac).algorithm)
        val provider = Mac.getInstance("HmacSHA1").provider
        // When a provider is given, the MAC comes from that provider.
        assertSame(provider, (m.createMac("HmacSHA1", provider) as Mac).provider)
        // An unknown name throws NoSuchAlgorithmException instead of returning null.
        assertThrows(NoSuchAlgorithmException::class.java) { m.createMac("NoSuchMac", null) }
    }

    @Test fun summaryBase64ClassFilterAndFailureLog() {
        // A list preference with no value gets the summary "Not set".
        assertEquals("Not set", m.getSummary(ListPreference(RuntimeEnvironment.getApplication())))
        val list = listOf("a", 1, listOf(2.5))
        // The Base64 text decodes to Java serialization bytes that read back as an equal list,
        // including the nested list.
        val bytes = Base64.decode(m.serializeToBase64(list), Base64.DEFAULT)
        assertEquals(list, ObjectInputStream(bytes.inputStream()).readObject())
        // The extension check ignores case, so ".CLASS" still counts as a class file.
        assertFalse(MediaCodecStubs.isNotClassFile(FilePath("out/Main.CLASS")))
        assertTrue(MediaCodecStubs.isNotClassFile(FilePath("classes/notes.txt")))
        val e = Exception("boom")
        m.onFailure(e)
        // One failure produces exactly one error log under this tag, carrying a fixed message and
        // the throwable.
        val log = ShadowLog.getLogsForTag("OptionalModuleUtils").single()
        assertEquals(listOf(Log.ERROR, "Failed to request modules install request", e), listOf(log.type, log.msg, log.throwable))
    }
}
