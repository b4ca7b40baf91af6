package com.example.connect_one;

import androidx.lifecycle.n;
import androidx.lifecycle.t;

public final class MeetingViewModel extends t {
    private n<MeetingService> serviceLiveData = new n<>();
    private n<Boolean> connectedLiveData = new n<>();
    private boolean connected;

    public final n<MeetingService> getServiceLiveData() {
        return this.serviceLiveData;
    }

    public final n<Boolean> getConnectedLiveData() {
        return this.connectedLiveData;
    }

    public final boolean getConnected() {
        return this.connected;
    }
   public final n<MeetingService> getMeetingService() {
        return this.serviceLiveData;
    }

    public final n<Boolean> getConnectedState() {
        return this.connectedLiveData;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }
}
