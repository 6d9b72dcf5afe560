/*
 * Koin definitions wiring the place picker. The network module makes one ApiService, which the two
 * venue use cases get by type. The repository takes the four use cases, and the view model takes
 * the repository, a Geocoder and a LocationLiveData. PingPlacePicker.baseUrl is read when the
 * ApiService single is first resolved, so it must be set by then.
 */
package com.cyleto.pingplacepicker.di

import android.location.Geocoder
import com.cyleto.pingplacepicker.PingPlacePicker
import com.cyleto.pingplacepicker.bll.NearbyPlacesUseCase
import com.cyleto.pingplacepicker.bll.PlaceByAddressUseCase
import com.cyleto.pingplacepicker.bll.PlaceByLocationUseCase
import com.cyleto.pingplacepicker.bll.QueryVenuesUseCase
import com.cyleto.pingplacepicker.helper.LocationLiveData
import com.cyleto.pingplacepicker.repository.ApiService
import com.cyleto.pingplacepicker.repository.PlaceFetchRepository
import com.cyleto.pingplacepicker.repository.PlaceRepository
import com.cyleto.pingplacepicker.ui.picker.PlacePickerViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

/** The four use cases behind the place repository. */
val businessLogicModule = module {
    factory { NearbyPlacesUseCase(get()) }
    factory { PlaceByLocationUseCase() }
    factory { PlaceByAddressUseCase() }
    factory { QueryVenuesUseCase(get()) }
}

val repositoryModule = module {
    // A single, so every view model shares one repository; each get() resolves by the
    // constructor's parameter types.
    single<PlaceRepository> { PlaceFetchRepository(get(), get(), get(), get()) }
}

val viewModelModule = module {
    // A plain factory, so each get() makes a new instance; PlacePickerActivity keeps one across
    // rotation through its ViewModelProvider factory.
    factory { PlacePickerViewModel(get(), get(), get()) }
}

/** Location updates of the device and the geocoder for its addresses. */
val locationModule = module {
    single { LocationServices.getFusedLocationProviderClient(androidContext()) }
    factory {
        // Each LocationLiveData gets its own high-accuracy request, with 10000 ms between updates,
        // over the one shared fused client.
        LocationLiveData(androidContext(), get(), LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000L))
    }
    // The default locale is read when each Geocoder is made.
    factory { Geocoder(androidContext(), Locale.getDefault()) }
}

/** The venue search service at PingPlacePicker.baseUrl. */
val networkModule = module {
    single {
        Retrofit.Builder().baseUrl(PingPlacePicker.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build().create(ApiService::class.java)
    }
}
