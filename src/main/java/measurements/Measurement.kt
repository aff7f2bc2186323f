/*
 * Holds one nullable double reading in an immutable Java field.
 */
package measurements

class Measurement(@JvmField val value: Double?)
