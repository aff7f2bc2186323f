package notifications

import messaging.MethodInvoker

/** Reports errors to Dart over [channel], when set. */
class ErrorNotifier(@JvmField var channel: MethodInvoker?)
