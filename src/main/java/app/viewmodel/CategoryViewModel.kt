package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.flashrooms.android.network.models.blogCategories.BlogCategories
import app.repository.requests.CategoryRepository
import config.AppConfigHolder
import kotlinx.coroutines.launch

class CategoryViewModel(val repository: CategoryRepository) : ViewModel() {
    val categories = MutableLiveData<ApiResult<BlogCategories>>()

    fun loadBlogCategories() = viewModelScope.launch {
        categories.value = ApiResult.LoadingState(true)
        val endpoint = AppConfigHolder.defaultData?.api_version_info?.api_ams_get_blog_categories?.apiUrl ?: ""
        categories.value = repository.getAllBlogCategories(endpoint)
    }
}
