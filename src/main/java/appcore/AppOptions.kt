package appcore

/** The options an app is created with. */
class AppOptions(
  val appId: String?,
  val apiKey: String?,
  val databaseUrl: String?,
  val trackingId: String?,
  val messagingSenderId: String?,
  val storageBucket: String?,
  val projectId: String?,
)
