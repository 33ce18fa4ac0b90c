package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.repository.requests.PostListRepository
import app.repository.requests.fetchPostList
import config.AppConfigHolder
import postlist.PostListValue

class PostListViewModel(val repository: PostListRepository) : ViewModel() {
    val posts = Pager(PagingConfig(PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
        PostPagingSource(repository, AppConfigHolder.defaultData?.api_version_info?.api_ams_get_posts?.apiUrl ?: "")
    }.flow.cachedIn(viewModelScope)

    /**
     * Pages are numbered from 1; a page shorter than PAGE_SIZE is the last.
     */
    class PostPagingSource(private val repository: PostListRepository, private val path: String) :
        PagingSource<Int, PostListValue>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostListValue> {
            val page = params.key ?: 1
            return try {
                val posts = fetchPostList(repository, path, hashMapOf<String, Any>("page" to page, "per_page" to PAGE_SIZE))
                LoadResult.Page(posts, if (page == 1) null else page - 1, if (posts.size < PAGE_SIZE) null else page + 1)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, PostListValue>): Int? = null
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
