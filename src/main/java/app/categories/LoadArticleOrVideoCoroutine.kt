/*
 * Fetches the article or video that a link names and reports the result through the view model:
 * the body with code 101 on success, -101 when the server refuses, and 1 on any exception.
 */
package app.categories


class LoadArticleOrVideoCoroutine(private val viewModel : ReceiveLinkViewModel, private val link : String) {

    suspend fun run() {

            try {

                val response = viewModel.mainScreensRepository.api.getArticleByIdOrName(link, "")

                if (response.isSuccessful) {

                    viewModel.notifyDataChanged(response.body(), 101)

                } else {
                    viewModel.listener.onItemChanged(-101)

                }


            } catch (ex: Exception) {

                ex.printStackTrace()
                viewModel.listener.onItemChanged(1)


            }
        }

    }
