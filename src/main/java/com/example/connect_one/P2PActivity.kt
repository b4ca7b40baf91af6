/*
 * Runs a video call screen for one room. Once camera permission is granted, it binds to
 * MeetingService, and on connection starts the call for the intent's room with a local preview and
 * three remote video views. Connection state and the service are kept in local fields and mirrored
 * through MeetingViewModel, whose connected flag keeps a recreated screen from binding a second
 * time. Lifecycle callbacks pause the call and re-send the view parameters, but only while
 * connected. The user leaves with a second back press within two seconds or with the action
 * button.
 */
package com.example.connect_one

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.connect_one.databinding.P2pBinding
import com.tst.vcp2plibrary.util.Logger
import com.tst.vcp2plibrary.util.TSTVideoView
import p2p.call.sdk.data.config.ViewParams

class P2PActivity : AppCompatActivity(){
    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is null before the screen is created and
         * after it is destroyed.
         */
        var instance: P2PActivity? = null
            private set
    }
    private lateinit var binding: P2pBinding
    private lateinit var meetingService: MeetingService
    lateinit var viewModel: MeetingViewModel
    /**
     * Guards every use of meetingService, because reading that lateinit field before the service
     * connects would throw.
     */
    private var connected = false
    private var bound = false
    /**
     * Set by the first back press and cleared 2000 ms later by a posted callback.
     */
    private var exitPending = false
    private val TAG = "MainActivity"
    /**
     * Stays empty when the intent carries no "roomId" extra.
     */
    private var roomId: String = ""

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            connected = true
            val binder = service as MeetingService.LocalBinder
            meetingService = binder.getService()
            // Service connection callbacks arrive on the main thread, so setValue delivers to
            // observers immediately.
            viewModel.connectedLiveData.setValue(true)
            viewModel.serviceLiveData.setValue(meetingService)


            val listOfRemoteView = mutableListOf<TSTVideoView>().apply {
                add(binding.singleInclude.firstVideo)
                add(binding.singleInclude.secondVideo)
                add(binding.singleInclude.thirdVideo)
            }


            // This runs on every onServiceConnected call, so a service that restarts and
            // reconnects starts the call again with the same room.
            meetingService.startCall(ViewParams(binding.singleInclude.preview, listOfRemoteView), roomId)
            Logger.debug(TAG, "Service created ... connected." )
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            connected = false
            viewModel.connectedLiveData.setValue(false)
            Logger.warn(TAG, "Service diconnected.")
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it asks under request code
     * 100 and returns false, leaving setup to onRequestPermissionsResult.
     */
    private fun checkCameraPermission(): Boolean {
        val result: Int = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

        if (result != PackageManager.PERMISSION_GRANTED) {
           ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),100)
            return false
        }
        return true
    }
    fun setExitPending(isPending: Boolean) {
        exitPending = isPending
    }

    fun bindMeetingService() {
        val meetingIntent = Intent(this, MeetingService::class.java)
        this.bindService(meetingIntent, connection, Context.BIND_AUTO_CREATE)
        // Records that bindService was called, so onDestroy knows to unbind.
        bound = true
    }

    fun clickBindingStart() {
        // Does nothing until the action button's listener is installed, which only happens after
        // camera permission is granted.
        binding.actionButton.performClick()
    }

    /**
     * Example: a press at 0 ms shows the toast. A second press before 2000 ms exits. A press after
     * that starts the cycle over.
     */
    override fun onBackPressed() {
        if (!exitPending) {
            exitPending = true
            Toast.makeText(this, "Please Press Again to exit meeting", Toast.LENGTH_SHORT).show()
            Handler().postDelayed({
                setExitPending(false)
            }, 2000)
        } else {
            // When not connected, the default back behaviour finishes without setting result 9898.
            if (!connected) super.onBackPressed() else {
                if (connected) {
                    meetingService.endCall()
                }
                // Finishes 300 ms after endCall and returns result code 9898 to the caller.
                Handler().postDelayed({
                    setResult(9898)
                    finish()
                }, 300)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = P2pBinding.inflate(layoutInflater)
        setContentView(binding.root)

        instance = this

        // The ViewModel survives a configuration change, so viewModel.connected is already true on
        // recreation and binding is skipped.
        viewModel = ViewModelProvider(this).get(MeetingViewModel::class.java)

        roomId = intent.getStringExtra("roomId") ?: ""

        // Without the grant, everything below waits for onRequestPermissionsResult.
        if(checkCameraPermission()){
            if (!viewModel.connected) {
                Logger.debug(TAG, "starting service ...")
                viewModel.connected = true
                bindMeetingService()
            }

            binding.actionButton.setOnClickListener {
                if (connected) {
                    meetingService.endCall()
                }

                Handler().postDelayed({
                    setResult(9898)
                    finish()

                }, 300)
            }

            // Keeps the local field in step with the ViewModel's stream. The safe call skips
            // observing when the stream is null.
            viewModel.meetingService?.observe(this, Observer<MeetingService> {
                meetingService = it
            })

            viewModel.connectedState?.observe(this, Observer<Boolean> {
                connected = it
            })
        }

    }

    override fun onDestroy() {
        Logger.debug(TAG, "onDestroy Service unbind")
        // A recreated screen keeps the first binding, as its ViewModel does not bind again.
        if (bound && !isChangingConfigurations) unbindService(connection)
        instance = null
        super.onDestroy()
    }

    override fun onPause() {
        Logger.debug(TAG, "onPause")
        if (connected) {
            // Paused on every onPause while connected.
            meetingService.pauseCall()
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        Logger.debug(TAG, "onStart service starting ..")
    }

    override fun onResume() {
        Logger.debug(TAG, "onResume")
        super.onResume()
        // Built from the current binding, so after recreation the service receives this screen's
        // views rather than the old ones.
        val listOfRemoteView = mutableListOf<TSTVideoView>().apply {
            add(binding.singleInclude.firstVideo)
            add(binding.singleInclude.secondVideo)
            add(binding.singleInclude.thirdVideo)
        }
        if (connected) {
            meetingService.updateViewParams(ViewParams(binding.singleInclude.preview, listOfRemoteView))
        }
    }

    /**
     * Repeats onCreate's setup once the grant arrives. A denial leaves the screen unbound and
     * without an action listener.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled permission request delivers an empty result array
        if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            if (!viewModel.connected) {
                Logger.debug(TAG, "starting service ...")
                viewModel.connected = true
                bindMeetingService()
            }

            binding.actionButton.setOnClickListener {
                if (connected) {
                    meetingService.endCall()
                }

                Handler().postDelayed({
                    setResult(9898)
                    finish()
                }, 300)
            }

            viewModel.meetingService?.observe(this, Observer<MeetingService> {
                meetingService = it
            })

            viewModel.connectedState?.observe(this, Observer<Boolean> {
                connected = it
            })
        }
    }

}
