package com.ixratix.mit.models

// The screens' names for the models in app.model.

typealias ArticleModel = app.model.Article
/**
 * Push notifications are NotificationModel on screens but PushModel in app.model.
 */
typealias CategoryModel = app.model.Category
typealias NotificationModel = app.model.PushModel
typealias SearchHistoryModel = app.model.SearchQuery
typealias VideoModel = app.model.Video
