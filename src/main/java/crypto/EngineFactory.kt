package crypto

import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/** Gets a JCA engine by algorithm, from [provider] or the default providers when null. */
fun interface EngineFactory {
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun create(algorithm: String, provider: Provider?): Any

    companion object {
        @JvmField
        val CIPHER = EngineFactory { algorithm, provider -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider) }
    }
}
