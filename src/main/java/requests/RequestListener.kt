/*
 * A marker interface with no members; implementing it only declares the role.
 */
package requests

interface RequestListener
