/*
 * Read-only view of a scanned barcode: raw bytes and text, display value, geometry, two integer
 * format codes and typed payloads such as contact, address, phone, url, event or vehicle data.
 * Every accessor except the two format codes may return null.
 */
package scanner

import android.graphics.Point
import android.graphics.Rect
import barcode.AddressInfo
import barcode.EventInfo
import barcode.SecondaryInfo
import barcode.VehicleInfo
import contact.StructuredInfo
import entries.BarcodeEntry
import model.ContactDetails
import records.DataRecord

/** A scanned barcode's values. */
interface BarcodeSource {
    fun getBoundingBox(): Rect?
    fun getRawBytes(): ByteArray?
    fun getRawValue(): String?
    fun getContactInfo(): ContactDetails?
    fun getValueFormat(): Int
    fun getCornerPoints(): Array<Point>?
    fun getSecondaryInfo(): SecondaryInfo?
    fun getAddressInfo(): AddressInfo?
    fun getBarcodeFormat(): Int
    fun getEventInfo(): EventInfo?
    fun getPhoneInfo(): BarcodeEntry?
    fun getUrl(): BarcodeEntry?
    fun getVehicleInfo(): VehicleInfo?
    fun getCalendarEvent(): DataRecord?
    fun getDisplayValue(): String?
    fun getStructuredInfo(): StructuredInfo?
}
