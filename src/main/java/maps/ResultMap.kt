/*
 * A HashMap of nullable values with String keys, pre-sized to the given initial capacity.
 */
package maps

class ResultMap(capacity: Int) : HashMap<String, Any?>(capacity)
