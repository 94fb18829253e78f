/*
 * Declares the magazine backend's endpoints as Retrofit suspend calls and builds the client that
 * serves them. createService assembles an OkHttp client whose interceptors run in the order added:
 * the connectivity check, basic logging, then an optional host rewrite. It stores that client in
 * okHttpClient and hands it to Retrofit. Relative paths resolve under the base URL's
 * enhanced_services/ folder, while the two search calls carry absolute URLs. Every call returns a
 * Retrofit Response, so HTTP error statuses come back as values and connection failures surface as
 * exceptions thrown by the connectivity interceptor.
 */
package app.api

import app.model.Article
import app.model.Category
import app.model.MagazineModel
import app.model.Post
import app.model.PushModel
import app.model.UserModel
import app.model.Video
import app.network.NetworkConnectivityInterceptor
import app.response.RegisterResponse
import com.google.gson.Gson
import java.util.HashMap
import java.util.concurrent.TimeUnit
import com.google.gson.JsonElement
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ApiService
{
	companion object ApiServiceFactory
	{
		const val INITIAL = 0

		// Replaced on each createService call; reading it before the first call throws
		// UninitializedPropertyAccessException.
		lateinit var okHttpClient: OkHttpClient;

		fun createService(networkConnectionInterceptor: NetworkConnectivityInterceptor): ApiService
		{
			// Only the read timeout is set, at 20 seconds; connect and write timeouts keep
			// OkHttp's defaults.
			val okhttpBuilder = OkHttpClient.Builder()
				.readTimeout(20, TimeUnit.SECONDS)
				.addInterceptor(networkConnectionInterceptor)
			// BASIC logs one line per request and one per response, without headers or bodies.
			val logger = HttpLoggingInterceptor()
			logger.level = HttpLoggingInterceptor.Level.BASIC
			okhttpBuilder.addInterceptor(logger)

			// The system property mit.server (an address ending in a slash) points the app at
			// another server, the search service's absolute URLs included.
			val server = System.getProperty("mit.server")?.toHttpUrl()
			// When set, only scheme, host and port are swapped and the request keeps its own path
			// and query. A property whose path ends in /staging/ gives relative calls the base
			// /staging/enhanced_services/, but the search calls keep their original paths.
			// toHttpUrl on the line above throws IllegalArgumentException on a malformed value, so
			// a bad property makes createService fail.
			if (server != null)
				okhttpBuilder.addInterceptor { chain ->
					val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
					chain.proceed(chain.request().newBuilder().url(url).build())
				}
			okHttpClient = okhttpBuilder.build()

			// removeSuffix drops the property's trailing slash before appending, so the base ends
			// in exactly one slash after enhanced_services, which Retrofit requires of a base URL.
			val retrofit: Retrofit =
				Retrofit.Builder()
					.baseUrl((server?.toString()?.removeSuffix("/") ?: "https://www.magazine.example") + "/enhanced_services/")
					.addConverterFactory(GsonConverterFactory.create(Gson()))
					.client(okHttpClient)
					.build()

			return retrofit.create<ApiService>(ApiService::class.java)
		}
	}

	@POST("main_articles.php")
	suspend fun getMainArticles(): Response<List<Article>>

	// Same script as getUserCategories: this one is a GET with no fields, the other a POST
	// carrying user_id.
	@GET("categories.php")
	suspend fun getCategories(): Response<List<Category>>

	@FormUrlEncoded
	@POST("categories.php")
	suspend fun getUserCategories(@Field("user_id") userId: String): Response<List<Category>>

	@FormUrlEncoded
	@POST("latest_videos.php")
	suspend fun getLatestVideos(@Field("offset") page: String, @Field("latest_video_id") latestVideoId: String): Response<List<Video>>

	@FormUrlEncoded
	@POST("tags_articles.php")
	suspend fun getTagArticles(@Field("tag_id") tagId: String, @Field("offset") page: String, @Field("user_id") userId: String): Response<List<Article>>

	@FormUrlEncoded
	@POST("article.php")
	suspend fun getArticle(@Field("post_id") articleId: String): Response<Article>

	@FormUrlEncoded
	@POST("article_meta.php")
	suspend fun getArticleMeta(@Field("post_id") articleId: String): Response<Post>

	@FormUrlEncoded
	@POST("read_later_list.php")
	suspend fun getReadLaterList(@Field("user_id") userId: String, @Field("offset") page: String): Response<List<Article>>

	@FormUrlEncoded
	@POST("most_read_articles.php")
	suspend fun getMostReadArticles(@Field("offset") page: String, @Field("limit") limit: String): Response<List<Article>>

	@FormUrlEncoded
	@POST("category_articles.php")
	suspend fun getCategoryArticles(@Field("cat_id") catId: String, @Field("offset") page: String, @Field("user_id") userId: String): Response<List<Article>>

	// Response<Any> lets Gson map whatever JSON comes back into maps, lists, strings or numbers.
	@FormUrlEncoded
	@POST("add_read_later.php")
	suspend fun addReadLater(@Field("user_id") userId: String, @Field("post_id") postId: String): Response<Any>

	@FormUrlEncoded
	@POST("delete_read_later.php")
	suspend fun deleteReadLater(@Field("user_id") userId: String, @Field("post_id") postId: String): Response<Any>

	@FormUrlEncoded
	@POST("empty_read_later_list.php")
	suspend fun emptyReadLater(@Field("user_id") userId: String): Response<Any>

	// JsonElement keeps the raw JSON tree, leaving the caller to inspect its shape.
	@FormUrlEncoded
	@POST("get_article_idORname.php")
	suspend fun getArticleByIdOrName(@Field("post") idOrName: String, @Field("user_id") userId: String): Response<JsonElement>

	// An absolute URL, so Retrofit ignores the base URL here. Each QueryMap value is sent through
	// toString, and a null value makes Retrofit throw.
	@GET("https://api-bahuth.lableb.com/api/v1/magazine/collections/posts/search/default")
	suspend fun searchArticles(@QueryMap map: HashMap<String, Any>): Response<JsonElement>

	@GET("https://api-bahuth.lableb.com/api/v1/magazine/collections/posts/autocomplete/suggest")
	suspend fun searchSuggest(@QueryMap map: HashMap<String, Any>): Response<JsonElement>

	@FormUrlEncoded
	@POST("video.php")
	suspend fun getVideo(@Field("video_id") videoId: String): Response<Video>

	@FormUrlEncoded
	@POST("latest_articles.php")
	suspend fun getLatestArticles(@Field("offset") offset: String, @Field("limit") limit: String): Response<List<Article>>

	@FormUrlEncoded
	@POST("latest_products.php")
	suspend fun getLatestProducts(@Field("user_id") userId: String): Response<List<MagazineModel>>

	// Response<Int> needs a bare JSON number in the body; anything else fails Gson conversion and
	// the call throws.
	@FormUrlEncoded
	@POST("contact_us.php")
	suspend fun submitContactUs(@Field("email") email: String, @Field("subject") subject: String, @Field("content") content: String): Response<Int>

	@FormUrlEncoded
	@POST("add_to_list.php")
	suspend fun addToList(@Field("user_id") userId: String, @Field("terms_id") termsId: String): Response<Int>

	@FormUrlEncoded
	@POST("sendconfirmcode.php")
	suspend fun sendConfirmCode(@Field("email") email: String): Response<Int>

	@FormUrlEncoded
	@POST("signup.php")
	suspend fun signUp(
		@Field("email") email: String,
		@Field("password") password: String,
		@Field("fname") firstname: String,
		@Field("lname") lastname: String,
		@Field("birthdate") birthdate: String,
		@Field("work") work: String,
		@Field("study") study: String,
		@Field("specialization") specialization: String
	): Response<RegisterResponse>

	@FormUrlEncoded
	@POST("login.php")
	suspend fun login(@Field("username") username: String, @Field("password") password: String): Response<UserModel>

	@FormUrlEncoded
	@POST("update_account_info.php")
	suspend fun updateAccountInfo(
		@Field("fname") firstName: String,
		@Field("lname") lastName: String,
		@Field("email") email: String,
		@Field("oldPassword") oldPassword: String,
		@Field("newPassword") newPassword: String,
		@Field("user_id") userId: String): Response<Int>

	@FormUrlEncoded
	@POST("changepassword.php")
	suspend fun changePassword(@Field("email") email: String, @Field("password") newPassword: String, @Field("confirmCode") confirmCode: String): Response<Int>

	// The Boolean fields are form-encoded as the text true or false.
	@FormUrlEncoded
	@POST("newsletter_subscription.php")
	suspend fun updateNewsletterSubscription(
		@Field("email") email: String,
		@Field("subscribtion_with_weekly_feed") weeklyFeed: Boolean,
		@Field("subscribtion_with_ai_feed") aiFeed: Boolean,
		@Field("subscribtion_with_covid19_feed") coronaFeed: Boolean,
		@Field("subscribtion_with_digital_feed") digitalFeed: Boolean
	): Response<Int>

	@FormUrlEncoded
	@POST("sub_category.php")
	suspend fun getSubCategories(@Field("cat_id")
	catId: String): Response<List<Category>>

	@FormUrlEncoded
	@POST("user_store_pay.php")
	suspend fun storePurchase(@Field("user_id") userId: String, @Field("store_id") storeId: String): Response<Int>

	@FormUrlEncoded
	@POST("my_list.php")
	suspend fun getMyList(@Field("user_id") userId: String, @Field("offset") offset: String): Response<List<Article>>

	@FormUrlEncoded
	@POST("get_all_notifications.php")
	suspend fun getNotifications(@Field("offset") offset: String): Response<List<PushModel>>
}
