/*
 * Three exceptions without messages: already started, camera error and no camera.
 */
package mobilescanner

class AlreadyStartedException : Exception()
class CameraErrorException : Exception()
class NoCameraException : Exception()
