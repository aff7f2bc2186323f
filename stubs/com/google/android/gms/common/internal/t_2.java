// Stand-in for an obfuscated Play services class with several roles: RTSP message listener
// (c = connection), RTSP response value (a, b), scanner permission callback (a = result),
// font request callback (a = FontRequestCallback, b = Handler) and secure-storage RSA key cipher (a = context).
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Handler;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import javax.crypto.Cipher;
import app.dispatch2.DispatchRunnable;
import app.fonts.FontResult;
import app.platform.ResultCallback;
import fonts.FontRequestCallback;
import responses.ResponseWrapper;
import rtsp.RtspConnection;
import rtsperrors.RtspFailure;

public class t_2 {
    public final int kind;
    public final Object a, b;
    public Object c;

    public t_2(int kind, Object a, Object b) { this.kind = kind; this.a = a; this.b = b; }

    public t_2(Object a, Object b) { this(0, a, b); }

    public t_2(Context context, int kind) { this(kind, context, null); }

    /** Key-cipher role: the RSA key pair, made once per process like a key store entry. */
    private static KeyPair keyPair;

    protected String rsaTransformation() { return "RSA/ECB/PKCS1Padding"; }

    /** Key-cipher role: wraps a secret key with the public key. */
    public byte[] wrap(Key key) throws GeneralSecurityException { return rsa(Cipher.WRAP_MODE).wrap(key); }

    /** Key-cipher role: unwraps a secret key of {@code algorithm} with the private key. */
    public Key unwrap(byte[] wrapped, String algorithm) throws GeneralSecurityException {
        return rsa(Cipher.UNWRAP_MODE).unwrap(wrapped, algorithm, Cipher.SECRET_KEY);
    }

    private Cipher rsa(int mode) throws GeneralSecurityException {
        synchronized (t_2.class) {
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            }
        }
        Cipher cipher = Cipher.getInstance(rsaTransformation());
        cipher.init(mode, mode == Cipher.WRAP_MODE ? keyPair.getPublic() : keyPair.getPrivate());
        return cipher;
    }

    private void forward(int method, Object response) { ((RtspConnection) c).sessionListener.onResponse(method, response); }

    /** DESCRIBE answered. */
    public void v(t_2 description) { forward(2, description); }

    /** OPTIONS answered. */
    public void w(com.dexterous.flutterlocalnotifications.b_2 options) { forward(4, options); }

    /** A message could not be written while the channel was open. */
    public void onSendingFailed(Exception e) { RtspConnection.fail((RtspConnection) c, new RtspFailure(e)); }

    /** PAUSE answered. */
    public void x() { forward(5, null); }

    /** PLAY answered. */
    public void y(t_2 play) { forward(6, play); }

    /** SETUP answered. */
    public void C(ResponseWrapper setup) {
        ((RtspConnection) c).sessionId = setup.session.sessionId;
        forward(10, setup);
    }

    /** Camera permission outcome: null means granted. */
    public void B(String errorCode) { ((ResultCallback) a).success(errorCode == null); }

    /** Font result: the typeface goes to the callback on its handler, else the failure code. */
    public void D(FontResult result) {
        FontRequestCallback callback = (FontRequestCallback) a;
        if (result.code == 0) ((Handler) b).post(new DispatchRunnable(0, callback, result.typeface));
        else callback.onRequestFailed(result.code);
    }
}
