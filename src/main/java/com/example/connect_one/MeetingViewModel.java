/*
 * ViewModel that keeps the bound MeetingService and a connected state as LiveData, so they outlive
 * configuration changes. getMeetingService and getConnectedState return the same objects as
 * getServiceLiveData and getConnectedLiveData.
 */
package com.example.connect_one;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MeetingViewModel extends ViewModel {
    private MutableLiveData<MeetingService> serviceLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> connectedLiveData = new MutableLiveData<>();
    /**
     * Plain field kept apart from connectedLiveData; setConnected changes only this field, so
     * LiveData observers are not notified.
     */
    private boolean connected;

    public final MutableLiveData<MeetingService> getServiceLiveData() {
        return this.serviceLiveData;
    }

    public final MutableLiveData<Boolean> getConnectedLiveData() {
        return this.connectedLiveData;
    }

    public final boolean getConnected() {
        return this.connected;
    }
   public final MutableLiveData<MeetingService> getMeetingService() {
        return this.serviceLiveData;
    }

    public final MutableLiveData<Boolean> getConnectedState() {
        return this.connectedLiveData;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }
}
