package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.flashrooms.android.network.models.asyncDashboard.Value
import app.repository.requests.ProductDetailsRepository
import app.repository.requests.RelatedProductsRequest
import kotlinx.coroutines.launch

class ProductDetailsViewModel(val repository: ProductDetailsRepository) : ViewModel() {
    val relatedProducts = MutableLiveData<ApiResult<List<Value>>>()

    fun loadRelatedProducts(productId: Int) = viewModelScope.launch {
        relatedProducts.value = repository.safeApiCall { RelatedProductsRequest(repository, productId.toString())() }
    }
}
