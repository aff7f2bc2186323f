/*
 * Looks up a crypto engine by algorithm name and throws the JCA lookup exceptions.
 */
package crypto

import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

interface EngineSource {
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun lookupValue(algorithm: String): Any
}
