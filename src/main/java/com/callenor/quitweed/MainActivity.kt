/*
 * Hosts the app's main screen: a toolbar, bottom navigation over four top-level destinations and,
 * for users without pro, a banner and an interstitial ad. Before building any UI, onCreate labels
 * the user as legacy or new and either migrates settings left by an earlier app version or sends
 * users who have not finished onboarding to OnboardingActivity. It then wires the Navigation
 * components and listens for changes to the QW_KEY_DEFAULT_PREFS file until onDestroy. It starts
 * Mobile Ads initialization and calls refreshAdContainer to show or hide the banner. Pro status is
 * read fresh from preferences on every check, so changing it takes effect through
 * onSharedPreferenceChanged without restarting.
 */
package com.callenor.quitweed

import app.base.InterstitialAd
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.ads.AdClient
import com.google.android.gms.internal.ads.AdExecutors
import com.google.android.gms.internal.ads.AdapterStatusHolder
import com.google.android.gms.internal.ads.AdFlags
import com.google.android.gms.internal.ads.AdSwitch
import com.google.android.gms.internal.ads.AdsLog
import com.google.android.gms.internal.ads.FullScreenContentCallbackWrapper
import com.google.android.gms.internal.ads.InitializationTask
import com.google.android.gms.internal.ads.InterstitialAdImpl
import com.google.android.gms.internal.ads.MobileAdsSettingManager
import com.google.android.gms.internal.ads.RequestConfigurationParcel
import com.google.android.gms.internal.ads.SettingManagerInitListener
import android.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.callenor.quitweed.settings.LegacyUserStatus
import com.callenor.quitweed.setup.OnboardingActivity
import databinding.ActivityMainBinding
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import java.util.HashSet
import androidx.navigation.NavController
import o3.AdView
import org.joda.time.format.DateTimeFormat
import prefs.AppPreferences
import app.reminder.ReminderScheduler
import ui.AdsInitListener
import app.ui.BannerLayoutListener
import app.ui.DestinationChangedListener
import app.ui.FullScreenCallback
import app.ui.InterstitialLoadCallback
import util.ViewUtils
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

class MainActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        const val ZERO_CODE = 0

        /**
         * Reads the stored flag on every access instead of caching it, so each check sees the
         * current value; an absent key counts as not pro, so ads stay on until the flag is written
         * as true.
         */
        @JvmStatic
        val isProVersionActive: Boolean
            get() {
                val sp: SharedPreferences =
                    QuitWeedApplication.applicationContext().getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
                return sp.getBoolean("QW_KEY_PRO_VERSION_ACTIVE", false)
            }
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navView: BottomNavigationView
    private lateinit var navController: NavController
    @JvmField var unusedFlag: Boolean = false



    @JvmField var savedItemId: Int = -1
    @JvmField val tabCount: Int = 4
    /**
     * Stays null until something assigns it; while it is null, showInterstitialAd only logs and
     * returns.
     */
    @JvmField var interstitialAd: InterstitialAd? = null


    @JvmField val logTag = "MainActivity"

    private lateinit var binding: ActivityMainBinding


    /**
     * Created lazily by refreshAdContainer, which uses the isInitialized check to build it at most
     * once per activity.
     */
    lateinit var adView: AdView
    lateinit var adContainerView: FrameLayout

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException if the stored string is not an enum constant
        // name; the elvis only covers a null result from getString.
        val legacyUserStatus = LegacyUserStatus.valueOf(
            AppPreferences.getPreferences().getString(
                "QW_KEY_LEGACY_USER", LegacyUserStatus.UNKNOWN.name
            ) ?: LegacyUserStatus.UNKNOWN.name
        )
        // Only UNKNOWN is resolved, and the result is stored, so the classification happens once:
        // a user who had already completed onboarding becomes LEGACY, and anyone else becomes NEW.
        if (legacyUserStatus == LegacyUserStatus.UNKNOWN) {
            val status: LegacyUserStatus =
                if (AppPreferences.getPreferences().getBoolean("QW_KEY_ONBOARDING_COMPLETE", false))
                    LegacyUserStatus.LEGACY
                else LegacyUserStatus.NEW
            AppPreferences.getPreferences().edit().putString("QW_KEY_LEGACY_USER", status.name)
                .apply()
        }

        // The earlier version's keys live in the default shared preferences. "firstOrNo" defaults
        // to true when absent, so migration runs only when that file holds an explicit false.
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val isFirst = preferences.getBoolean("firstOrNo", true)
        if (!isFirst) {
            // Migrate the settings stored by the previous app version.
            AppPreferences.getPreferences().edit().putInt("QW_KEY_SCALE_UNIT_ID", 0).apply()

            // Each old numeric value defaults to -1 when its key is missing.
            val gdpk = preferences.getFloat("GPDKEY", -1f).toDouble()
            val dpdk = preferences.getFloat("DPDKEY", -1f).toDouble()
            val cpgk = preferences.getFloat("CPGKEY", -1f).toDouble()
            val umkey = preferences.getString("UMKEY", "joints") ?: "joints"

            // The amount per dose is derived from the old per-day total and doses per day: for
            // example, 2.0 and 4.0 give 0.5, which is stored under QW_KEY_AMOUNT_PER_DOSE.
            val day = gdpk / dpdk
            // Maps the old free-text method label to a numeric id; any label not listed here falls
            // back to 0, the same id as "joints".
            val um: Int = when (umkey) {
                "joints" -> {
                    0
                }
                "bong hits" -> {
                    1
                }
                "pipe hits" -> {
                    3
                }
                "vaping sessions" -> {
                    4
                }
                else -> 0
            }
            QuitWeedApplication.applicationContext()
                .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
                .edit()
                .putInt("QW_KEY_USAGE_METHOD_ID", um)
                .apply()
            AppPreferences.getPreferences().edit().putFloat("QW_KEY_DOSES_PER_DAY", dpdk.toFloat()).apply()
            AppPreferences.getPreferences().edit().putFloat("QW_KEY_AMOUNT_PER_DOSE", day.toFloat()).apply()
            AppPreferences.getPreferences().edit().putFloat("QW_KEY_COST_PER_UNIT", cpgk.toFloat()).apply()
            val cup = preferences.getString("currencyusedsign", "$")
            // A missing currency sign comes back as null and falls to the else branch, so it is
            // stored as 0, the same as "$".
            val cu: Int = when (cup) {
                "$" -> {
                    0
                }
                "€" -> {
                    1
                }
                "£" -> {
                    2
                }
                else -> 0
            }
            // commit writes synchronously, so the value is on disk before the next step continues.
            QuitWeedApplication.applicationContext()
                .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
                .edit()
                .putInt("QW_KEY_CURRENCY_FULL", cu)
                .commit()

            // The old quit date was stored as text in day-month-year order with a 24-hour time,
            // and it is converted to epoch milliseconds here.
            val formatter = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm:ss")
            val date = preferences.getString("QDKEY", null)
            val qdk = formatter.parseDateTime(date).toInstant().millis
            QuitWeedApplication.applicationContext()
                .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
                .edit()
                .putLong("QW_KEY_QUIT_DATE", qdk)
                .commit()

            // Clearing the old file also removes "firstOrNo", so later launches take the else
            // branch and the migration does not run again.
            preferences.edit().clear().apply()
            AppPreferences.getPreferences().edit().putBoolean("QW_KEY_ONBOARDING_COMPLETE", true).commit()
        } else {
            // finish() only schedules the close, so the rest of onCreate still runs for this
            // instance after OnboardingActivity is started.
            if (QuitWeedApplication.applicationContext()
                .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
                .getBoolean("QW_KEY_ONBOARDING_COMPLETE", false) == false) {
                val intent = Intent(this, OnboardingActivity::class.java)
                this.startActivity(intent)
                this.finish()
            }
        }

        // Inflate the layout and look up the views the binding requires.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        val adContainer: FrameLayout = ViewUtils.findChildViewById(rootView, R.id.ad_container)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ad_container))
        val rootLayout = rootView as ConstraintLayout
        val bottomNav: BottomNavigationView = ViewUtils.findChildViewById(rootView, R.id.nav_view)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.nav_view))
        val toolbarView: Toolbar = ViewUtils.findChildViewById(rootView, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar))
        binding = ActivityMainBinding(rootLayout, adContainer, rootLayout, bottomNav, toolbarView, 10)
        setContentView(rootLayout)

        // The cast throws if the layout does not contain a NavHostFragment under this id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        navController = navHostFragment.navController

        val toolbar = binding.toolbar as Toolbar
        setSupportActionBar(toolbar)
        navView = binding.navView as BottomNavigationView
        // Clearing the tint list makes the bottom navigation icons draw in their own colors
        // instead of the theme tint.
        navView.itemIconTintList = null

        navController.addOnDestinationChangedListener(DestinationChangedListener(this, 1))

        // No Up arrow is shown on these four destinations; the fallback lambda returns false, so
        // navigating Up beyond the graph is not handled any further.
        val topLevelDestinations = setOf(
            R.id.stats_fragment,
            R.id.health_fragment,
            R.id.achievements_fragment,
            R.id.information_fragment
        )
        val destinationIds = HashSet<Int>()
        destinationIds.addAll(topLevelDestinations)
        val appBarConfiguration = AppBarConfiguration(destinationIds) { false }
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Selecting a bottom navigation item navigates to the destination with the same id, and
        // the selected item follows navigation.
        NavigationUI.setupWithNavController(this.navView, this.navController)

        // Registered only after the migration writes, so those writes do not trigger
        // onSharedPreferenceChanged; this registration is paired with the unregister call in
        // onDestroy.
        QuitWeedApplication.applicationContext()
            .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(this)

        // Initialize the Mobile Ads SDK.
        val initListener = AdsInitListener()
        // Under the lock, a caller joins an initialization already in progress by queuing its
        // listener, or reports status if initialization has finished; otherwise it claims the work
        // by setting isInitializing. Only the claiming caller goes on to run the setup below.
        val settingManager = MobileAdsSettingManager.getInstance()
        var startInitialization = true
        synchronized(settingManager.lock) {
            if (settingManager.isInitializing) {
                settingManager.initializationListeners.add(initListener)
                startInitialization = false
            } else if (settingManager.isInitialized) {
                settingManager.reportInitializationStatus()
                startInitialization = false
            } else {
                settingManager.isInitializing = true
                settingManager.initializationListeners.add(initListener)
            }
        }
        if (startInitialization) {
            synchronized(settingManager.setupLock) {
                try {
                    settingManager.bindRemoteManager(this)
                    settingManager.remoteManager.setInitializationListener(SettingManagerInitListener(settingManager))
                    settingManager.remoteManager.setAdapterStatusHolder(AdapterStatusHolder())
                    val requestConfiguration = settingManager.requestConfiguration
                    // The request configuration is pushed to the remote manager only when either
                    // tag differs from -1; a failure is logged and does not stop initialization.
                    if (requestConfiguration.tagForChildDirectedTreatment != -1 ||
                        requestConfiguration.tagForUnderAgeOfConsent != -1
                    ) {
                        try {
                            settingManager.remoteManager
                                .setRequestConfiguration(RequestConfigurationParcel(requestConfiguration))
                        } catch (e: RemoteException) {
                            AdsLog.error("Unable to set request configuration parcel.", e)
                        }
                    }
                } catch (e: RemoteException) {
                    AdsLog.warn("MobileAdsSettingManager initialization failed", e)
                }
                // The flags must be loaded before INIT_ON_BG_THREAD is read. Both background paths
                // also require that flag, and the check falls back to initializing on the calling
                // thread.
                AdFlags.load(this)
                if (AdSwitch.BACKGROUND.isOn() && AdClient.INSTANCE.flagReader.read(AdFlags.INIT_ON_BG_THREAD)) {
                    AdsLog.debug("Initializing on bg thread")
                    AdExecutors.BACKGROUND.execute(InitializationTask(settingManager, this, 0))
                } else if (AdSwitch.SECONDARY.isOn() && AdClient.INSTANCE.flagReader.read(AdFlags.INIT_ON_BG_THREAD)) {
                    AdExecutors.SECONDARY.execute(InitializationTask(settingManager, this, 1))
                } else {
                    AdsLog.debug("Initializing on calling thread")
                    settingManager.initialize(this)
                }
            }
        }

        // Called after setContentView because it looks up the ad container with findViewById.
        refreshAdContainer()

        // Loading is asynchronous and starts only for users without pro; the callback receives
        // this activity.
        if (!isProVersionActive) {
            val adRequest = o3.AdRequest(o3.AdRequestBuilder())
            InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                InterstitialLoadCallback(this)
            )
        }


        // Pro status is checked only once, here; becoming pro later does not remove this listener.
        if(!isProVersionActive) {
            navController.addOnDestinationChangedListener(DestinationChangedListener(this, 0))
        }
    }

    /**
     * Unregisters before super.onDestroy so a destroyed activity no longer receives preference
     * callbacks.
     */
    override fun onDestroy() {
        QuitWeedApplication.applicationContext()
            .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.action_bar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu items whose ids match a navigation destination navigate there; any other item falls
        // through to the default handling.
        return NavigationUI.onNavDestinationSelected(item, this.navController) || super.onOptionsItemSelected(item)
    }


    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {

            // Only request code 183 is handled. Empty results, which occur when the request is
            // interrupted, and denials leave reminders unscheduled.
            183 -> // If the permission is granted, schedule the reminders
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) ReminderScheduler.scheduleNextNotification(
                    0
                )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is handed to the NavController first, and the default handling applies only when it
        // cannot go up.
        return this.navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Pro status is re-read on each call, so a user who turns pro never sees the ad. The cast
     * assumes the loaded ad is an InterstitialAdImpl, and only RemoteException is caught, so the
     * ad is still shown if attaching the callback fails.
     */
    fun showInterstitialAd() {
        val isActive = isProVersionActive
        if (isActive) {
            return
        }

        if (this.interstitialAd != null) {
            // Attach the full-screen content callback before showing the ad.
            val callback = FullScreenCallback(this)
            try {
                (this.interstitialAd as InterstitialAdImpl).adManager
                    .setFullScreenContentCallback(FullScreenContentCallbackWrapper(callback))
            } catch (e: RemoteException) {
                AdsLog.warn("#007 Could not call remote method.", e)
            }
            this.interstitialAd?.show(this)
        } else {
            Log.d(this.logTag, "Interstitial AD is null.")
        }
    }

    /**
     * Any change to the pro key, whether on or off, reruns refreshAdContainer. A change to one of
     * the reminder-related keys cancels all alarms, but only once onboarding is complete. A null
     * key matches neither case.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val proVersionRemoved = "QW_KEY_PRO_VERSION_ACTIVE"
        val reloadAdContainer = key == proVersionRemoved
        val reminderKeys = setOf(
            "QW_KEY_DOSES_PER_DAY",
            "QW_KEY_AMOUNT_PER_DOSE",
            "QW_KEY_COST_PER_UNIT",
            "QW_KEY_CURRENCY_FULL",
            "QW_KEY_QUIT_DATE"
        )
        val refreshReminders = key in reminderKeys
        if (reloadAdContainer) {
            refreshAdContainer()
        }
        val onboardingComplete = QuitWeedApplication.applicationContext()
            .getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
            .getBoolean("QW_KEY_ONBOARDING_COMPLETE", false)
        if (refreshReminders && onboardingComplete) {
            ReminderScheduler.INSTANCE.cancelAllAlarms()
        }
    }

    /**
     * Looks up the container again on every call. With pro active it hides the container and
     * invalidates the root; otherwise it shows the container and builds the banner only on the
     * first call. Toggling pro off, on, and off again therefore creates the banner once, hides it,
     * and then shows the same banner again.
     */
    fun refreshAdContainer()  {
        adContainerView = findViewById(R.id.ad_container)
        if (isProVersionActive) {
            adContainerView.visibility = View.GONE
            (binding.root as ConstraintLayout).invalidate()
            return
        }
        // The banner is made once; later calls while pro is inactive only show the container again.
        adContainerView.visibility = View.VISIBLE
        if (this::adView.isInitialized) return
        adView = AdView(this)
        adContainerView.addView(adView)
        // The layout listener is added together with the banner, so it is registered only once per
        // activity.
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this))

    }
}
