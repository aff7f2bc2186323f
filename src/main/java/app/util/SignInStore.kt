/*
 * Reads the saved default sign-in account and its options from private shared preferences;
 * getInstance keeps one store per process.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantLock

/** The saved default sign-in account and its options, one store per process. */
class SignInStore private constructor(context: Context) {
    @JvmField val lock = ReentrantLock()
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)

    fun loadAccount(): String? = load("googleSignInAccount")

    fun loadOptions(): String? = load("googleSignInOptions")

    /**
     * This first finds the default account id, then reads the key prefix:id. For id abc,
     * loadAccount reads googleSignInAccount:abc. With no default id, it returns null.
     */
    private fun load(prefix: String): String? {
        // Holding the lock across both reads keeps the id lookup and the keyed read together for
        // callers that share this lock.
        lock.lock()
        try {
            val id = preferences.getString("defaultGoogleSignInAccount", null) ?: return null
            return preferences.getString("$prefix:$id", null)
        } finally {
            lock.unlock()
        }
    }

    companion object {
        private var instance: SignInStore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SignInStore =
            instance ?: SignInStore(context.applicationContext).also { instance = it }
    }
}
