/*
 * Base of the toolbar screens. Fields are injected before creation, and after either
 * content-setting call R.id.toolbar becomes the action bar when the layout has one. The up arrow
 * is handled as a back press.
 */
package app.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.injection.AndroidInjection
import app.viewmodel.ViewModelFactory
import eu.syrelio.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Base of the screens with a toolbar: the layout's R.id.toolbar becomes the action bar once the
 * content is set.
 */
abstract class ToolbarActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Cleared when the activity is destroyed.
     */
    val defaultDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.injectActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        defaultDisposables.clear()
        super.onDestroy()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The toolbar can only be found once the layout is in place, hence after super; a layout
        // without R.id.toolbar leaves the action bar untouched.
        setUpToolbar()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setUpToolbar()
    }

    private fun setUpToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
    }

    /**
     * Shows the up arrow, which goes back.
     */
    fun enableHomeUp() {
        // Does nothing when there is no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true stops further menu handling for the up arrow.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
