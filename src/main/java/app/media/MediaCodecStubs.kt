/*
 * Implements many framework callback and factory interfaces with fixed answers, mostly empty
 * bodies, false, null, constant results or fresh objects. A few methods pass straight through to
 * platform APIs: MediaCodecList, Bitmap, MediaMetadataRetriever, MediaExtractor and
 * javax.crypto.Mac. Methods share no state, so calls can come in any order. The static instance
 * slot is not assigned anywhere in this class.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.camera.core.impl.H_2
import androidx.camera.core.impl.k0_2
import androidx.camera.core.impl.u_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.bridge.CacheWriter
import app.bridge.ValueBox
import app.buffers.BufferFactory
import app.buffers.DataBuffer
import app.buffers.SampleBuffer
import app.bytes.ByteBuffers
import app.codec.CacheKey
import app.codec.EncodeMode
import app.codec.EncodeOptions
import app.codec.FileEncoder
import app.codecs.CodecList
import factories.ComponentFactory as ComponentCreator
import app.components.ComponentProcessor
import app.components.ComponentSpec
import app.config.ConfigUpdate
import container.Container as DependencyContainer
import app.diskcache.FileCache
import app.drm.SessionEvents
import app.drm.SessionException
import app.drm.SessionManager
import app.drm.SessionReference
import app.drm.UnsupportedSchemeException
import app.engine.EngineEntry
import app.engine.ResourceRef
import app.factories.InstanceFactory
import app.files.FilePath
import app.formats.TrackFormat
import app.functions.ValueFactory
import app.futures.PendingResult
import app.gif.AnimatedImage
import app.gif.FrameSource
import app.holders.CallbackHolder
import app.jobs.ImmediateFutures
import app.loaders.LoaderCallbacks
import app.player.PlayerHandle
import app.pool.BitmapStore
import app.registry.Dependency
import app.registry.DependentService
import app.subtitles.CueParser
import app.subtitles.CueParserFactory
import app.summaries.SummarySource
import app.util.Numbers
import app.video.SourceInitializer
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentRegistrar
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectOutputStream
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Mac

/**
 * The constructor argument is never stored or read, so both constructors build identical objects.
 */
open class MediaCodecStubs(p: Any?) : ComponentProcessor, ValueFactory,
    OnFailureListener,
    LoaderCallbacks,
    BitmapStore,
    FileCache,
    CueParserFactory,
    SourceInitializer,
    FileEncoder, SessionManager,
    SummarySource, u_2,
    InstanceFactory,
    CodecList,
    BufferFactory,
    ComponentCreator
{
    companion object {
        @JvmField
        var instance: MediaCodecStubs? = null

        @JvmStatic
        fun isNotClassFile(path: FilePath): Boolean {
            // The suffix test ignores case: "Foo.CLASS" counts as a class file and returns false,
            // while "Foo.java" or a bare directory name returns true.
            return !path.fileName().endsWith(".class", ignoreCase = true)
        }
    }

    constructor() : this(null)

    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    // Rebuilds the registrar's list in the same order. The list cast is unchecked, so an element
    // of another type fails only when the loop reads it.
    override fun getComponents(registrar: ComponentRegistrar): List<Any?> {
        val comps = registrar.components as List<ComponentSpec>
        val result = ArrayList<Any?>()
        for (c in comps) {
            var comp = c
            val name = c.name
            // A spec with no name passes through unchanged; a named one is copied with every field
            // kept except the factory, which becomes a CallbackHolder around the name and the
            // original spec.
            if (name != null) {
                val newFactory = CallbackHolder(21, name, c)
                comp = ComponentSpec(
                    name,
                    c.interfaces,
                    c.dependencies,
                    c.mode,
                    c.kind,
                    newFactory,
                    c.events
                )
            }
            result.add(comp)
        }
        return result
    }

    override fun setDataSourceFromAsset(
        retriever: MediaMetadataRetriever,
        input: Any
    ) {
        val afd = input as AssetFileDescriptor
        // Passing the offset and length limits reading to this asset's slice of the descriptor
        // instead of the whole underlying file.
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun createBitmapCopy(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun createDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // This allocates a new bitmap just like createBitmapCopy; no pooled bitmap is reused.
        return Bitmap.createBitmap(width, height, config)
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun isSoftwareOnly(
        name: String, capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        // Every codec is reported as not software-only, whatever its name or capabilities.
        return false
    }

    override fun isSecurePlaybackSupported(
        feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        // True only for the exact, case-sensitive pair feature "secure-playback" with mime
        // "video/avc"; "video/hevc" with the same feature gives false.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        // Only IOException is caught, so a data value that is not a ResourceRef holding an
        // AnimatedImage throws ClassCastException to the caller.
        val drawable = (data as ResourceRef).get() as AnimatedImage
        return try {
            // A read-only view shares the decoder's bytes but keeps its own position, so writing
            // the file does not move the decoder buffer's position.
            val buffer = (drawable.state.frameSource as FrameSource).decoder.data.asReadOnlyBuffer()
            ByteBuffers.writeToFile(buffer, file)
            true
        } catch (e: IOException) {
            // A write failure returns false instead of throwing, and it is logged only when the
            // GifEncoder tag allows WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun getSourceType(options: EncodeOptions): EncodeMode {
        return EncodeMode.SOURCE
    }

    override fun getFile(key: CacheKey): File? {
        // No file is ever found, so every key misses.
        return null
    }

    override fun create(componentContainer: DependencyContainer): Any {
        // Each call builds a new DependentService around the container's provider for Dependency.
        return DependentService(componentContainer.getProvider(Dependency::class.java))
    }

    override fun v(): Rect {
        return Rect()
    }

    override fun H(builder: k0_2) {}

    override fun prepare() {}

    override fun b(): H_2? {
        return null
    }

    override fun o(config: H_2) {}

    override fun isEnabled(): Boolean {
        return false
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, input: Any) {
        val afd = input as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun supportsFormat(format: TrackFormat): Boolean {
        return false
    }

    override fun createParser(format: TrackFormat): CueParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun createEmptyResult(): Any {
        return EngineEntry()
    }

    override fun onRequestCompleted(key: CacheKey, listener: CacheWriter) {}

    override fun onConfigChanged(config: ConfigUpdate) {}

    override fun flush() {}

    override fun clear() {}

    override fun reset() {}

    override fun release() {}
    
    override fun attach(looper: Looper, l: PlayerHandle) {}

    override fun getCryptoType(format: TrackFormat): Int {
        // Any DRM data at all on the format gives 1; a format without it gives 0.
        return if (format.drmData != null) 1 else 0
    }

    override fun canReuse(
        options: SessionEvents,
        format: TrackFormat
    ): SessionReference {
        // The same EMPTY reference is returned for every format and options value.
        return SessionReference.EMPTY
    }

    override fun createDispatchAdapter(options: SessionEvents, format: TrackFormat): ValueBox? {
        // A format carrying DRM data yields a ValueBox wrapping SessionException code 6001 around
        // UnsupportedSchemeException; a clear format yields null.
        if (format.drmData != null) {
            return ValueBox(SessionException(6001, UnsupportedSchemeException()), 21)
        }
        return null
    }

    override fun createBuffer(size: Int): DataBuffer {
        // The capacity is computed from twice the requested size, so a request for 100 reserves
        // Numbers.capacityFor(200).
        return SampleBuffer().apply { ensureCapacity(Numbers.capacityFor(size * 2)) }
    }

    override fun h(f: Float): PendingResult {
        // This method and the two below ignore their argument and hand back the shared
        // ImmediateFutures.EMPTY.
        return ImmediateFutures.EMPTY
    }

    override fun p(f: Float): PendingResult {
        return ImmediateFutures.EMPTY
    }

    override fun M(forced: Boolean): PendingResult {
        return ImmediateFutures.EMPTY
    }

    override fun getSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        // TextUtils.isEmpty(null) returns true, so the summary comes from the string resource
        // looked up through listPreference.a.
        if (TextUtils.isEmpty(null)) {
            return listPreference.a.getString(2131755106)
        } else {
            return null
        }
    }

    override fun setMaxBytes(i: Int) {
    }

    override fun setMaxCount(i: Int) {
    }

    override fun getMaxInstances(format: TrackFormat?): Int {
        // One instance is allowed for every format, including null.
        return 1
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createMac(
        algorithm: String,
        provider: Provider?
    ): Any {
        // With a provider given, the Mac comes from that provider alone. With null, the installed
        // providers are searched for one supporting the algorithm. Either path throws
        // NoSuchAlgorithmException when nothing matches.
        return provider?.let { p -> Mac.getInstance(algorithm, p) }
            ?: Mac.getInstance(algorithm)
    }

    @Throws(IOException::class)
    fun serializeToBase64(list: List<*>): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)

        objectOutputStream.writeObject(list)
        // The flush pushes the object stream's buffered bytes into the byte array before the copy
        // below; skipping it could leave the copy short.
        objectOutputStream.flush()

        val serializedData = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT inserts line breaks into long output, so callers comparing or embedding
        // the string must allow for them.
        return Base64.encodeToString(serializedData, Base64.DEFAULT)
    }
}
