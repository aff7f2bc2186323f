/*
 * A future of any value that declares no members beyond Future.
 */
package concurrent

import java.util.concurrent.Future

interface ListenableFuture : Future<Any?>
