/*
 * An empty class with no state; its instances can be told apart only by identity.
 */
package pipeline

class EntryKey
