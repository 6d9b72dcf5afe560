/*
 * Maps a LatLng to a fresh LiveData of nearby venues. Each apply call creates an empty
 * MutableLiveData and starts the view model's getNearbyPlaces work for that LiveData in the view
 * model's coroutine scope. It then returns the LiveData at once.
 */
package app.placepicker.model;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.cyleto.pingplacepicker.helper.Resource;
import com.cyleto.pingplacepicker.models.FoursquareVenues;
import com.cyleto.pingplacepicker.ui.picker.PlacePickerViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NearbyPlacesMapper implements Function<LatLng, LiveData<Resource<FoursquareVenues> > > {


    //..Class variables.
    public final PlacePickerViewModel viewModel;

    public NearbyPlacesMapper(PlacePickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<Resource<FoursquareVenues>> apply(LatLng latLng) {
        MutableLiveData<Resource<FoursquareVenues>> placeLiveData = new MutableLiveData<>();

        // launch does not wait, so the caller gets placeLiveData while it may still be empty.
        // EmptyCoroutineContext adds nothing to the scope's context.
        BuildersKt.launch(viewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, viewModel.getNearbyPlaces(placeLiveData, latLng));

        return placeLiveData;
    }
}
