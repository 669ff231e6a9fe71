/*
 * Hosts the app's navigation and reads FeliCa (NfcF) cards. While the activity is resumed,
 * foreground dispatch sends tag discoveries back to this single-top activity through onNewIntent.
 * handleNfcIntent then hands the NfcF handle to CardReaderHost.nfcRead in the view model's scope.
 * onCreate wires the toolbar to the navigation graph, clears the reader's cache on the IO
 * dispatcher, and turns message events into toasts and data events into navigation. The launch
 * intent is handled only on a fresh start, so a recreated activity does not read it again.
 */
package net.drarera.cardadmin.ui.main

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcF
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.cardreader.flow.CardReaderHost
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.drarera.cardadmin.R

class MainActivity : AppCompatActivity() {
    private val viewModel: CardReaderHost by viewModels()

    private fun handleNfcIntent(intent: Intent?) {
        // Intents that are not tech-discovered, or that carry no tag or a tag without NfcF, are
        // ignored silently.
        intent ?: return
        if (intent.action == NfcAdapter.ACTION_TECH_DISCOVERED) {
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
            val nfcF = NfcF.get(tag) ?: return
            // The read runs in viewModelScope, so it is tied to the view model rather than to this
            // activity instance.
            viewModel.viewModelScope.launch {
                viewModel.nfcRead(nfcF)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val appBarConfig = AppBarConfiguration(navController.graph)
        toolbar.setupWithNavController(navController, appBarConfig)

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.cacheClear()
        }

        // A failed read shows its message; a card not yet registered opens the New card screen.
        viewModel.status.observe(this) { }
        viewModel.message.observe(this) { it.getContentIfNotHandled()?.let { m -> Toast.makeText(this, m, Toast.LENGTH_LONG).show() } }
        // The card JSON is passed to the new card screen under the key cardInfo, which that
        // destination must read by the same name.
        viewModel.data.observe(this) { it.getContentIfNotHandled()?.let { json -> navController.navigate(R.id.newCardFragment, bundleOf("cardInfo" to json)) } }

        if (savedInstanceState == null) {
            handleNfcIntent(intent)
        }

        MobileAds.initialize(this) { }
    }

    override fun onPause() {
        // Dispatch is turned off before super.onPause, while the activity is still in the
        // foreground, and any exception is only printed.
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter != null) {
            try {
                nfcAdapter.disableForegroundDispatch(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter != null) {
            // SINGLE_TOP makes a tag discovery reuse this instance and arrive through onNewIntent
            // instead of starting a new activity.
            val intent = Intent(this, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Foreground dispatch fills in the tag extras, so the intent has to stay mutable.
            val flag = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
            val pendingIntent = PendingIntent.getActivity(this, DEFAULT_CODE, intent, flag)
            val filters = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
            // With one inner array holding only NfcF, any tag exposing NfcF matches.
            val techList = arrayOf(arrayOf(NfcF::class.java.name))
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, filters, techList)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNfcIntent(intent)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
