/*
 * Home screen listing the dashboard items that ApiData saved during start-up, with each label
 * rendered from HTML. A tap goes to ClickDispatcher with code 1 and the item.
 */
package billing

import android.os.Bundle
import android.text.Html
import android.view.View
import app.flashrooms.android.network.ApiData
import app.repository.requests.HomeRepository
import app.viewmodel.HomeViewModel
import services.ServiceProvider

/**
 * The first screen: the dashboard items of the loaded data; each opens its post.
 */
class DashboardFragment : ListScreen<HomeViewModel>() {
    override fun getViewModelClass() = HomeViewModel::class.java
    override fun createPresenter() = HomeRepository(ServiceProvider.createService(apiClient))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarHeading("Home")
        // Reads the stored data rather than the network, so the splash load must already have
        // saved it.
        ApiData.getInstance().getInitData(requireContext()).forEach { item ->
            addRow(Html.fromHtml(item.label ?: "", 0)).setOnClickListener(ClickDispatcher(this, item, 1))
        }
    }
}
