/*
 * Bound Android service that hosts a peer-to-peer call through the SDK's P2PInterface and keeps
 * the app in the foreground while a client is bound. Binding creates the notification channel,
 * posts an ongoing notification and returns a LocalBinder, whose getService hands the client this
 * instance. The client then calls startCall, which builds a CallConfig from the room, a signed
 * token, ICE servers and view params, then creates the P2PInterface. endCall, pauseCall and
 * updateViewParams only forward to that interface, so startCall must have set it first. The SDK
 * reports back through the CallListener methods, and onDisconnected leaves the foreground state.
 */
package com.example.connect_one;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.connect_one.model.Meeting;
import com.tst.vcp2plibrary.util.Logger;
import com.vazhuthakkad.connect_one.R;

import kotlin.NotImplementedError;
import kotlin.random.RandomKt;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.webrtc.PeerConnection;

import p2p.call.sdk.P2PInterface;
import p2p.call.sdk.data.config.AuthParams;
import p2p.call.sdk.data.config.CallConfig;
import p2p.call.sdk.data.config.ViewParams;
import p2p.call.sdk.data.entity.Chat;
import p2p.call.sdk.data.entity.User;
import p2p.call.sdk.listener.CallListener;

public final class MeetingService extends Service implements CallListener {
    /**
     * Binder given to clients
     */
    public final class LocalBinder extends Binder{
        public LocalBinder(){
            super();
        }
        /**
         * Returns the enclosing service, so a client in the same process can call its methods
         * directly after binding.
         */
        public final MeetingService getService(){
            return MeetingService.this;
        }
    }
    /**
     * Null until startCall creates it; every forwarding method dereferences it.
     */
    private P2PInterface p2pInterface;
    private final String tag;

    private final IBinder binder;
    /**
     * Static, so it is chosen once per process by the static initializer and shared by every
     * instance.
     */
    private static int notificationId;

    private final void createNotificationChannel() {
        // Notification channels exist only from API 26 on; older versions post without one.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // This channel id must match the one given to the notification builder in onBind.
        NotificationChannel channel = new NotificationChannel("com.connectone.shopkeeper", "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    @Override
    public void onUserJoined(boolean joined, User user) {
        // A null user is logged as the text "null" rather than failing.
        Logger.Companion.log(this.tag, "onUser" + "  " + (user == null ? null : user.getName()) + "  " + "joined " + joined + " ");
    }

    @Override
    public void onUserStatusChanged(boolean shouldStart, User user) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onChat(Chat chat) {
    }

    @Override
    public void onDisconnected() {
        // Passing true also removes the ongoing notification posted in onBind.
        stopForeground(true);
    }

    public void endCall() {
        p2pInterface.end();
    }

    public void startCall(ViewParams viewParams, String roomId) {
        // The room id fills both of the first two Meeting values, and generateToken likewise gets
        // it as both room and display name.
        Meeting m = new Meeting(roomId, roomId, 256);
        // generateToken must run before the CallConfig is built, because it assigns the fresh
        // TokenGenerator.myId that the next statement reads.
        String token = TokenGenerator.generateToken(roomId, roomId);
        CallConfig conn = new CallConfig(getApplicationContext(), this,
                m.getRoomId(), TokenGenerator.myId);
        conn.setAuthParams(new AuthParams(token, m.getDisplayName(), m.getDomain()));

        // Four public STUN servers, then three TURN entries on one host: the default port, UDP on
        // 3478 and TLS over TCP on 443.
        conn.setIceServers(Arrays.asList(new PeerConnection.IceServer[] { new PeerConnection.IceServer("stun:stun.l.google.com:19302"), new PeerConnection.IceServer("stun:stun1.l.google.com:19302"), new PeerConnection.IceServer("stun:stun3.l.google.com:19302"), new PeerConnection.IceServer("stun:stun4.l.google.com:19302"), new PeerConnection.IceServer("turn:turn.videocall.example", "TURN_USERNAME", "TURN_PASSWORD", PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE), new PeerConnection.IceServer("turn:turn.videocall.example:3478?transport=udp", "TURN_USERNAME", "TURN_PASSWORD", PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE), new PeerConnection.IceServer("turns:turn.videocall.example:443?transport=tcp", "TURN_USERNAME", "TURN_PASSWORD", PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE) }));
        conn.setViewParams(viewParams);
        conn.setRoomId(m.getRoomId());

        try {
            // Lets the compiler accept the catch clause below.
            if (false) {
                throw (InvocationTargetException) null;
            }
            p2pInterface = new P2PInterface(conn);
        } catch (InvocationTargetException exc) {
            // On this exception p2pInterface keeps its earlier value, which is null if no call was
            // started before.
            Log.e("ERRORR", "==" + exc.getLocalizedMessage());
        }
    }

    public void pauseCall() {
        p2pInterface.pause();
    }

    public void updateViewParams(ViewParams viewParams) {
        p2pInterface.updateViewParams(viewParams);
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        Logger.Companion.log(this.tag, "creating meeting service");
        createNotificationChannel();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.connectone.shopkeeper")
                .setContentTitle(getString(R.string.on_going_call))
                .setContentText(getString(R.string.tap_to_return))
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
            .setUsesChronometer(true)
            .setSilent(true);
        Notification notification = builder.build();
        // Each bind posts the notification again under the same id, so it replaces the earlier
        // one.
        startForeground(notificationId, notification);
        return binder;
    }

    @Override
    public void onDestroy() {
        Logger.Companion.log(this.tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger.Companion.log(this.tag, "Meeting task removed");
    }

    static {
        // Kotlin's Random with a fixed seed gives the same sequence every run, so the id is the
        // same value in 200 to 19999 on each launch.
        notificationId = RandomKt.Random(20000).nextInt(200, 20000);
    }

    public MeetingService() {
        this.tag = "MeetingService";
        this.binder = new MeetingService.LocalBinder();
    }


}
