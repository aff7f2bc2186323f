/*
 * Encrypts byte arrays with one AES key. The constructor loads the key's wrapped form from shared
 * preferences, or creates and stores a new key. Encrypt prepends a random IV, which decrypt reads
 * back. Both use the same open hooks, which fix the stored format.
 */
package secure

import android.content.Context
import com.google.android.gms.common.internal.t_2
import java.security.Key
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

/** Storage cipher: an AES key kept in the preferences, wrapped by the key cipher (AES/CBC, IV first). */
open class CipherStore(context: Context, keyCipher: t_2) {
    private val secretKey: Key

    init {
        val prefs = context.getSharedPreferences("FlutterSecureKeyStorage", Context.MODE_PRIVATE)
        val stored = prefs.getString(preferenceKey(), null)
        // An overridden preferenceKey runs during this constructor, before a subclass's own fields
        // are set.
        secretKey = if (stored != null) keyCipher.unwrap(Base64.getDecoder().decode(stored), "AES")
        else KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also {
            // commit writes synchronously, so the key is stored before construction returns.
            prefs.edit().putString(preferenceKey(), Base64.getEncoder().encodeToString(keyCipher.wrap(it))).commit()
        }
    }

    protected open fun preferenceKey() = "aesKey"
    protected open fun transformation() = "AES/CBC/PKCS5Padding"
    protected open fun ivSize() = 16
    protected open fun spec(iv: ByteArray): java.security.spec.AlgorithmParameterSpec = IvParameterSpec(iv)

    fun encrypt(input: ByteArray): ByteArray {
        val iv = ByteArray(ivSize()).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(transformation()).apply { init(Cipher.ENCRYPT_MODE, secretKey, spec(iv)) }
        // Example: 5 input bytes pad to one 16-byte block, so the output is 16 IV bytes plus 16,
        // 32 bytes in all.
        return iv + cipher.doFinal(input)
    }

    fun decrypt(input: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(transformation()).apply { init(Cipher.DECRYPT_MODE, secretKey, spec(input.copyOf(ivSize()))) }
        return cipher.doFinal(input, ivSize(), input.size - ivSize())
    }
}
