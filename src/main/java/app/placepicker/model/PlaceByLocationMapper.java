/*
 * Maps a LatLng to a fresh LiveData holding an Address resource. Each apply call creates its own
 * MutableLiveData and hands it, with the location, to getPlaceByLocation. That work runs in the
 * view model's coroutine scope, and the LiveData is returned without waiting.
 */
package app.placepicker.model;

import android.location.Address;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.cyleto.pingplacepicker.helper.Resource;
import com.cyleto.pingplacepicker.ui.picker.PlacePickerViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlaceByLocationMapper implements Function<LatLng, LiveData<Resource<Address>>> {

    //..Class variables.
    public final PlacePickerViewModel viewModel;

    public PlaceByLocationMapper(PlacePickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<Resource<Address>> apply(LatLng latLng) {
        // A new instance per call means each location's lookup gets its own LiveData.
        MutableLiveData<Resource<Address>> placeLiveData = new MutableLiveData<>();

        //...Launching the address lookup for the location; the result goes to placeLiveData.
        BuildersKt.launch(viewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, viewModel.getPlaceByLocation(placeLiveData, latLng));

        // The coroutine may still be running when this returns, so observers can see an empty
        // value at first.
        return placeLiveData;

    }


}
