/*
 * A bare ListView is the whole screen. onCreate subscribes to a PoiSearchSource before handing it
 * the intent's address, so the first lookup's result is caught. Each result rebuilds the adapter
 * and the click listener over the same item list.
 */
package eu.syrelio.features.poi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import eu.syrelio.App
import eu.syrelio.api.model.order.Address
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * The points of interest around an address; the one tapped goes back under "address".
 */
class PoiActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, address: Address): Intent =
            Intent(context, PoiActivity::class.java).putExtra("address", address)
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        val source = PoiSearchSource((application as App).apiService)
        disposables += source.observePois()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pois ->
                val items = pois.value ?: emptyList()
                // An item without a POI name shows its toString text instead.
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.poiName ?: it.toString() })
                // Replaced with every result, so a tapped position always indexes the list
                // currently on screen.
                list.setOnItemClickListener { _, _, position, _ ->
                    setResult(Activity.RESULT_OK, Intent().putExtra("address", items[position]))
                    finish()
                }
            }
        // The cast needs an Address under "address", which createIntent always puts.
        source.setLocation(intent.getSerializableExtra("address") as Address)
    }

    override fun onDestroy() {
        // Clearing stops results from arriving after the screen is gone.
        disposables.clear()
        super.onDestroy()
    }
}
