/*
 * LiveData that one screen sets and others on the same activity observe: a profile-updated flag
 * and the selected string.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of one activity.
 */
class SharedViewModel : ViewModel() {
    val profileUpdated = MutableLiveData<Boolean>()
    val selected = MutableLiveData<String>()
}
