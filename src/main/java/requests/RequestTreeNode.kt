package requests

/** Marker: a node of the request-manager tree. */
interface RequestTreeNode

/** The fragment that tracks image requests for its host. */
class RequestTrackingFragment
