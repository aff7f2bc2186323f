/*
 * One class that fills many unrelated roles: each constructor sets kind and stores in delegate the
 * object that role works on, and the interface methods cast delegate to the type they need and
 * forward to it. Only createModelLoader branches on kind. Every other method trusts the caller to
 * have built the instance for its role, so calling it on an instance whose delegate has another
 * type throws ClassCastException. The roles include barcode accessors that turn zzyb results into
 * the app's value types, image-reader forwarding, loader factories, future and task callbacks, and
 * a preferences store that clears itself after a restore. A shared instance built over the
 * application context holds a SignInStore.
 */
package app.util;

import adapters.ClientSettings;
import adapters.CollectorAdapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.core.impl.T_2;
import androidx.camera.core.impl.U_2;
import androidx.camera.core.impl.v0_2;

import api.ApiClient;

import barcode.AddressInfo;
import barcode.CardInfo;
import barcode.EventInfo;
import barcode.SecondaryInfo;
import barcode.VehicleInfo;

import camera.CameraImage;
import camera.SettableImage;

import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.data.j_2;
import com.bumptech.glide.load.data.m_2;
import com.google.android.gms.common.internal.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxt;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxy;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzya;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import compat.ContextCompat;

import completer.Completer;

import concurrent.ListenableFuture;

import config.ConfigBuilder;

import contact.StructuredInfo;

import continuation.Continuation;

import core.Environment;

import coroutines.SuspendState;

import crypto.EngineFactory;
import crypto.EngineSource;

import entries.BarcodeEntry;

import flow.DataCollector;
import flow.DataFlow;

import function.Function;

import futures.AsyncFunction;
import futures.FutureCallback;
import futures.Futures;

import info.ImageInfoWrapper;

import inject.ContextModule;
import inject.Provider;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.NoSuchPaddingException;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiLoaderFactory;
import loader.UriFetcherFactory;
import loader.UriLoader;

import media.AudioApi29;
import media.AudioApi32;
import media.AudioConfig;
import media.TrackGroup;

import metadata.ImmutableInfo;

import model.ContactDetails;

import period.ChildPeriod;
import period.MergedPeriod;

import platform.PlatformInfo;

import playback.Loader;
import playback.LoaderCallback;
import playback.TrackGroupArray;

import quirks.DeviceQuirks;

import reader.WrappedImageReader;

import records.DataRecord;

import scanner.BarcodeSource;

import store.ContextStore;

import support.HelperFactory;

import text.TextViewHelper;

import unit.Unit;

import values.StructuredValue;

public final class MultiAdapter implements U_2, Provider, AsyncFunction, HelperFactory, BarcodeSource, ModelLoaderFactory, AssetFetcherFactory, UriFetcherFactory, DataFlow, OnCompleteListener, EngineSource, LoaderCallback, FutureCallback {
    /**
     * The shared instance, set only by getOrCreate; both static accessors are synchronized on the
     * class, so at most one is ever created through them.
     */
    public static MultiAdapter instance;
    // Selects which of the merged roles this instance serves.
    public final int kind;
    /**
     * The object behind the current role. Its type must match what the role's methods cast to:
     * zzyb for barcode accessors, WrappedImageReader for reader methods, Completer for the future
     * callbacks, and so on.
     */
    public Object delegate;

    /**
     * The caller must pair kind with a delegate of the matching type; nothing here checks the
     * pair.
     */
    public MultiAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 17: a big-endian view over data with position 0 and its limit set to limit, read by
     * readShort. For example, a 10-byte array with limit 4 exposes only bytes 0 to 3.
     */
    public MultiAdapter(byte[] data, int limit) {
        this.kind = 17;
        this.delegate = (ByteBuffer) ((Buffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    /**
     * Kind 27: copying config.entries into a new HashMap means later changes to the builder do not
     * show through, and the wrapper refuses writes.
     */
    public MultiAdapter(ConfigBuilder config) {
        this.kind = 27;
        this.delegate = Collections.unmodifiableMap(new HashMap(config.entries));
    }

    /**
     * Joins the two names into one key, e.g. "AES" and "CBC" give "AES|T|CBC|*".
     */
    public static String buildKey(String algorithm, String transformation) {
        return algorithm + "|T|" + transformation + "|*";
    }

    /**
     * A null image passes through as null. Otherwise the size is taken from the image's own width
     * and height, and only the timestamp is read from its image info.
     */
    public static SettableImage toCameraImage(CameraImage image) {
        if (image == null) {
            return null;
        }
        
        return new SettableImage(image, new Size(image.getWidth(), image.getHeight()), 
            new ImageInfoWrapper(new ImmutableInfo(null, v0_2.b, image.getImageInfo().getTimestamp())));
    }

    /**
     * Null input gives null, so callers can pass optional nested values straight in.
     */
    public static StructuredValue toStructuredValue(zzxq data) {
        if (data == null) {
            return null;
        }
        // Only the last value is kept; the other fields are read and dropped.
        data.zzf();
        data.zzd();
        data.zza();
        data.zzb();
        data.zzc();
        data.zze();
        data.zzh();
        return new StructuredValue(data.zzg());
    }

    /**
     * Kind 3: the TextView is wrapped in a helper that this instance delegates to.
     */
    public MultiAdapter(TextView view) {
        this.kind = 3;
        this.delegate = new TextViewHelper(view);
    }

    /**
     * Type 13 gives a ContextStore and type 24 gives the app-id preferences with restore
     * detection. Any other type, including the 0 used by getOrCreate, gets the SignInStore
     * singleton, whose account is loaded before its options.
     */
    public MultiAdapter(Context context, int type) {
        this.kind = type;
        if (type == 13) {
            this.delegate = new ContextStore(context, 0);
            return;
        }
        if (type != 24) {
            SignInStore store = SignInStore.getInstance(context);
            this.delegate = store;
            store.loadAccount();
            store.loadOptions();
            return;
        }
        
        // MODE_PRIVATE keeps the preferences file private to this app.
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.delegate = prefs;
        // Files in the no-backup directory are left out of Android auto backup, so after a restore
        // the marker is missing while the restored preferences are present.
        File backupDir = ContextCompat.getNoBackupFilesDir(context);
        File noBackupFile = new File(backupDir, "com.google.android.gms.appid-no-backup");
        // A newly created marker file next to existing preferences means the data came from a restore.
        if (!noBackupFile.exists()) {
            try {
                // createNewFile returns false if the file already exists, so only the call that
                // actually creates the marker checks for stale data.
                if (noBackupFile.createNewFile()) {
                    boolean empty;
                    // Locks on this, the same monitor clearPreferences takes, so the emptiness
                    // check and the clear do not interleave with another synchronized access on
                    // this instance.
                    synchronized (this) {
                        empty = prefs.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        // Runs only when the marker was missing and the preferences were not
                        // empty; on a fresh install the file is created against empty preferences
                        // and nothing is cleared.
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // A failed marker file is only logged and the stored preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Kind 12: the built AudioAttributes becomes the delegate.
     */
    public MultiAdapter(AudioConfig config) {
        this.kind = 12;
        // Flags 0 and USAGE_MEDIA; only the content type comes from config.
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(config.contentType)
                .setFlags(0)
                .setUsage(AudioAttributes.USAGE_MEDIA);
        // Each setter is guarded by the API level that introduced it, so older devices get
        // attributes without those settings.
        if (PlatformInfo.SDK_INT >= 29) {
            AudioApi29.setCapturePolicy(builder, AudioAttributes.ALLOW_CAPTURE_BY_ALL);
        }
        if (PlatformInfo.SDK_INT >= 32) {
            AudioApi32.setSpatialization(builder, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
        }
        this.delegate = builder.build();
    }

    /**
     * Type 5 looks up ExtraCroppingQuirk, type 28 leaves delegate null, and every other type looks
     * up SmallDisplaySizeQuirk.
     */
    public MultiAdapter(int type) {
        this.kind = type;
        if (type != 5) {
            if (type != 28) {
                this.delegate = DeviceQuirks.quirks.get(SmallDisplaySizeQuirk.class);
            }
        } else {
            this.delegate = DeviceQuirks.quirks.get(ExtraCroppingQuirk.class);
        }
    }

    /**
     * Passing the application context means the shared instance never holds on to a shorter-lived
     * context such as an activity.
     */
    public static synchronized MultiAdapter getInstance(Context context) {
        return MultiAdapter.getOrCreate(context.getApplicationContext());
    }

    /**
     * The first call decides the context the instance is built with; later calls return that
     * instance and ignore their argument.
     */
    public static synchronized MultiAdapter getOrCreate(Context context) {
        if (instance != null) {
            return instance;
        }
        MultiAdapter adapter = new MultiAdapter(context, 0);
        instance = adapter;
        return adapter;
    }

    /**
     * A TimeoutException fails the Completer. Any other error completes it normally with an empty
     * list, so callers cannot tell that failure apart from an empty result.
     */
    @Override
    public void onFailure(Throwable error) {
        if (error instanceof TimeoutException) {
            ((Completer) this.delegate).setException(error);
            return;
        }
        ((Completer) this.delegate).set(Collections.emptyList());
    }

    /**
     * The DataRecord's primary and secondary slots must hold an Environment and ClientSettings, in
     * that order.
     */
    @Override
    public Object buildHelper() {
        DataRecord record = (DataRecord) this.delegate;
        return new ApiClient((Environment) record.primary, (ClientSettings) record.secondary);
    }

    /**
     * Takes the min and max over all corner points. For example, (3,5), (10,2) and (7,9) give
     * Rect(3, 2, 10, 9). Null points give null, while an empty array leaves the starting values,
     * giving Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
     */
    @Override
    public Rect getBoundingBox() {
        zzyb barcode = (zzyb) this.delegate;
        Point[] points = barcode.zzo();
        if (points == null) {
            return null;
        }
        int xmin = Integer.MAX_VALUE;
        int ymin = Integer.MAX_VALUE;
        int xmax = Integer.MIN_VALUE;
        int ymax = Integer.MIN_VALUE;
        for (Point point : points) {
            int x = point.x;
            int y = point.y;
            xmin = Math.min(xmin, x);
            xmax = Math.max(xmax, x);
            ymin = Math.min(ymin, y);
            ymax = Math.max(ymax, y);
        }
        return new Rect(xmin, ymin, xmax, ymax);
    }

    @Override
    public byte[] getRawBytes() {
        zzyb barcode = (zzyb) this.delegate;
        return barcode.zzn();
    }

    @Override
    public String getRawValue() {
        zzyb barcode = (zzyb) this.delegate;
        return barcode.zzm();
    }

    /**
     * Returns null when zzc gives nothing. The last two fields go through toStructuredValue, so
     * either of them may be null on its own.
     */
    @Override
    public ContactDetails getContactInfo() {
        zzxr event = ((zzyb) this.delegate).zzc();
        if (event == null) {
            return null;
        }
        return new ContactDetails(event.zzg(), event.zzc(), event.zzd(), event.zze(), event.zzf(), toStructuredValue(event.zzb()), toStructuredValue(event.zza()));
    }

    @Override
    public int getValueFormat() {
        zzyb barcode = (zzyb) this.delegate;
        return barcode.zzb();
    }

    @Override
    public Point[] getCornerPoints() {
        zzyb barcode = (zzyb) this.delegate;
        return barcode.zzo();
    }

    @Override
    public SecondaryInfo getSecondaryInfo() {
        zzxv geoPoint = ((zzyb) this.delegate).zzg();
        if (geoPoint == null) {
            return null;
        }
        return new SecondaryInfo(geoPoint.zza(), geoPoint.zzb());
    }

    /**
     * The second argument to create is always null here.
     */
    @Override
    public Object lookupValue(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((EngineFactory) this.delegate).create(algorithm, null);
    }

    @Override
    public void onFrameReady(Loader loader) {
        MergedPeriod merged = (MergedPeriod) this.delegate;
        // The child loader is not used; the merged period always reports itself to its callback.
        merged.callback.onFrameReady(merged);
    }

    @Override
    public CameraImage acquireLatestImage() {
        return toCameraImage(((WrappedImageReader) this.delegate).acquireLatestImage());
    }

    /**
     * The function runs on the calling thread, and its result is wrapped in an already-completed
     * future. An exception it throws leaves apply directly rather than as a failed future.
     */
    @Override
    public ListenableFuture apply(Object arg) {
        return Futures.immediateFuture(((Function) this.delegate).apply(arg));
    }

    @Override
    public AddressInfo getAddressInfo() {
        zzxu addr = ((zzyb) this.delegate).zzf();
        if (addr == null) {
            return null;
        }
        return new AddressInfo(addr.zza(), addr.zzb(), addr.zzd(), addr.zzc());
    }

    @Override
    public int c() {
        return ((WrappedImageReader) this.delegate).c();
    }

    @Override
    public void close() {
        ((WrappedImageReader) this.delegate).close();
    }

    @Override
    public int getBarcodeFormat() {
        zzyb barcode = (zzyb) this.delegate;
        return barcode.zza();
    }

    @Override
    public void e() {
        ((WrappedImageReader) this.delegate).e();
    }

    @Override
    public EventInfo getEventInfo() {
        zzxx phone = ((zzyb) this.delegate).zzh();
        if (phone == null) {
            return null;
        }
        return new EventInfo(phone.zzb(), phone.zza());
    }

    @Override
    public int g() {
        return ((WrappedImageReader) this.delegate).g();
    }

    /**
     * Builds the entry with tag 1, while getUrl uses tag 2, so the same BarcodeEntry type carries
     * both kinds.
     */
    @Override
    public BarcodeEntry getPhoneInfo() {
        zzxy sms = ((zzyb) this.delegate).zzi();
        if (sms == null) {
            return null;
        }
        return new BarcodeEntry(sms.zza(), sms.zzb(), 1);
    }

    /**
     * A null package name is turned into a NullPointerException so that the provider never hands
     * out null.
     */
    @Override
    public Object get() {
        ContextModule module = (ContextModule) this.delegate;
        String packageName = module.context.getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public int getHeight() {
        return ((WrappedImageReader) this.delegate).getHeight();
    }

    @Override
    public Surface getSurface() {
        return ((WrappedImageReader) this.delegate).getSurface();
    }

    @Override
    public BarcodeEntry getUrl() {
        zzxz url = ((zzyb) this.delegate).zzj();
        if (url == null) {
            return null;
        }
        return new BarcodeEntry(url.zza(), url.zzb(), 2);
    }

    @Override
    public int getWidth() {
        return ((WrappedImageReader) this.delegate).getWidth();
    }

    @Override
    public CameraImage i() {
        return toCameraImage(((WrappedImageReader) this.delegate).i());
    }

    @Override
    public void j(T_2 listener, Executor executor) {
        ((WrappedImageReader) this.delegate).j(new ListenerRelay(4, this, listener), executor);
    }

    /**
     * Kind 14 needs an AssetManager delegate and kind 15 a Resources delegate. Any other kind
     * builds a UriLoader with this instance as its fetcher factory, which createFetcher then
     * serves from a ContentResolver delegate.
     */
    @Override
    public ModelLoader createModelLoader(MultiLoaderFactory multiFactory) {
        switch (this.kind) {
            case 14:
                return new AssetLoader(0, (AssetManager) this.delegate, this);
            case 15:
                // The Resources loader resolves through a loader for Uri to AssetFileDescriptor
                // obtained from multiFactory.
                return new AssetLoader((Resources) this.delegate, multiFactory.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public e_2 createFetcher(Uri uri) {
        return new m_2(1, uri, (ContentResolver) this.delegate);
    }

    @Override
    public VehicleInfo getVehicleInfo() {
        zzxt vehicle = ((zzyb) this.delegate).zze();
        if (vehicle == null) {
            return null;
        }
        return new VehicleInfo(vehicle.zzf(), vehicle.zzh(), vehicle.zzn(), vehicle.zzl(), vehicle.zzi(), vehicle.zzc(), vehicle.zza(), vehicle.zzb(), vehicle.zzd(), vehicle.zzm(), vehicle.zzj(), vehicle.zzg(), vehicle.zze(), vehicle.zzk());
    }

    /**
     * The latch is counted down whether the task succeeded, failed or was cancelled; the task
     * itself is not inspected.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * The list is copied before it completes the Completer, so later changes to the source list do
     * not alter the delivered result. A null result throws from the ArrayList constructor.
     */
    @Override
    public void onSuccess(Object result) {
        List items = (List) result;
        ArrayList copy = new ArrayList(items);
        ((Completer) this.delegate).set(copy);
    }

    /**
     * commit writes synchronously, and the method shares this instance's monitor with the restore
     * check in the constructor.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.delegate).edit().clear().commit();
    }

    @Override
    public e_2 createAssetFetcher(AssetManager assets, String assetName) {
        return new j_2(assets, assetName, 1);
    }

    /**
     * The 2 is passed as the DataRecord's third argument and comes from no field of the event.
     */
    @Override
    public DataRecord getCalendarEvent() {
        zzya calEvent = ((zzyb) this.delegate).zzk();
        if (calEvent == null) {
            return null;
        }
        return new DataRecord(calEvent.zzc(), calEvent.zza(), 2, calEvent.zzb());
    }

    @Override
    public String getDisplayValue() {
        zzyb barcode = (zzyb) this.delegate;
        return barcode.zzl();
    }

    /**
     * Reads big-endian from an absolute index without moving the position. With limit 4 and
     * position 0, offset 2 leaves 2 bytes and reads bytes 2 and 3, while offset 3 leaves 1 byte
     * and returns -1.
     */
    public short readShort(int offset) {
        ByteBuffer buffer = (ByteBuffer) this.delegate;
        if (buffer.remaining() - offset < 2) {
            return (short) -1;
        }
        return buffer.getShort(offset);
    }

    /**
     * Null nested arrays become empty lists and null entries inside them are skipped, so each
     * returned list holds only non-null items. Only the person name may come back as null.
     */
    @Override
    public StructuredInfo getStructuredInfo() {
        zzxs contact = ((zzyb) this.delegate).zzd();
        if (contact == null) {
            return null;
        }
        ContactDetails personName = null;
        zzxw personInfo = contact.zza();
        if (personInfo != null) {
            personName = new ContactDetails(personInfo.zzb(), personInfo.zzf(), personInfo.zze(), personInfo.zza(), personInfo.zzd(), personInfo.zzc(), personInfo.zzg());
        }
        // Each non-null phone entry becomes an EventInfo, built the same way as in getEventInfo.
        zzxx[] phones = contact.zzf();
        ArrayList phoneList = new ArrayList();
        if (phones != null) {
            for (int i = 0; i < phones.length; i++) {
                zzxx phone = phones[i];
                if (phone != null) {
                    EventInfo info = new EventInfo(phone.zzb(), phone.zza());
                    phoneList.add(info);
                }
            }
        }
        // Each non-null email entry becomes an AddressInfo with the same argument order as
        // getAddressInfo.
        zzxu[] emails = contact.zze();
        ArrayList emailList = new ArrayList();
        if (emails != null) {
            for (int i = 0; i < emails.length; i++) {
                zzxu email = emails[i];
                if (email != null) {
                    AddressInfo info = new AddressInfo(email.zza(), email.zzb(), email.zzd(), email.zzc());
                    emailList.add(info);
                }
            }
        }
        List urlList;
        // zzg is called twice, so the null check and the wrapped array come from separate calls.
        if (contact.zzg() != null) {
            String[] urls = contact.zzg();
            // Null check on the urls array before it is wrapped; Arrays.asList gives a fixed-size
            // view over it.
            L_2.h(urls);
            urlList = Arrays.asList(urls);
        } else {
            urlList = new ArrayList();
        }
        // Each non-null entry becomes a CardInfo made from its first two values.
        zzxp[] addresses = contact.zzd();
        ArrayList addressList = new ArrayList();
        if (addresses != null) {
            for (int i = 0; i < addresses.length; i++) {
                zzxp address = addresses[i];
                if (address != null) {
                    CardInfo info = new CardInfo(address.zza(), address.zzb());
                    addressList.add(info);
                }
            }
        }
        return new StructuredInfo(personName, contact.zzb(), contact.zzc(), phoneList, emailList, urlList, addressList);
    }

    /**
     * Each call lowers pendingCount; only the call that brings it to zero or below merges, and
     * earlier calls return at once. The merge is done in two passes: the first sums the group
     * counts to size the array, the second copies groups in period order. For example, periods
     * with 2 and 3 groups give 5 slots, the first two from the first period.
     */
    public void finishBuild() {
        MergedPeriod batch = (MergedPeriod) this.delegate;
        if (--batch.pendingCount > 0) {
            return;
        }
        int totalLen = 0;
        for (ChildPeriod store : batch.periods) {
            // ensurePrepared is called before every read of trackGroups, in both passes and on
            // each element read.
            store.ensurePrepared();
            totalLen += store.trackGroups.length;
        }
        TrackGroup[] combined = new TrackGroup[totalLen];
        int idx = 0;
        for (ChildPeriod store : batch.periods) {
            store.ensurePrepared();
            int len = store.trackGroups.length;
            for (int i = 0; i < len; i++) {
                store.ensurePrepared();
                combined[idx] = store.trackGroups.get(i);
                idx++;
            }
        }
        batch.trackGroups = new TrackGroupArray(combined);
        // The callback fires only after trackGroups is set, so it sees the combined array.
        batch.callback.onPrepared(batch);
    }

    /**
     * Holds both this instance's monitor and the store's own lock while clearing. apply commits in
     * memory at once and writes to disk in the background, unlike the blocking commit in
     * clearPreferences.
     */
    public synchronized void clearLocked() {
        SignInStore store = (SignInStore) this.delegate;
        ReentrantLock lock = store.lock;
        lock.lock();
        try {
            store.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Wraps upstream in a CollectorAdapter of kind 0 before collecting from the delegate flow. The
     * suspension marker is returned as is so the caller suspends too; any other outcome is
     * reported as Unit.
     */
    @Override
    public Object forwardSuspend(DataCollector upstream, Continuation cont) {
        Object collectResult = ((DataFlow) this.delegate).forwardSuspend(new CollectorAdapter(upstream, 0), cont);
        if (collectResult == SuspendState.COROUTINE_SUSPENDED) {
            return collectResult;
        }
        return Unit.INSTANCE;
    }
}
