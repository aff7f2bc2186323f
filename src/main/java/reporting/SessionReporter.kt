package reporting

import records.SessionDataStore
import java.util.concurrent.atomic.AtomicMarkableReference

/** The crash reporter's session state: the current user id and the store session metadata goes to. */
class SessionReporter(val store: SessionDataStore) {
  val userId = AtomicMarkableReference<String?>(null, false)
}
