/*
 * Product screen for the product_id argument. The title comes from the item stored in ApiData, and
 * the rows come from the view model's related products. Each row opens through ClickDispatcher
 * with code 2.
 */
package billing

import android.os.Bundle
import android.view.View
import api.ApiResult
import app.flashrooms.android.network.ApiData
import app.repository.requests.ProductDetailsRepository
import app.viewmodel.ProductDetailsViewModel
import services.ServiceProvider

/**
 * The product of product_id, with its related products; each opens its own screen.
 */
class ProductFragment : ListScreen<ProductDetailsViewModel>() {
    override fun getViewModelClass() = ProductDetailsViewModel::class.java
    override fun createPresenter() = ProductDetailsRepository(ServiceProvider.createService(apiClient))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments were given, and an absent key reads as 0.
        val productId = requireArguments().getInt("product_id")
        val opened = ApiData.getInstance().getOpenedItem(requireContext(), "")
        // The stored item names the title only when its id matches, so an item stored for another
        // product gives an empty heading.
        showTitle(opened?.takeIf { it.id == productId }?.name ?: "")
        getFragmentViewModel().relatedProducts.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.SuccessState -> result.data.forEach { value ->
                    addRow(value.name ?: "").setOnClickListener(ClickDispatcher(this, value, 2))
                }
                is ApiResult.ErrorState -> showToast(result.errorBody?.message.toString())
                is ApiResult.LoadingState -> {}
            }
        }
        // Called after observing. Each success adds rows without clearing the list, so later
        // results append to earlier ones.
        getFragmentViewModel().loadRelatedProducts(productId)
    }
}
