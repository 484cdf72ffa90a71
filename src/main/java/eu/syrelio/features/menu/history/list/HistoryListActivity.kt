/*
 * Shows order history in two tabs, done and pre-order, but only after a password check passes.
 * onCreate subscribes to the check; success builds the pager, and an error closes the screen.
 * Intent extras can open the pre-order tab or push the detail screen for one order. When that
 * detail screen returns a specific result, the pager adapter is replaced so both lists are
 * rebuilt. The subscription is disposed in onDestroy.
 */
package eu.syrelio.features.menu.history.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import databinding.ActivityHistoryListBinding
import eu.syrelio.features.main.map.OrderState
import eu.syrelio.features.menu.history.detail.HistoryDetailActivity
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import res.Colors
import res.Strings
import app.history.HistoryPasswordChecker
import app.di.TrackedScreen
import app.ui.ToolbarActivity

class HistoryListActivity : ToolbarActivity(), TrackedScreen {
    /**
     * The layout is inflated on first read, which happens at setContentView.
     */
    private val binding by ActivityBindingDelegate()

    /**
     * Must be assigned before onCreate reaches the password check, or reading it throws.
     */
    lateinit var verification: HistoryPasswordChecker

    /**
     * Starts already disposed so onDestroy can dispose it even if no subscription was made.
     */
    private var subscription: Disposable = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableHomeUp()
        // Using the same color for normal and selected tabs means the selected tab is not marked
        // by text color.
        val highlight = ContextCompat.getColor(this, Colors.tabText)
        binding.tabLayout.setTabTextColors(highlight, highlight)
        subscription = verification.confirmPassword()
                .subscribe(::setupViewPager) {
                    finish()
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1215 is the request code used to start the detail screen in setupViewPager; only result
        // -11 acts, by installing a fresh adapter, and other results for this code are dropped.
        if (requestCode == 1215) {
            when (resultCode) {
                -11 -> {
                    binding.pager.adapter = HistoryPagerAdapter(supportFragmentManager, this)
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupViewPager() {
        binding.pager.adapter = HistoryPagerAdapter(supportFragmentManager, this)
        binding.tabLayout.setupWithViewPager(binding.pager)
        if (intent.getBooleanExtra(EXTRA_PREORDER_MODE, false)) {
            // Page 1 is the pre-order tab in HistoryPagerAdapter.
            binding.pager.currentItem = 1
        }
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        if (orderId != null) {
            // Runs after the pager is ready, so the list is under the detail screen when it
            // closes.
            startActivityForResult(HistoryDetailActivity.newIntent(this@HistoryListActivity, orderId), 1215)
        }
    }

    private class HistoryPagerAdapter(
            fm: FragmentManager,
            private val appContext: Context
    ) : FragmentStatePagerAdapter(fm) {
        /**
         * Position 0 is done orders; every other position falls to pre-order, and with a count of
         * 2 that is only page 1.
         */
        override fun getCount(): Int = 2

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            0 -> appContext.getString(Strings.historyTabDone)
            else -> appContext.getString(Strings.historyTabPreorder)
        }

        override fun getItem(position: Int): Fragment = when (position) {
            0 -> HistoryListFragment.newInstance(OrderState.DONE)
            else -> HistoryListFragment.newInstance(OrderState.PRE_ORDER)
        }
    }

    private class ActivityBindingDelegate : ReadOnlyProperty<Activity, ActivityHistoryListBinding> {
        private var binding: ActivityHistoryListBinding? = null

        override fun getValue(
                thisRef: Activity,
                property: KProperty<*>
        ): ActivityHistoryListBinding {
            if (binding != null) return binding!!
            // The content view is passed as parent only for layout params; attachToRoot is false
            // because setContentView attaches the root.
            binding = ActivityHistoryListBinding.inflate(thisRef.layoutInflater, thisRef.findViewById<ViewGroup>(android.R.id.content), false)
            return binding!!
        }
    }

    companion object {
        private const val EXTRA_PREORDER_MODE = "preorderMode"

        private const val EXTRA_ORDER_ID = "order_id"

        fun createIntent(context: Context) = Intent(context, HistoryListActivity::class.java)

        fun createPreorderIntent(context: Context) = createIntent(context).putExtra(EXTRA_PREORDER_MODE, true)

        /**
         * Does not set the pre-order flag, so the done tab stays selected under the detail screen.
         */
        fun createOrderIntent(context: Context, orderId: String) = Intent(context, HistoryListActivity::class.java).putExtra(EXTRA_ORDER_ID, orderId)
    }
}
