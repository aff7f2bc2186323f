/*
 * Wraps one delegate object and implements many unrelated callback, factory and listener
 * interfaces, each of which reads the delegate through a cast to the type it expects. The integer
 * kind selects behaviour only in onFailure, onSuccess and toString, and picks the delegate in the
 * kind-only constructor. So an instance must be built with a delegate that matches the methods
 * later called on it, or those casts throw ClassCastException. The longest path handles DASH
 * manifest loads: it decides retries on errors, accepts or rejects a new manifest, commits it to
 * the owning source, and then settles the clock offset before the manifest is processed.
 */
package app.bridge;

import output.ClosableOutput;

import media.MediaConstants;
import media.MediaParseException;

import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiLoaderFactory;
import loader.BoundedCache;
import loader.UriFetcherFactory;
import loader.UriLoader;

import audio.AudioCodecRenderer;
import audio.AudioEventDispatcher;
import audio.AudioEventTask;

import android.content.ContentResolver;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.Image;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.fragment.app.N_2;
import androidx.fragment.app.S_2;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.cache.ObjectWrapper;

import compat.CameraDeviceCompatLegacy;

import actions.DeferredAction;
import activityresult.ActivityOutcome;
import activityresult.OutcomeCallback;
import backend.BackendContextFactory;
import channel.CallHandler;
import app.platform.ResultCallback;
import channel.ChannelCall;
import checks.Checks;
import common.CommonUtils;
import common.MediaUtil;
import completer.Completer;
import concurrent.FutureResolver;
import contracts.DelegateHolder;
import coroutines.SuspendedContinuation;
import crypto.CryptoSettings;
import dash.DashSource;
import dash.IsoTimeParser;
import dash.TimingLoadCallback;
import datasource.CleartextBlockedException;
import datasource.DataRequest;
import datasource.DataSourceError;
import drm.DrmEventDispatcher;
import drm.DrmSessionError;
import dynamicrange.DynamicRangeDefaults;
import dynamicrange.DynamicRangesApi33;
import encoding.JsonEncoderConfig;
import encoding.JsonEncoderContext;
import errors.StaleManifestException;
import events.LoadInfo;
import futures.ListResultFuture;
import futures.FutureCallback;
import inject.InstanceHolder;
import inject.Provider;
import manifest.StreamManifest;
import parsers.TextParser;
import pool.PooledItem;
import quirks.DeviceQuirks;
import requests.RequestTrackingFragment;
import requests.RequestTreeNode;
import results.ResultFactory;
import retry.RetryDecision;
import service.ServiceClient;
import service.ServiceProxy;
import store.InstanceStore;
import subtitle.CueTimeline;
import support.Descriptor;
import support.WallClock;
import timing.UptimeClock;
import upstream.LoadCallback;
import upstream.Loadable;
import upstream.Loader;
import upstream.ParsedLoadTask;
import upstream.UnexpectedLoadException;

/**
 * A final class whose only state is the two immutable fields below; every constructor sets both
 * fields.
 */
public final class DispatchAdapter
        implements
        DelegateHolder,
        Provider,
        OnCompleteListener,
        FutureCallback,
        FutureResolver,
        ModelLoaderFactory,
        UriFetcherFactory,
        CueTimeline,
        LoadCallback,
        RequestTreeNode,
        CallHandler,
        OutcomeCallback,
        com.google.android.gms.common.api.internal.u_2,
        com.dexterous.flutterlocalnotifications.h_2
{

    /**
     * Its runtime type depends on the constructor and kind used; nothing checks it until a method
     * casts it.
     */
    public final Object delegate;

    /**
     * Stores both values as given, without checking that the delegate suits the kind.
     */
    public DispatchAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Read only by onFailure, onSuccess and toString; the device and UUID constructors fix it at 0
     * and 11.
     */
    public final int kind;

    /**
     * Declines every string, including null.
     */
    public final boolean canHandle(String str) {
        return false;
    }

    public final void onEvent(DrmEventDispatcher dispatcher) {
    }

    /**
     * Reports an error to the ResultCallback delegate with a fixed code and message and no details
     * object.
     */
    @Override
    public final void D() {
        ((ResultCallback) this.delegate).error("permissionRequestInProgress",
                "Another permission request is already in progress", null);
    }

    @Override
    public final void onFailure(Throwable th) {
        // Only kind 7 reacts, by closing its ClosableOutput delegate; every other kind ignores the
        // failure.
        switch (this.kind) {
            case 7:
                ((ClosableOutput) this.delegate).close();
                break;
        }
    }

    public final void onItem(DrmEventDispatcher unused) {
    }

    /**
     * An exception takes priority over cancellation: a failed task resumes the continuation with a
     * failure value, a canceled task without an exception cancels it with a null cause, and
     * otherwise the task result resumes it.
     */
    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        SuspendedContinuation continuation = (SuspendedContinuation) this.delegate;
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
                return;
            } else {
                continuation.resumeWith(task.getResult());
                return;
            }
        }
        continuation.resumeWith(ResultFactory.createFailure(exception));
    }

    @Override
    public Object get() {
        // The holder's instance must be a Context; each call builds new clocks and a new factory,
        // so callers share no instance.
        Context context = (Context) ((InstanceHolder) this.delegate).instance;
        WallClock wallClock = new WallClock(12);
        UptimeClock uptimeClock = new UptimeClock(12);
        return new BackendContextFactory(context, wallClock, uptimeClock);
    }

    @Override
    public final void onMethodCall(ChannelCall call, ResultCallback result) {
        // Only the "check" method is served; any other name is answered with notImplemented.
        String method = call.method;
        if ("check".equals(method)) {
            ConnectivityManager cm = (ConnectivityManager)((ObjectWrapper)this.delegate).type;
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // The network types come from the capabilities of whichever network is active at the
            // moment of the call.
            ArrayList arrayList = ObjectWrapper.getNetworkTypes(caps);
            result.success(arrayList);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public final void accept(Object client, Object completionSource) {
        // Obtains a parcel from the service proxy, writes the delegate into it and hands it to zad
        // with code 1; the completion source is completed with null only after that call returns,
        // so an exception thrown there leaves the task unfinished.
        com.google.android.gms.common.internal.e_2 service = (ServiceClient) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        zaa proxy = (ServiceProxy) service.getService();
        Parcel parcel = proxy.zaa();
        zac.zac(parcel, (com.google.android.gms.common.internal.x_2) this.delegate);
        proxy.zad(1, parcel);
        source.setResult(null);
    }

    @Override
    public final void onSuccess(Object result) {
        // Kind 7 ignores success; every other kind runs its DeferredAction delegate.
        switch (this.kind) {
            case 7:
                return;
        }

        ((DeferredAction) this.delegate).run();
    }

    @Override
    public final RetryDecision handleLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs,
            IOException error, int errorCount) {
        // The delay grows by one second per earlier error and is capped at five seconds:
        // errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7 gives min(6000, 5000) = 5000 ms.
        ParsedLoadTask task = (ParsedLoadTask) loadable;
        DashSource owner = (DashSource) this.delegate;
        LoadInfo loadInfo = new LoadInfo(loadDurationMs);
        // Throws NullPointerException here if the owner has no load error policy; the policy is
        // not otherwise consulted on this path.
        owner.loadErrorPolicy.getClass();
        long retryDelayMs = Loader.TIME_UNSET;
        // These error types are never retried, nor is a data source error with reason 2008 in the cause chain.
        if (!(error instanceof MediaParseException) && !(error instanceof FileNotFoundException)
                && !(error instanceof CleartextBlockedException) && !(error instanceof UnexpectedLoadException)) {
            boolean outOfRange = false;
            Throwable cause = error;
            // The whole cause chain is walked, so a matching DataSourceError wrapped inside
            // another exception also stops the retry.
            while (cause != null) {
                if (cause instanceof DataSourceError && ((DataSourceError) cause).reason == 2008) {
                    outOfRange = true;
                    break;
                }
                cause = cause.getCause();
            }
            if (!outOfRange) {
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
            }
        }
        RetryDecision decision = retryDelayMs == Loader.TIME_UNSET ? Loader.DONT_RETRY
                : new RetryDecision(0, retryDelayMs, false);
        // The error event reports the load as canceled exactly when no retry will follow.
        boolean wasCanceled = !decision.isRetry();
        owner.eventDispatcher.loadError(loadInfo, task.type, error, wasCanceled);
        return decision;
    }

    @Override
    public final void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        // The released flag is not forwarded; only the task and timings reach the owner.
        ParsedLoadTask task = (ParsedLoadTask) loadable;
        ((DashSource) this.delegate).onManifestLoadCanceled(task, elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    public final void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // Reports the completed load, decides whether a dynamic manifest is fresh enough to
        // accept, commits it, and then processes it at once or first resolves the clock offset.
        ParsedLoadTask task = (ParsedLoadTask) loadable;
        DashSource source = (DashSource) this.delegate;
        LoadInfo loadInfo = new LoadInfo(loadDurationMs);
        source.loadErrorPolicy.getClass();
        source.eventDispatcher.loadCompleted(loadInfo, task.type);

        StreamManifest newManifest = (StreamManifest) task.result;
        StreamManifest oldManifest = source.manifest;
        // With no previous manifest the count is 0, the loop below is skipped and no old period is
        // dropped.
        int periodCount = oldManifest == null ? 0 : oldManifest.periods.size();
        long firstPeriodStartTimeMs = newManifest.getPeriod(0).startMs;
        int i = 0;
        // Counts the old periods that start before the new first period; for old starts 0, 10000
        // and 20000 ms and a new first start of 10000 ms, i becomes 1.
        while (i < periodCount && source.manifest.getPeriod(i).startMs < firstPeriodStartTimeMs) {
            i++;
        }
        if (newManifest.dynamic) {
            boolean accepted = false;
            // Fails when more old periods remain from i onward than the new manifest holds: with 3
            // old periods, i = 1 and a one-period new manifest, 2 > 1.
            if (periodCount - i > newManifest.periods.size()) {
                CommonUtils.warn("DashMediaSource", "Loaded out of sync manifest");
            } else if (source.expiredPublishTimeUs == Loader.TIME_UNSET
                    || newManifest.publishTimeMs * 1000L > source.expiredPublishTimeUs) {
                // Accepted when no expiry time is recorded, or when the publish time converted
                // from ms to µs (times 1000) is later than it; acceptance resets the stale
                // counter.
                source.staleReloadAttempts = 0;
                accepted = true;
            } else {
                CommonUtils.warn("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", "
                        + source.expiredPublishTimeUs);
            }
            if (!accepted) {
                // Reload with a growing delay until the retry budget is used up.
                int attempts = source.staleReloadAttempts;
                // The check uses the count before the increment and the delay uses the count after
                // it, so the first stale reload waits 0 ms, the second 1000 ms, and later ones at
                // most 5000 ms.
                source.staleReloadAttempts = attempts + 1;
                if (attempts < source.loadErrorPolicy.minRetryCount(task.type)) {
                    long retryDelayMs = Math.min((source.staleReloadAttempts - 1) * 1000, 5000);
                    source.handler.postDelayed(source.refreshRunnable, retryDelayMs);
                    return;
                } else {
                    // Once the retries are spent, the fatal error is stored and the method
                    // returns, so the stale manifest is never committed.
                    source.fatalError = new StaleManifestException();
                    return;
                }
            }
        }

        // Only static manifests and accepted dynamic manifests get this far.
        source.manifest = newManifest;
        // A pending load stays pending only while the manifest stays dynamic; a static manifest
        // clears it.
        source.loadPending &= newManifest.dynamic;
        // The start is derived from the end: elapsed 12000 ms minus a duration of 500 ms gives
        // 11500 ms.
        source.loadStartTimestampMs = elapsedRealtimeMs - loadDurationMs;
        source.loadEndTimestampMs = elapsedRealtimeMs;
        // Shifts period ids by the number of old periods dropped above, so the remaining periods
        // keep their ids.
        source.firstPeriodId += i;

        // Every read and write of manifestUri must hold uriLock so this comparison and the update
        // happen together.
        synchronized (source.uriLock) {
            DataRequest dataRequest = task.dataRequest;
            // Reference comparison: only follow a new location if the manifest URI was not replaced meanwhile.
            if (dataRequest.uri == source.manifestUri) {
                // A location given in the manifest wins; otherwise the data source's last URI is
                // used.
                Uri newLocationUri = source.manifest.location;
                if (newLocationUri == null) {
                    newLocationUri = task.dataSource.lastUri;
                }
                source.manifestUri = newLocationUri;
            }
        }

        StreamManifest updatedManifest = source.manifest;
        // A static manifest, or a known clock offset, needs no timing lookup and is processed now.
        if (!updatedManifest.dynamic || source.clockOffsetMs != Loader.TIME_UNSET) {
            source.processManifest(true);
            return;
        }

        Descriptor utcTiming = updatedManifest.utcTiming;
        // A dynamic manifest without a UTC timing element falls back to NTP time.
        if (utcTiming == null) {
            source.resolveNtpTime();
            return;
        }

        String scheme = utcTiming.schemeIdUri;
        if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014")
                || MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
            try {
                // Offset is server time minus local load end time: a parsed time of 1000800 and a
                // load end of 1000000 give an offset of 800. A parse failure goes to onTimingError
                // and the manifest is left unprocessed.
                source.clockOffsetMs = MediaUtil.parseXsDateTime(utcTiming.value) - source.loadEndTimestampMs;
                source.processManifest(true);
            } catch (MediaParseException parseException) {
                source.onTimingError(parseException);
            }
        } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                || MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
            // Fetches the server time from the descriptor's URI; the manifest is processed later
            // by TimingLoadCallback, not here.
            ParsedLoadTask timingTask = new ParsedLoadTask(source.dataSource, Uri.parse(utcTiming.value), 5,
                    new IsoTimeParser());
            TimingLoadCallback callback = new TimingLoadCallback(source);
            long elapsedMillis = source.loader.startLoading(timingTask, callback, 1);
            LoadInfo timingLoadInfo = new LoadInfo(timingTask.taskId, timingTask.dataRequest, elapsedMillis);
            // Reports the timing request as started; the fixed arguments carry no track, format or
            // media times.
            source.eventDispatcher.loadStarted(timingLoadInfo, timingTask.type, -1, null, 0, null, Loader.TIME_UNSET, Loader.TIME_UNSET);
        } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") ||
                MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
            // Same flow as the ISO scheme, but the response body is read by a TextParser.
            ParsedLoadTask timingTask = new ParsedLoadTask(source.dataSource, Uri.parse(utcTiming.value), 5,
                    new TextParser(19));
            TimingLoadCallback callback = new TimingLoadCallback(source);
            long elapsedMillis = source.loader.startLoading(timingTask, callback, 1);
            LoadInfo timingLoadInfo = new LoadInfo(timingTask.taskId, timingTask.dataRequest, elapsedMillis);
            source.eventDispatcher.loadStarted(timingLoadInfo, timingTask.type, -1, null, 0, null, Loader.TIME_UNSET, Loader.TIME_UNSET);
        } else if (MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") ||
                MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
            source.resolveNtpTime();
        } else {
            // Any other scheme is reported as a timing error and the manifest is not processed.
            source.onTimingError(new IOException("Unsupported UTC timing scheme"));
        }
    }

    @Override
    public final long getPeriodStartTime(int i) {
        // Only index 0 is accepted, and it always starts at time 0.
        CommonUtils.checkArgument(i == 0);
        return 0L;
    }

    @Override
    public final ModelLoader createModelLoader(MultiLoaderFactory registry) {
        // The registry is ignored; the loader receives this adapter, which builds the fetchers.
        return new UriLoader(this);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createFetcher(Uri uri) {
        // The delegate must be a ContentResolver; every fetcher is built with type 0.
        ContentResolver contentResolver = (ContentResolver)this.delegate;
        int fetcherType = 0;
        return new com.bumptech.glide.load.data.a_2(contentResolver, uri, fetcherType);
    }

    public final void onAudioSinkError(Exception exception) {
        // The error is always logged, but the event is posted only when the dispatcher has a
        // handler; without one, listeners never see it.
        CommonUtils.error("MediaCodecAudioRenderer", "Audio sink error", exception);
        AudioCodecRenderer audioRenderer = (AudioCodecRenderer) this.delegate;

        AudioEventDispatcher eventDispatcher = audioRenderer.eventDispatcher;
        Handler audioHandler = eventDispatcher.handler;
        if (audioHandler != null) {
            audioHandler.post(new AudioEventTask(eventDispatcher, exception, 5));
        }
    }

    public final String encodeFromObject(Object object)
    {
        // The encoder writes into this buffer with the encoders and null handling taken from the
        // JsonEncoderConfig delegate.
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderContext encoder = new JsonEncoderContext(stringWriter, ((JsonEncoderConfig) this.delegate).objectEncoders, ((JsonEncoderConfig)this.delegate).valueEncoders, ((JsonEncoderConfig)this.delegate).fallbackEncoder, ((JsonEncoderConfig)this.delegate).ignoreNullValues);
            encoder.add(object);
            encoder.close();
            // The flush after close pushes any buffered output into the StringWriter before it is
            // read.
            encoder.jsonWriter.flush();
            return stringWriter.toString();
        }  catch (IOException ioException) {
            // On an IOException the text written so far is returned, which can be partial JSON.
            return stringWriter.toString();
        }
    }

    public static DispatchAdapter getDynamicRange(CameraCharacteristicsWrapper characteristics)
    {
        DynamicRangeProfiles dynamicRange;
        DispatchAdapter dynamicRanges = null;
        if (Build.VERSION.SDK_INT >= 33) {
            dynamicRange = (DynamicRangeProfiles)characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRange != null) {
                boolean valid = Build.VERSION.SDK_INT >= 33;
                String message = "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.";
                // This check is guarded by the same SDK test as the enclosing block, so it always
                // passes here.
                Checks.checkState(message, valid);
                dynamicRanges = new DispatchAdapter(new DynamicRangesApi33(dynamicRange), 1);
            }
        }
        if (dynamicRanges == null) {
            dynamicRanges = DynamicRangeDefaults.DEFAULT;
        }
        return dynamicRanges;
    }

    public final DrmSessionError getPlaybackInfo()
    {
        return (DrmSessionError)this.delegate;
    }

    public final PooledItem obtainPoolItem()
    {
        ArrayDeque pool = (ArrayDeque)this.delegate;
        PooledItem result = null;
        synchronized (pool) {
            result = (PooledItem)pool.poll();
        }
        return result == null ? new PooledItem() : result;
    }

    /**
     * Nothing checks for duplicates, so an item released twice can sit in the pool twice and be
     * handed out to two callers.
     */
    public final void releasePoolItem(PooledItem item) {
        ArrayDeque pool = (ArrayDeque) this.delegate;
        synchronized (pool) {
            // Keep at most 10 spare items.
            if (pool.size() < 10) {
                pool.offer(item);
            }
        }
    }

    private final void ignoreError(Throwable th) {

    }

    @Override
    public final void v(boolean granted) {
        Boolean result = granted;
        ((ResultCallback)this.delegate).success(result);
    }

    @Override
    public Object setFuture(Completer completer) {
        String message = "The result can only set once!";
        ListResultFuture future = (ListResultFuture) this.delegate;
        Checks.checkState(message, future.futureCompleter == null);
        future.futureCompleter = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 20:
                RequestTrackingFragment fragment = (RequestTrackingFragment)this.delegate;
                return super.toString() + "{fragment=" + fragment + "}";
        }
        return super.toString();
    }

    public DispatchAdapter(int kind) {
        // Each listed kind gets a fresh container of its own; every other kind reads the
        // surface-combinations quirk from the device quirks.
        this.kind = kind;
        switch (kind) {
            case 9:
                this.delegate = InstanceStore.newInstance();
                return;
            case 12:
                this.delegate = new ArrayDeque<>();
                return;
            case 14:
                this.delegate = new BoundedCache(500L);
                return;
            case 23:
                this.delegate = new ArrayList<>();
                return;
            case 26:
                this.delegate = new androidx.lifecycle.D_2();
                return;
            default:
                this.delegate = DeviceQuirks.quirks.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
        }
    }

    public DispatchAdapter(CameraDevice device, Handler handler) {
        // The compat wrapper follows the SDK level: 28 and above needs a non-null device, since
        // requireNonNull throws on null, while lower levels also wrap the handler.
        this.kind = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            this.delegate = new CameraDeviceCompat28(Objects.requireNonNull(device), null);
        } else if (sdkInt >= 24) {
            this.delegate = new CameraDeviceCompat24(device, new HandlerHolder(handler, 1));
        } else {
            this.delegate = new CameraDeviceCompatLegacy(device, new HandlerHolder(handler, 1));
        }
    }

    public DispatchAdapter(UUID uuid, int version, byte[] data) {
        // Only the UUID is kept as the delegate; version and data are not stored.
        this.kind = 11;
        this.delegate = uuid;
    }

    @Override
    public List getListOrEmpty(long timeUs) {
        // A negative time gives an empty list in place of the held list.
        return timeUs >= 0L
                ? (List) this.delegate
                : Collections.emptyList();
    }

    /**
     * Always reports one, whatever the delegate.
     */
    public final int getSupportedCount() {
        return 1;
    }

    @Override
    public final int getResultType() {
		return 1;
    }

    @Override
    public final int computeOffset(long value) {
        return value < 0 ? 0 : -1;
    }

    public CryptoSettings getEmptyResult() {
        return null;
    }

    public final UUID getCommonUuid()
    {
        return MediaConstants.COMMON_UUID;
    }

    public final int getPixelStride() {
        // Three plane getters cast the same Image.Plane delegate and return its values unchanged.
        Image.Plane plane = (Image.Plane)this.delegate;
        return plane.getPixelStride();
    }

    public final int getRowStride() {
        Image.Plane plane = (Image.Plane)this.delegate;
        return plane.getRowStride();
    }

    public final ByteBuffer getBuffer() {
        Image.Plane plane = (Image.Plane)this.delegate;
        return plane.getBuffer();
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityOutcome activityResult = (ActivityOutcome) result;
        S_2 activity = (S_2) this.delegate;
        N_2 requestId = (N_2) activity.E.pollLast();
        if (requestId == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String who = requestId.a;
            androidx.fragment.app.v_2 fragment = activity.c.findByWho(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            } else {
                int resultCode = activityResult.resultCode;
                fragment.w(requestId.b, resultCode, activityResult.data);
            }
        }
    }
}
