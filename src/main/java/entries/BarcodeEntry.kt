package entries

/** Two texts of a barcode value; kind 1 is an SMS (number, message), 2 a URL bookmark (title, url). */
data class BarcodeEntry(val first: String?, val second: String?, val kind: Int)
