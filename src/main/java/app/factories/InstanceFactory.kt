/*
 * Creates a MAC for an algorithm, from a given provider or none, or throws
 * NoSuchAlgorithmException.
 */
package app.factories

import java.security.NoSuchAlgorithmException
import java.security.Provider

interface InstanceFactory {
    @Throws(NoSuchAlgorithmException::class)
    fun createMac(algorithm: String, provider: Provider?): Any
}
