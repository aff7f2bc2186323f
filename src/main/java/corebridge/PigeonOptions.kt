package corebridge

/** App options as sent over the pigeon channel. */
class PigeonOptions(
  var apiKey: String? = null,
  var appId: String? = null,
  var databaseUrl: String? = null,
  var trackingId: String? = null,
  var messagingSenderId: String? = null,
  var storageBucket: String? = null,
  var projectId: String? = null,
  var authDomain: String? = null,
)
