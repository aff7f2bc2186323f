package app.jobs

import com.google.firebase.auth.FirebaseAuth
import io.flutter.plugins.firebase.auth.S_2

/** Runs an ID-token listener once with the auth, so it gets the current state. */
class ListenerTask(private val auth: FirebaseAuth, private val listener: S_2, kind: Int, flag: Boolean) : Runnable {
    override fun run() = listener.onIdTokenChanged(auth)
}
