package core

/** The environment an API client runs in. */
class Environment
