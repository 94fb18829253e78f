/*
 * Fetches suggestions for a query from the view model's repository. It parses the response.results
 * array into SuggestionModel objects with Gson, then passes the query and list to the listener
 * under code 101. Any exception is printed and swallowed.
 */
package ui.personal

import com.google.gson.Gson
import com.ixratix.mit.models.SuggestionModel

suspend fun SearchViewModel.getSuggestions(query: String) {

    try {

        val apiResponse = personalRepository.fetchSuggestions(query.trim().toString())
        // A non-success HTTP status produces no callback at all.
        if (apiResponse.isSuccessful) {

            val result = apiResponse.body()!!.asJsonObject


            val response = result.getAsJsonObject("response")

            val suggestionsJson = response.getAsJsonArray("results")


            val data = ArrayList<SuggestionModel>()
            data.addAll(
                suggestionsJson.map {
                    Gson().fromJson(it.toString(), SuggestionModel::class.java)
                }
            )


            listener.onDataChanged(Pair(query, data), 101)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
