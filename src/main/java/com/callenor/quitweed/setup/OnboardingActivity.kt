/*
 * Hosts the onboarding flow: it inflates the view binding, uses its toolbar as the action bar and
 * ties that bar to the nav host fragment's controller, so titles and the Up button follow the
 * graph. A destination listener given this activity keeps the progress bar in step with the
 * current page. onCreate must run before up navigation, since onSupportNavigateUp reads the
 * lateinit appBarConfiguration.
 */
package com.callenor.quitweed.setup

import android.os.Bundle
import android.view.Menu
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.callenor.quitweed.R
import databinding.ActivityOnboardingBinding
import app.ui.DestinationChangedListener

class OnboardingActivity : AppCompatActivity() {
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var binding: ActivityOnboardingBinding
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_onboarding)
        // Built from the whole graph, so only the graph's start destination counts as top-level
        // and shows no Up arrow.
        appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)
        progressBar = findViewById(R.id.progressBar)
        // The listener also fires at once for the current destination. It sets the bar to the
        // destination's step out of pageCount: welcome 25, currency 50, amount 75, quit date 100.
        with (supportFragmentManager) {
            (findFragmentById(R.id.nav_host_fragment_content_onboarding) as NavHostFragment)
                .navController.addOnDestinationChangedListener(DestinationChangedListener(this@OnboardingActivity, 2))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_onboarding)
        // When the controller cannot go up, as at the start destination, the activity's default up
        // handling runs instead.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    @JvmField val pageCount = 4

    companion object {
        const val ZERO_CODE = 0
        const val INITIAL_PAGE = 0
    }
}
