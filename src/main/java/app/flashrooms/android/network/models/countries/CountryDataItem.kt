package app.flashrooms.android.network.models.countries

data class CountryDataItem(val code: String, val name: String, val states: List<State>)

data class State(val code: String, val name: String)
