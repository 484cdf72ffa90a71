package eu.syrelio.api.model.order

/** Gemeinsame Basis für die Werte einer Auftragsoption */
abstract class OptionValue(
    open val id: String,
    open val type: String
)
