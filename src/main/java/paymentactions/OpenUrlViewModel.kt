/*
 * Holds one LiveData; a newly active observer gets its latest value, so a result posted earlier
 * still arrives.
 */
package paymentactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the paying screen and its open-URL action, which posts the page's result here.
 */
class OpenUrlViewModel : ViewModel() {
    val result = MutableLiveData<OpenUrlResult>()
}
