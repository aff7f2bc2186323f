package app.reply

import app.platform.ResultCallback

/** The host's result that MainThreadEventSink relays to on the main looper. */
interface ReplySink : ResultCallback
