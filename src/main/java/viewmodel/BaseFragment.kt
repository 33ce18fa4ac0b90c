/*
 * Base for HomeActivity's screens. onCreateView inflates through createBinding.
 * getFragmentViewModel builds the view model once, from a RepositoryViewModelFactory given
 * createPresenter's repository and the host application. It therefore needs the fragment to be
 * attached to an activity.
 */
package viewmodel

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.flashrooms.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import retrofit2.Retrofit
import services.ServiceProvider

/**
 * A screen of HomeActivity: its view comes from createBinding, its view model from the factory
 * with the repository of createPresenter.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding> : Fragment() {
    /**
     * Built on first use, so each fragment has one Retrofit instance for its repository.
     */
    val apiClient: Retrofit by lazy { ServiceProvider.apiClient() }

    private val factoryViewModel by lazy {
        // ViewModelProvider returns a model the owner already holds, so a reused model keeps its
        // first repository and the one just created is not used.
        ViewModelProvider(this, RepositoryViewModelFactory(createPresenter(), getHostApplication()))[getViewModelClass()]
    }

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createPresenter(): BaseRepository

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun getHostApplication(): Application = requireActivity().application

    fun getFragmentViewModel(): VM = factoryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).root

    fun handleTitleBarClick(buttonType: AMSTitleBar.ButtonType, fragment: Fragment) {
        // Other button types are ignored. The cast throws if the host activity is not
        // HomeActivity.
        if (buttonType == AMSTitleBar.ButtonType.BACK) (requireActivity() as HomeActivity).removeFragment(fragment)
    }

    fun openFragment(fragment: Fragment) = (requireActivity() as HomeActivity).openFragment(fragment)

    fun showToast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}
