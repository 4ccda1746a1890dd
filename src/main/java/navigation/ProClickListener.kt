/*
 * Handles the pro version screen's buy and restore buttons.
 */
package navigation

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.checkProVersion
import com.callenor.quitweed.settings.ProVersionFragment
import kotlinx.coroutines.launch

/** Buttons of the pro version screen: kind 0 buys the pro version, kind 1 restores a purchase. */
class ProClickListener(private val fragment: ProVersionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.billingHelper.launchPurchaseFlow(fragment.requireActivity())
            else -> fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.checkProVersion() }
        }
    }
}
