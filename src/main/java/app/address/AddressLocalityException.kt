package app.address

import eu.syrelio.api.model.order.Address

/** The place picked is a whole locality whose street address could not be found. */
class AddressLocalityException(val address: Address, cause: Throwable?) : Exception(cause)
