package continuation

/** The continuation a suspending call resumes. */
interface Continuation
