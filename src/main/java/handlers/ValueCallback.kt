package handlers

/** Marks a handler that can be handed a value callback role. */
interface ValueCallback
