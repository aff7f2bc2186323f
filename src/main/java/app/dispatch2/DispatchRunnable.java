/*
 * Runs one deferred action on whatever thread executes it, chosen by an integer type code that is
 * fixed when the object is built. The action's receiver is the stored target and its argument is
 * the stored payload. run() switches on the code and casts both objects to the types that branch
 * expects, so a creator must pair each code with matching objects or the casts throw
 * ClassCastException. The branches cover many features: scanner and camera event forwarding, App
 * Check token persistence, SafetyNet client creation, RTSP message handling, player analytics,
 * progressive media periods, serial execution and one-shot provider wiring. Codes 22, 23, 25, 27
 * and 28 delegate to the private helpers above run(); any code not listed in the switch, including
 * negatives, falls to the deferred-provider branch.
 */
package app.dispatch2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.core.impl.Y_2;
import androidx.fragment.app.H_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.gms.common.internal.t_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugins.googlemaps.r0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsCollector;
import analytics.EventTime;
import analytics.ListenerEvent;
import analytics.TimedListenerEvent;

import appcheck.AppCheckClient;
import appcheck.AppCheckToken;
import appcheck.AppCheckTokenStore;
import appcheck.TokenType;

import callbacks.ReplyCallback;

import cameraevents.CameraInitializedEvent;

import collect.ArrayBackedSequence;
import collect.ImmutableSequence;
import collect.MultiValueMap;
import collect.SequenceBuilder;

import common.Holder;

import components.DeferredProvider;
import components.LazyInstance;

import executor.SerialExecutor;

import exposure.ExposureLockFeature;
import exposure.ExposureMode;

import extractor.SeekIndex;
import extractor.UnseekableIndex;

import focus.AutoFocusFeature;
import focus.FocusMode;

import fonts.FontRequestCallback;

import inject.ComponentProvider;
import inject.DeferredHandler;

import mapping.MapBuilder;

import measurements.Measurement;

import media.MalformedDataException;
import app.formats.TrackFormat;
import media.VideoDimensions;

import mediautil.Checks;
import mediautil.MediaUtils;

import messages.NumberedPair;

import app.platform.EventEmitter;
import app.platform.Messenger;
import messaging.MethodInvoker;

import metadata.StreamHeaders;

import mobilescanner.AlreadyStartedException;
import mobilescanner.CameraErrorException;
import mobilescanner.NoCameraException;
import mobilescanner.ScannerPlugin;

import notifications.ErrorNotifier;

import orientation.OrientationSerializer;

import pigeon.MessageChannel;
import pigeon.ReplyHandler;

import platform.DeviceOrientation;
import app.platform.ResultCallback;

import player.DecoderStats;
import player.PlayerImpl;
import player.PlayerListener;
import player.VideoSizeEvent;

import playservices.PlayServicesAvailability;
import playservices.PlayServicesHolder;

import preview.PreviewSizeInfo;

import responses.ResponseWrapper;

import results.PendingResult;

import rtsp.Headers;
import rtsp.MessageWriter;
import rtsp.MessengerRef;
import rtsp.PendingRequest;
import rtsp.PlaybackRange;
import rtsp.RtpInfoParser;
import rtsp.RtspConnection;
import rtsp.RtspMessages;
import rtsp.SessionDescriptionParser;
import rtsp.UnsupportedTransportException;

import rtsperrors.RtspFailure;

import safetynet.SafetyNetApiClient;
import safetynet.SafetyNetApis;

import scannerstart.StartResult;

import session.SessionHeader;

import source.ProgressivePeriod;

import startup.HandlerFactory;
import startup.ProfileInstallTask;

import tiles.TileRequest;

import tuples.KeyValuePair;

import upstream.Loader;

import util.Joiner;
import util.ValueHolder;

import video.VideoEventDispatcher;

import app.scanner.ScannerEventStreamHandler;
import app.channel.MainThreadEventSink;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 28 have their own cases, and every other value
     * reaches the default deferred-provider branch.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must match the cast used by the branch for this
     * type.
     */
    public final Object target;
    /**
     * Argument of the action, such as a result, an event value or a task to complete; also cast
     * per branch.
     */
    public final Object payload;

    /**
     * The third argument is accepted but not stored, so it has no effect on run().
     */
    public DispatchRunnable(Object target, Object payload, Object unused, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Loads a persisted App Check token into the client's cached token and then completes the
     * payload task with null. The task is completed in every outcome, including when nothing was
     * stored or parsing failed, so anything waiting on it proceeds either way. Both the type and
     * the value preferences must be present before any parsing is tried.
     */
    private void restoreAppCheckToken() {
        AppCheckClient client=(AppCheckClient)target;
        String tag=AppCheckTokenStore.LOGGER.tag;
        LazyInstance preferences=client.tokenStore.preferences;
        // Both reads use null as the default, so a missing key leaves token as null and the
        // client's cache is left untouched.
        String tokenType=((SharedPreferences)preferences.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE",null);
        String tokenValue=((SharedPreferences)preferences.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN",null);
        AppCheckToken token=null;
        if(tokenType!=null&&tokenValue!=null){
            // TokenType.valueOf throws IllegalArgumentException for a name that matches no
            // constant. The catch below handles that case, and it also catches the same exception
            // if either parse method throws it.
            try{ switch(TokenType.valueOf(tokenType)){
                case DEFAULT_APP_CHECK_TOKEN: token=AppCheckToken.parseSerialized(tokenValue);break;
                case UNKNOWN_APP_CHECK_TOKEN: token=AppCheckToken.fromRawToken(tokenValue);break;
                default: Log.e(tag,"Reached unreachable section in #retrieveAppCheckToken()",null);
            }}catch(IllegalArgumentException ex){
                Log.e(tag,"Failed to parse TokenType of stored token  with type ["+tokenType+"] with exception: "+ex.getMessage(),null);
                ((SharedPreferences)preferences.get()).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
            }
        }
        // A null token means nothing usable was found, and an existing cached token is kept rather
        // than cleared.
        if(token!=null) client.cachedToken=token;
        ((TaskCompletionSource)payload).setResult(null);
    }

    /**
     * Persists the payload token under the same two preference keys that restoreAppCheckToken
     * reads. The value is written as JSON in the default-type branch, or as the raw token string
     * together with the UNKNOWN type name in the other branch, so the restore step can pick the
     * matching parser.
     */
    private void storeAppCheckToken() {
        AppCheckTokenStore store=((AppCheckClient)target).tokenStore;
        AppCheckToken token=(AppCheckToken)payload;
        boolean isDefaultToken=token instanceof AppCheckToken;
        LazyInstance preferences=store.preferences;
        if(isDefaultToken){
            SharedPreferences.Editor ed=((SharedPreferences)preferences.get()).edit();
            String serialized;
            try{
                // The JSON object holds three fields: token, receivedAt and expiresIn. These are
                // the only fields written, so a round trip keeps only these values.
                JSONObject json=new JSONObject();
                json.put("token",token.token);
                json.put("receivedAt",token.receivedAt);
                json.put("expiresIn",token.expiresIn);
                serialized=json.toString();
            }catch(JSONException ex){
                Log.e("j5.b","Could not serialize token: "+ex.getMessage());
                // When serialization fails, a null value is written. In SharedPreferences,
                // putString with null removes the key, so only the type key remains stored and the
                // restore step then finds no value and skips parsing.
                serialized=null;
            }
            ed.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN",serialized).putString("com.google.firebase.appcheck.TOKEN_TYPE",TokenType.DEFAULT_APP_CHECK_TOKEN.name()).apply();
        } else ((SharedPreferences)preferences.get()).edit().putString("com.google.firebase.appcheck.APP_CHECK_TOKEN",token.token)
            .putString("com.google.firebase.appcheck.TOKEN_TYPE",TokenType.UNKNOWN_APP_CHECK_TOKEN.name()).apply();
    }

    /**
     * Checks that Play services is available at the required version and completes the payload
     * task either with a new SafetyNet client or with an IllegalStateException whose message
     * describes the status. Status 0 means available; any other value becomes an error.
     */
    private void createSafetyNetClient() {
        int requiredVersion=PlayServicesAvailability.REQUIRED_VERSION;
        PlayServicesAvailability availability=PlayServicesHolder.INSTANCE;
        Context ctx=(Context)target;
        int status=availability.checkAvailability(ctx,requiredVersion);
        TaskCompletionSource task=(TaskCompletionSource)payload;
        if(status==0){
            com.google.android.gms.common.api.internal.a_2 exceptionMapper=new com.google.android.gms.common.api.internal.a_2();
            Looper mainLooper=Looper.getMainLooper();
            // The settings pair the exception mapper with the main looper, so the client's
            // callbacks are delivered on the main thread.
            com.google.android.gms.common.api.k settings=new com.google.android.gms.common.api.k(exceptionMapper,mainLooper);
            com.google.android.gms.common.api.i_2 api=SafetyNetApis.API;
            task.setResult(new SafetyNetApiClient(ctx,null,api,null,settings));
        } else {
            // The status code selects the text through nested comparisons. For example, status 2
            // fails the first test, matches the second and appends "out of date"; status 18
            // appends the updating message; a code outside 1, 2, 3, 9 and 18 appends "Unknown
            // error.".
            String message="SafetyNet unavailable; unable to connect to Google Play Services: "
                .concat(status != 1
                ? status != 2
                ? status != 3
                ? status != 9
                ? status != 18 ? "Unknown error." : "Google Play services is currently being updated on this device."
                : "The version of the Google Play services installed on this device is not authentic."
                : "The installed version of Google Play services has been disabled on this device."
                : "The installed version of Google Play services is out of date."
                : "Google Play services is missing on this device.");
            task.setException(new IllegalStateException(message));
        }
    }

    /**
     * Records the new video input format on the player and reports it to analytics as event 1017,
     * stamped with the analytics collector's current event time.
     */
    private void onInputFormatChanged() {
        VideoEventDispatcher dispatcher=(VideoEventDispatcher)target;
        PlayerListener listener=dispatcher.listener;
        TrackFormat format=(TrackFormat)payload;
        PlayerImpl player=listener.player;
        player.videoFormat=format;
        AnalyticsCollector analytics=player.analytics;
        analytics.sendEvent(analytics.currentEventTime(),1017,new ListenerEvent(9));
    }

    /**
     * Reports the decoder statistics to analytics as event 1020, then clears the player's video
     * format. The event time is taken for the queue tracker's playing period rather than the
     * current time.
     */
    private void onDisabled() {
        VideoEventDispatcher dispatcher=(VideoEventDispatcher)target;
        DecoderStats stats=(DecoderStats)payload;
        // acquire the stats' monitor before they are read
        synchronized(stats){}
        PlayerListener listener=dispatcher.listener;
        PlayerImpl player=listener.player;
        AnalyticsCollector analytics=player.analytics;
        EventTime eventTime=analytics.eventTimeFor(analytics.queueTracker.playingPeriod);
        analytics.sendEvent(eventTime,1020,new TimedListenerEvent(0,eventTime,stats));
        // The format is cleared only after the event is sent, so the stats event is recorded
        // before the player's video format becomes null.
        player.videoFormat=null;
    }

    @Override
    public void run() {
        // Each case returns on its own, so exactly one branch runs for each invocation.
        switch (type) {
            case 0: { FontRequestCallback callback=(FontRequestCallback)target;callback.onTypefaceReady((Typeface)payload); return; }
            // Cases 1 to 3 send scanner results, barcode errors and orientation changes to the
            // event sink. When getTarget() returns null, meaning no sink is attached, the event is
            // dropped silently.
            case 1: { EventEmitter sink=(EventEmitter)((ScannerEventStreamHandler)target).getTarget();
                if(sink!=null) sink.success(payload); return; }
            case 2: { EventEmitter sink=(EventEmitter)((ScannerEventStreamHandler)target).getTarget();
                if(sink!=null) sink.error("MOBILE_SCANNER_BARCODE_ERROR",(String)payload,null); return; }
            case 3: { EventEmitter sink=(EventEmitter)((ScannerEventStreamHandler)target).getTarget();
                if(sink!=null) sink.success(OrientationSerializer.serialize((DeviceOrientation)payload)); return; }
            // The pending result is answered at most once: it is cleared whether or not it was
            // set, so a later error or result finds null and does nothing.
            case 4: { ScannerPlugin plugin=(ScannerPlugin)target; ResultCallback result=plugin.pendingResult;
                if(result!=null) result.error("MOBILE_SCANNER_BARCODE_ERROR",(String)payload,null);
                plugin.pendingResult=null; return; }
            // Sends the scanner start result to the Dart side as a map. Width and height are
            // nested under "size"; the other fields sit at the top level of the map.
            case 5: { StartResult result=(StartResult)payload;
                Map size=MapBuilder.mapOf(new KeyValuePair("width",result.width),new KeyValuePair("height",result.height));
                Map map=MapBuilder.mapOf(new KeyValuePair("textureId",result.textureId),new KeyValuePair("size",size),
                    new KeyValuePair("naturalDeviceOrientation",result.naturalDeviceOrientation),
                    new KeyValuePair("handlesCropAndRotation",result.handlesCropAndRotation),new KeyValuePair("sensorOrientation",result.sensorOrientation),
                    new KeyValuePair("currentTorchState",result.currentTorchState),new KeyValuePair("numberOfCameras",result.numberOfCameras),
                    new KeyValuePair("cameraDirection",result.cameraDirection));
                ((ResultCallback)target).success(map); return; }
            // Here the target is the exception and the payload is the callback, which is the
            // reverse of most cases. The instanceof checks are tried in order, and anything not
            // matched is reported with the generic error code.
            case 6: { Exception e=(Exception)target; ResultCallback r=(ResultCallback)payload;
                if(e instanceof AlreadyStartedException) r.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR","The scanner was already started.",null);
                else if(e instanceof CameraErrorException) r.error("MOBILE_SCANNER_CAMERA_ERROR","An error occurred when opening the camera.",null);
                else if(e instanceof NoCameraException) r.error("MOBILE_SCANNER_NO_CAMERA_ERROR","No cameras available.",null);
                else r.error("MOBILE_SCANNER_GENERIC_ERROR","An unknown error occurred.",null);
                return; }
            case 7: { ScannerPlugin plugin=(ScannerPlugin)target; ResultCallback result=plugin.pendingResult;
                // The barcode list is wrapped as {name: "barcode", data: list} before it is sent
                // to the waiting result.
                if(result!=null){Map out=MapBuilder.mapOf(new KeyValuePair("name","barcode"),new KeyValuePair("data",(List)payload)); result.success(out);}
                plugin.pendingResult=null; return; }
            // Handles one received RTSP message given as its list of lines. A first line that
            // matches the status-line pattern is treated as a response to a request sent earlier;
            // any other first line is treated as a request from the server.
            case 8: { t_2 callback=(t_2)target; ImmutableSequence lines=(ImmutableSequence)payload;
                RtspConnection conn=(RtspConnection)callback.c;
                CharSequence firstLine=(CharSequence)lines.get(0);
                if(RtspMessages.STATUS_LINE_PATTERN.matcher(firstLine).matches()){
                    // a response to one of our requests
                    CharSequence statusLine=(CharSequence)lines.get(0);
                    Matcher matcher=RtspMessages.STATUS_LINE_PATTERN.matcher(statusLine);
                    Checks.checkArgument(matcher.matches());
                    String statusText=matcher.group(1);
                    int statusCode=Integer.parseInt(statusText);
                    // The empty line separates headers from body. Requiring an index above 0
                    // ensures there is a start line before it; the header lines are those between
                    // the two, and the body is every line after the separator.
                    int separatorIndex=lines.indexOf("");
                    Checks.checkArgument(separatorIndex>0);
                    List headerLines=lines.subList(1,separatorIndex);
                    com.dexterous.flutterlocalnotifications.b_2 headerBuilder=new com.dexterous.flutterlocalnotifications.b_2(4);
                    headerBuilder.H(headerLines);
                    Headers headers=new Headers(headerBuilder);
                    // Body lines are joined back with the RTSP line separator. For example, lines
                    // [status, "CSeq: 2", "", "v=0", "o=x"] give one header line and a body of
                    // "v=0" and "o=x" joined by that separator.
                    String body=new Joiner(RtspMessages.LINE_SEPARATOR).join(lines.subList(separatorIndex+1,lines.size()));
                    NumberedPair response=new NumberedPair(statusCode,headers,body);
                    Headers responseHeaders=(Headers)response.first;
                    // CSeq links the response to its request. If the header is missing,
                    // checkNotNull fails; a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    String cseq=responseHeaders.value("CSeq");
                    Checks.checkNotNull(cseq);
                    int sequence=Integer.parseInt(cseq);
                    // A response whose sequence number has no pending request is ignored. A
                    // matched request is removed first, so a repeated response with the same CSeq
                    // is ignored as well.
                    PendingRequest request=RtspConnection.pendingRequests(conn).get(sequence);
                    if(request!=null){
                        RtspConnection.pendingRequests(conn).remove(sequence);
                        int status=response.number;
                        int method=request.method;
                        Exception failure;
                        try{
                            // Status handling, by case: 200 continues to the per-method switch,
                            // 401 may retry with credentials, 461 reports a transport failure, 301
                            // and 302 follow a redirect, and every other status fails the
                            // connection with the method name and status code.
                            if(status!=200){
                                if(status!=401){
                                    if(status!=461){
                                        if(status!=301&&status!=302){
                                            RtspConnection.fail(conn,new RtspFailure(RtspMessages.methodName(method)+" "+status));
                                            return;
                                        }
                                        // State -1 is kept as it is; any other state is reset to 0
                                        // before the session is restarted at the new location.
                                        if(conn.connectionState!=-1) conn.connectionState=0;
                                        String location=responseHeaders.value("Location");
                                        if(location==null){conn.sessionListener.onSessionError("Redirection without new location.",null);return;}
                                        Uri uri=Uri.parse(location);
                                        // User info is stripped from the stored URI and kept
                                        // separately as credentials, so the restarted request does
                                        // not carry it inside the URI.
                                        conn.uri=RtspMessages.stripUserInfo(uri);
                                        conn.credentials=RtspMessages.parseUserInfo(uri);
                                        RtspConnection.requestSender(conn).restart(RtspConnection.sessionUri(conn),conn.sessionId);
                                        return;
                                    }
                                    String message=RtspMessages.methodName(method)+" "+status;
                                    String transport=request.headers.value("Transport");
                                    Checks.checkNotNull(transport);
                                    // Method 10 is singled out, and only when the request's
                                    // Transport header does not contain "TCP" is the failure an
                                    // UnsupportedTransportException, so the caller can tell it
                                    // apart from a generic RtspFailure.
                                    RtspConnection.fail(conn,method==10&&!transport.contains("TCP")?new UnsupportedTransportException(message):new RtspFailure(message));
                                    return;
                                }
                                // Only one authentication retry is made. Once authRetried is true,
                                // or when no credentials exist, a 401 fails the connection.
                                if(conn.credentials!=null&&!conn.authRetried){
                                    String headerName=Headers.canonicalName("WWW-Authenticate");
                                    ImmutableSequence values=responseHeaders.multimap.valuesFor(headerName);
                                    if(values.isEmpty()) throw MalformedDataException.createMalformed("Missing WWW-Authenticate header in a 401 response.",null);
                                    // Each WWW-Authenticate value is parsed in turn, and the loop
                                    // stops at the first one whose scheme is 2. For example, with
                                    // the values [scheme 1, scheme 2, scheme 1], authInfo ends as
                                    // the second; if none has scheme 2, the last parsed value
                                    // remains.
                                    for(int i=0;i<values.size();i++){
                                        conn.authInfo=RtspMessages.parseAuthenticationHeader((String)values.get(i));
                                        if(conn.authInfo.scheme==2) break;
                                    }
                                    // authRetried is set right after the retry is sent, so a
                                    // second 401 for the retried request takes the failure path.
                                    RtspConnection.requestSender(conn).retryLastRequest();
                                    conn.authRetried=true;
                                    return;
                                }
                                RtspConnection.fail(conn,new RtspFailure(RtspMessages.methodName(method)+" "+status));
                                return;
                            }
                            // On 200, the methods in the first group need no follow-up; the others
                            // pass parsed header or body data to the callback. A method outside
                            // all listed cases throws IllegalStateException, which the catches
                            // below do not handle.
                            switch(method){
                                case 1: case 3: case 7: case 8: case 9: case 11: case 12:
                                    return;
                                case 2:
                                    callback.v(new t_2(13,responseHeaders,SessionDescriptionParser.parse((String)response.second)));
                                    return;
                                case 4:
                                    callback.w(new com.dexterous.flutterlocalnotifications.b_2(RtspMessages.parsePublicHeader(responseHeaders.value("Public"))));
                                    return;
                                case 5:
                                    callback.x();
                                    return;
                                case 6: {
                                    String rangeHeader=responseHeaders.value("Range");
                                    // A missing Range header falls back to the default range
                                    // instead of failing the response.
                                    PlaybackRange range=rangeHeader==null?PlaybackRange.DEFAULT:PlaybackRange.parse(rangeHeader);
                                    ArrayBackedSequence rtpInfo;
                                    try{
                                        String rtpInfoHeader=responseHeaders.value("RTP-Info");
                                        // A missing or malformed RTP-Info header yields an empty
                                        // list, so playback setup continues without RTP info.
                                        rtpInfo=rtpInfoHeader==null?ImmutableSequence.empty():RtpInfoParser.parse(RtspConnection.sessionUri(conn),rtpInfoHeader);
                                    }catch(MalformedDataException ex){
                                        rtpInfo=ImmutableSequence.empty();
                                    }
                                    callback.y(new t_2(range,rtpInfo));
                                    return; }
                                case 10: {
                                    String sessionValue=responseHeaders.value("Session");
                                    String transport=responseHeaders.value("Transport");
                                    // Both Session and Transport are required here; a missing one
                                    // is thrown as malformed data and ends in the connection
                                    // failure below.
                                    if(sessionValue==null||transport==null) throw MalformedDataException.createMalformed("Missing mandatory session or transport header",null);
                                    SessionHeader sessionHeader=RtspMessages.parseSessionHeader(sessionValue);
                                    callback.C(new ResponseWrapper(sessionHeader,3));
                                    return; }
                                default:
                                    throw new IllegalStateException();
                            }
                        }catch(MalformedDataException ex){
                            failure=ex;
                        }catch(IllegalArgumentException ex){
                            failure=ex;
                        }
                        RtspConnection.fail(conn,new RtspFailure(failure));
                    }
                } else {
                    // a request from the server, answered with 405
                    CharSequence requestLine=(CharSequence)lines.get(0);
                    Matcher matcher=RtspMessages.REQUEST_LINE_PATTERN.matcher(requestLine);
                    Checks.checkArgument(matcher.matches());
                    String methodText=matcher.group(1);
                    // The method is parsed for its side effect only; its result is not used, and
                    // the request is answered with 405 whatever it asks.
                    RtspMessages.parseMethod(methodText);
                    int separatorIndex=lines.indexOf("");
                    Checks.checkArgument(separatorIndex>0);
                    List headerLines=lines.subList(1,separatorIndex);
                    com.dexterous.flutterlocalnotifications.b_2 headerBuilder=new com.dexterous.flutterlocalnotifications.b_2(4);
                    headerBuilder.H(headerLines);
                    Headers headers=headerBuilder.I();
                    String cseq=headers.value("CSeq");
                    // The server's CSeq is echoed in the reply so the server can match the 405 to
                    // its request.
                    int sequence=Integer.parseInt(cseq);
                    NumberedPair handler=conn.messageHandler;
                    RtspConnection owner=(RtspConnection)handler.second;
                    NumberedPair reply=new NumberedPair(405,
                        new com.dexterous.flutterlocalnotifications.b_2(owner.userAgent,owner.sessionId,sequence).I(),"");
                    Headers replyHeaders=(Headers)reply.first;
                    Checks.checkArgument(replyHeaders.value("CSeq")!=null);
                    SequenceBuilder output=new SequenceBuilder();
                    int replyStatus=reply.number;
                    String reason;
                    // The reason phrase is picked from the status code; a code without an entry
                    // throws IllegalArgumentException. Here the status is always 405, giving
                    // "RTSP/1.0 405 Method Not Allowed".
                    switch(replyStatus){
                        case 200: reason="OK";break;
                        case 461: reason="Unsupported Transport";break;
                        case 500: reason="Internal Server Error";break;
                        case 505: reason="RTSP Version Not Supported";break;
                        case 301: reason="Move Permanently";break;
                        case 302: reason="Move Temporarily";break;
                        case 400: reason="Bad Request";break;
                        case 401: reason="Unauthorized";break;
                        case 404: reason="Not Found";break;
                        case 405: reason="Method Not Allowed";break;
                        case 454: reason="Session Not Found";break;
                        case 455: reason="Method Not Valid In This State";break;
                        case 456: reason="Header Field Not Valid";break;
                        case 457: reason="Invalid Range";break;
                        default: throw new IllegalArgumentException();
                    }
                    output.add(MediaUtils.formatInvariant("%s %s %s","RTSP/1.0",replyStatus,reason));
                    MultiValueMap headerMap=replyHeaders.asMultimap();
                    Iterator names=headerMap.keys().iterate();
                    // Each header value becomes its own "name: value" line, so a header with
                    // several values is written once per value.
                    while(names.hasNext()){
                        String name=(String)names.next();
                        ImmutableSequence values=headerMap.valuesFor(name);
                        for(int i=0;i<values.size();i++){
                            output.add(MediaUtils.formatInvariant("%s: %s",name,values.get(i)));
                        }
                    }
                    // The empty line ends the headers, and then the body follows, which is empty
                    // for this reply.
                    output.add("");
                    output.add((String)reply.second);
                    ArrayBackedSequence message=output.build();
                    owner.messageChannel.send(message);
                    // Keeps the next outgoing sequence number above any CSeq the server has used.
                    // For example, if number is 3 and the server sent CSeq 7, it becomes 8; if the
                    // server sent 1, it stays 3.
                    handler.number=Math.max(handler.number,sequence+1);
                }
                return; }
            case 9: { MessageWriter writer=(MessageWriter)target; byte[] buf=(byte[])payload;
                // Write failures are reported to the channel's exception handler only while the
                // channel is open, so errors that arise after closing are ignored.
                try{writer.output.write(buf);}catch(Exception e){ if(!writer.channel.closed){t_2 handler=writer.channel.exceptionHandler; handler.onSendingFailed(e);} } return; }
            // On API 28 and above an asynchronous main-thread handler is created; older versions
            // get a plain Handler on the main looper.
            case 10: { Handler handler=Build.VERSION.SDK_INT>=28?HandlerFactory.createAsync(Looper.getMainLooper())
                    :new Handler(Looper.getMainLooper());
                // nextInt(1000) gives 0 to 999, so the profile install task runs between 5000 and
                // 5999 ms later.
                int delay=new Random().nextInt(Math.max(1000,1));
                handler.postDelayed(new ProfileInstallTask((Context)payload,0),delay+5000);
                return; }
            // Delivers the measurement's numeric value, unwrapped from the Measurement, to the
            // pending result.
            case 11: { PendingResult result=(PendingResult)target; Double value=((Measurement)payload).value; result.deliver(value); return; }
            case 12: { ValueHolder holder=(ValueHolder)target; io.flutter.plugins.camera.h_2 cam=(io.flutter.plugins.camera.h_2)holder.value;
                Holder messenger=cam.h; PreviewSizeInfo sizeInfo=(PreviewSizeInfo)payload;
                Integer width=sizeInfo.size.getWidth();
                Integer height=sizeInfo.size.getHeight();
                // The current exposure and focus modes are read from the features registered under
                // "EXPOSURE_LOCK" and "AUTO_FOCUS" in the camera's feature map.
                ExposureMode exposureMode=((ExposureLockFeature)cam.a.b.get("EXPOSURE_LOCK")).mode;
                FocusMode focusMode=((AutoFocusFeature)cam.a.b.get("AUTO_FOCUS")).mode;
                Integer maxExposureRegions=cam.a.t().a.b.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                // Point metering counts as supported only when the camera reports at least one
                // region; a null or zero count gives false. The same rule applies to focus below.
                Boolean exposurePointSupported=maxExposureRegions!=null&&maxExposureRegions.intValue()>0;
                Integer maxFocusRegions=cam.a.u().a.b.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                Boolean focusPointSupported=maxFocusRegions!=null&&maxFocusRegions.intValue()>0;
                // The event is posted to the handler held by the messenger holder, so listeners
                // receive it on that handler's thread, not on the one running this case.
                CameraInitializedEvent event=new CameraInitializedEvent(messenger,width,height,exposurePointSupported,focusPointSupported,exposureMode,focusMode);
                ((Handler)messenger.first).post(event); return; }
            case 13: { Holder holder=(Holder)target;
                // Maps the platform orientation to the camera plugin's orientation; any other
                // value falls back to PORTRAIT_UP.
                io.flutter.plugins.camera.y_2 ori; switch((DeviceOrientation)payload){
                    case PORTRAIT_UP: ori=io.flutter.plugins.camera.y_2.PORTRAIT_UP;break;
                    case PORTRAIT_DOWN: ori=io.flutter.plugins.camera.y_2.PORTRAIT_DOWN;break;
                    case LANDSCAPE_LEFT: ori=io.flutter.plugins.camera.y_2.LANDSCAPE_LEFT;break;
                    case LANDSCAPE_RIGHT: ori=io.flutter.plugins.camera.y_2.LANDSCAPE_RIGHT;break;
                    default: ori=io.flutter.plugins.camera.y_2.PORTRAIT_UP;break;
                }
                io.flutter.plugins.camera.I_2 pigeonResult=new io.flutter.plugins.camera.I_2(0);
                MessengerRef messengerRef=(MessengerRef)holder.second;
                MessageChannel channel=new MessageChannel((Messenger)messengerRef.messenger,"dev.flutter.pigeon.camera_android.CameraGlobalEventApi.deviceOrientationChanged",
                    io.flutter.plugins.camera.u_2.d,null);
                // The orientation is sent as the only element of the argument list, the shape the
                // pigeon channel expects for its arguments.
                channel.send(new ArrayList<>(Collections.singletonList(ori)),
                    new ReplyHandler("dev.flutter.pigeon.camera_android.CameraGlobalEventApi.deviceOrientationChanged",5,pigeonResult));
                return; }
            case 14: { PendingResult result=(PendingResult)target; String err=(String)payload;
                result.deliver(err); return; }
            case 15: { io.flutter.plugins.camera.I_2 pigeonResult=new io.flutter.plugins.camera.I_2(0);
                io.flutter.plugins.camera.s_2 api=(io.flutter.plugins.camera.s_2)((Holder)target).third;
                // The channel name is the base error-event name with api.b appended to it.
                String channelName="dev.flutter.pigeon.camera_android.CameraEventApi.error"+api.b;
                MessageChannel channel=new MessageChannel(api.a,channelName,io.flutter.plugins.camera.u_2.d,null);
                channel.send(new ArrayList<>(Collections.singletonList((String)payload)),new ReplyHandler(channelName,3,pigeonResult));
                return; }
            // Runs the plugin's b() and then clears the static Z collection; the task succeeds
            // with null only if both steps finish, and any exception fails the task instead.
            case 16: { TaskCompletionSource task=(TaskCompletionSource)payload;
                io.flutter.plugins.firebase.auth.c_2 plugin=(io.flutter.plugins.firebase.auth.c_2)target;
                try{plugin.b(); io.flutter.plugins.firebase.auth.c_2.Z.clear(); task.setResult(null);}catch(Exception e){task.setException(e);}
                return; }
            case 17: { TileRequest request=(TileRequest)target; Holder callbacks=(Holder)request.callbacks;
                io.flutter.plugins.camera.s_2 api=(io.flutter.plugins.camera.s_2)callbacks.second;
                // The integer zoom is widened to a Long before it is placed in the channel's
                // argument list.
                Long zoom=(long)request.zoom;
                String channelName="dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile"+api.b;
                MessageChannel channel=new MessageChannel(api.a,channelName,io.flutter.plugins.googlemaps.D_2.d,null);
                // The arguments are sent in a fixed order: the first callback value, the tile
                // coordinates from the payload, then the zoom.
                channel.send(new ArrayList<>(Arrays.asList((String)callbacks.first,(r0_2)payload,zoom)),
                    new ReplyCallback(24,request,channelName));
                return; }
            case 18: { io.flutter.plugins.localauth.b_2 authHelper=(io.flutter.plugins.localauth.b_2)target; Y_2 prompt=authHelper.k0; ((H_2)payload).a(prompt); return; }
            // The finally block schedules the next queued task even when this one throws, so one
            // failing task does not stall the queue.
            case 19: { SerialExecutor executor=(SerialExecutor)target; Runnable task=(Runnable)payload;
                try{task.run();}finally{executor.scheduleNext();} return; }
            // Forwards the payload unchanged to the wrapped event sink.
            case 20: ((MainThreadEventSink)target).sink.success(payload); return;
            case 21: { ErrorNotifier notifier=(ErrorNotifier)target; MethodInvoker channel=notifier.channel;
                // Errors are sent as JSON text; when no channel is attached the error is dropped.
                if(channel!=null) channel.invoke("notifyError",((JSONObject)payload).toString(),null); return; }
            case 22: restoreAppCheckToken(); return;
            case 23: storeAppCheckToken(); return;
            case 24: { ProgressivePeriod period=(ProgressivePeriod)target; StreamHeaders streamHeaders=period.streamMetadata;
                SeekIndex seekIndex=(SeekIndex)payload;
                // A period with stream metadata gets an unseekable index with unset duration in
                // place of the supplied one; only periods without metadata use the supplied index.
                period.seekMap=streamHeaders==null?seekIndex:new UnseekableIndex(Loader.TIME_UNSET);
                // The duration is taken from the supplied index even when that index is not kept
                // as the seek map.
                period.durationUs=seekIndex.getDurationUs();
                boolean live=false;
                // The period is live only when its duration is not known yet and the index reports
                // the unset value, Loader.TIME_UNSET (Long.MIN_VALUE + 1).
                if(!period.durationKnown&&seekIndex.getDurationUs()==Loader.TIME_UNSET) live=true;
                period.isLive=live;
                // Data type 1 is used for ordinary media and 7 for live streams.
                period.dataType=!live?1:7;
                // A prepared period reports the refreshed duration, seekability and live flag to
                // its listener; an unprepared one tries to finish preparation instead.
                if(period.prepared){
                    long durationUs=period.durationUs; boolean seekable=seekIndex.isSeekable(); boolean isLive=period.isLive;
                    period.listener.onSourceInfoRefreshed(durationUs,seekable,isLive);
                } else period.maybeFinishPrepare();
                return; }
            case 25: createSafetyNetClient(); return;
            case 26: { VideoEventDispatcher dispatcher=(VideoEventDispatcher)target;
                PlayerImpl player=dispatcher.listener.player;
                // Stores the new video size on the player and dispatches it to the player's
                // listeners as event 25.
                VideoDimensions videoSize=player.videoSize=(VideoDimensions)payload;
                VideoSizeEvent event=new VideoSizeEvent(videoSize);
                player.listeners.dispatch(25,event); return; }
            case 27: onInputFormatChanged(); return;
            case 28: onDisabled(); return;
            // Installs the payload provider into the deferred provider exactly once; a second call
            // finds the delegate is no longer EMPTY_PROVIDER and throws.
            default: { DeferredProvider deferred=(DeferredProvider)target; ComponentProvider provider=(ComponentProvider)payload;
                if(deferred.delegate!=DeferredProvider.EMPTY_PROVIDER) throw new IllegalStateException("provide() can be called only once.");
                // The pending handler is taken and the delegate is set under the object's lock, so
                // a concurrent caller sees either the old state or the new one, never a mix. The
                // handler is then called outside the lock.
                DeferredHandler next; synchronized(deferred){next=deferred.pendingHandler;deferred.pendingHandler=null;deferred.delegate=provider;}
                next.handle(provider); return; }
        }
    }

    /**
     * General constructor: stores the type code, target and payload exactly as given.
     */
    public DispatchRunnable(int type, Object target, Object payload) { this.type=type; this.target=target; this.payload=payload; }
    /**
     * Fixes the type at 25, so run() creates the SafetyNet client for this context and completes
     * the given task.
     */
    public DispatchRunnable(Context ctx, TaskCompletionSource task) { this.type=25; this.target=ctx; this.payload=task; }
}
