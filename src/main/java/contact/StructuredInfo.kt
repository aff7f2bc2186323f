package contact

import barcode.AddressInfo
import barcode.CardInfo
import barcode.EventInfo
import model.ContactDetails

/** A contact: name, organization, title, phones, emails, urls, addresses. */
class StructuredInfo(
    val name: ContactDetails?, val organization: String?, val title: String?, val phones: List<EventInfo>,
    val emails: List<AddressInfo>, val urls: List<String>, val addresses: List<CardInfo>,
)
