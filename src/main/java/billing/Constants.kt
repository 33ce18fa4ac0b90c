/*
 * Form keys under which the billing details are sent to the server, one constant per field.
 */
package billing

/**
 * The names under which the billing fields go to the server.
 */
object Constants {
    const val BILLING_FIRST_NAME = "billing_first_name"
    const val BILLING_LAST_NAME = "billing_last_name"
    const val BILLING_COMPANY = "billing_company"
    const val BILLING_EMAIL = "billing_email"
    const val BILLING_PHONE = "billing_phone"
    const val BILLING_COUNTRY = "billing_country"
    /**
     * The two address lines are told apart only by the numeric suffixes 1 and 2 in their keys.
     */
    const val BILLING_ADDRESS_ONE = "billing_address_1"
    const val BILLING_ADDRESS_TWO = "billing_address_2"
    const val CITY = "billing_city"
    const val BILLING_STATE = "billing_state"
    const val BILLING_POSTCODE = "billing_postcode"
}
