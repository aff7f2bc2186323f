package app.futures

import com.google.firebase.auth.FirebaseAuth
import io.flutter.plugins.firebase.auth.a_2

/** Runs an auth-state listener once with the auth, so it gets the current state. */
class CallbackTask(private val auth: FirebaseAuth, private val listener: a_2, kind: Int, flag: Boolean) : Runnable {
    override fun run() = listener.onAuthStateChanged(auth)
}
