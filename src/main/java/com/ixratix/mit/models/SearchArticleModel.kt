/*
 * A search result read by Gson that converts to the app's Article. @Keep preserves the annotated
 * fields for reflection. toArticle drops the date and fills two slots with empty strings.
 */
package com.ixratix.mit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.model.Article

@Keep
class SearchArticleModel(
    @SerializedName("date")
    val data: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("categories")
    val categories: Array<String>,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String
) {

    /**
     * Reads only categories[0], so an empty categories array throws
     * ArrayIndexOutOfBoundsException.
     */
    fun toArticle(): Article =
        Article(
            id,
            title,
            "",
            categories[0],
            image,
            "",
            content
        )
}
