/*
 * A search suggestion read by Gson. phrase is private and exposed only through getPhrase. id and
 * url are nullable because a suggestion may lack them.
 */
package com.ixratix.mit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SuggestionModel(
        @SerializedName("phrase")
    private val phrase: String,
        @SerializedName("suggestion_type")
    val suggestionType: String,
        @SerializedName("id")
    val id: String?,
        @SerializedName("url")
    val url: String?
) {

    fun getPhrase() = phrase

    /**
     * id and url are printed unquoted, so a missing one shows as null.
     */
    override fun toString(): String {
        return "SuggestionModel(phrase='$phrase', suggestionType='$suggestionType', id=$id, url=$url)"
    }
}
