/*
 * A Dagger members injector that fills the four @Inject fields of PullDataService from their
 * providers, after first running the injector for the Service supertype. The component built in
 * PullDataService.onCreate calls injectMembers, and create is the factory that binds the supertype
 * injector and the four providers.
 */
package com.cyvetro.zgtgps.activities;

import android.app.Service;

import com.cyvetro.zgtgps.network.GeocoderAddressAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PullDataService_MembersInjector implements MembersInjector<PullDataService> {

    private final MembersInjector<Service> supertypeInjector;
    private final Provider<OperationAPI> operationAPIProvider;
    private final Provider<GeocoderAddressAPI> geocoderAddressAPIProvider;
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<Bus> busProvider;
    public PullDataService_MembersInjector(MembersInjector<Service> supertypeInjector, Provider<OperationAPI> operationAPIProvider, Provider<GeocoderAddressAPI> geocoderAddressAPIProvider, Provider<DataStore> dataStoreProvider, Provider<Bus> busProvider) {
        this.supertypeInjector = supertypeInjector;
        this.operationAPIProvider = operationAPIProvider;
        this.geocoderAddressAPIProvider = geocoderAddressAPIProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(PullDataService instance) {
        // A null instance fails at once with NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members come first, then each field gets one get() from its provider; whether
        // that gives a shared instance depends on how the provider is scoped.
        supertypeInjector.injectMembers(instance);
        instance.operationAPI = operationAPIProvider.get();
        instance.geocoderAddressAPI = geocoderAddressAPIProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.bus = busProvider.get();
    }

    /**
     * Static factory that passes its arguments straight to the constructor.
     */
    public static MembersInjector<PullDataService> create(MembersInjector<Service> supertypeInjector, Provider<OperationAPI> operationAPIProvider, Provider<GeocoderAddressAPI> geocoderAddressAPIProvider, Provider<DataStore> dataStoreProvider, Provider<Bus> busProvider) {
        return new PullDataService_MembersInjector(supertypeInjector, operationAPIProvider, geocoderAddressAPIProvider, dataStoreProvider, busProvider);
    }
}
