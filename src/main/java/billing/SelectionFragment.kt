/*
 * Picker screen in which each string of the choices argument becomes a row. A tap sends the row
 * itself to ClickDispatcher with code 3.
 */
package billing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.repository.requests.FieldEditorRepository
import app.viewmodel.FieldEditorViewModel
import services.ServiceProvider
import viewmodels.SharedViewModel

/**
 * The choices of a field (argument "choices", under "title"); the chosen one is published on the
 * activity's SharedViewModel.
 */
class SelectionFragment : ListScreen<FieldEditorViewModel>() {
    /**
     * Assigned with = rather than by, so this holds a Lazy and the activity-scoped instance is
     * reached through value.
     */
    val selectionViewModel = activityViewModels<SharedViewModel>()

    override fun getViewModelClass() = FieldEditorViewModel::class.java
    override fun createPresenter() = FieldEditorRepository(ServiceProvider.createService(apiClient))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitle(arguments?.getString("title") ?: "")
        arguments?.getStringArrayList("choices")?.forEach { choice ->
            addRow(choice).apply { setOnClickListener(ClickDispatcher(this@SelectionFragment, this, 3)) }
        }
    }
}
