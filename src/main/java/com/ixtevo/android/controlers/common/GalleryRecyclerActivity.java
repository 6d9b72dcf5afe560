/*
 * Another gallery picker that hands selection handling to GalleryRecyclerAdapter and returns the
 * chosen paths under the SelectedPaths extra. onCreate sets a cancelled result up front and reads
 * the ISSingle flag, which hides the done control and is passed to the adapter. It then loads
 * images into a three-column grid. onClickOk and onClickCancel both go through finishWithPaths,
 * which decides between staying open, cancelling and returning OK.
 */
package com.ixtevo.android.controlers.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.GalleryRecyclerAdapter;
import com.ixtevo.android.databinding.ActivityGalleryRecyclerBinding;
import com.ixtevo.android.models.common.GalleryItem;
import com.ixtevo.android.utilities.ImageUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;


public class GalleryRecyclerActivity extends SupportActivity implements GalleryRecyclerAdapter.OnGallerySelection {


    public ActivityGalleryRecyclerBinding binding;
    public LayoutInflater inflater;

    public List<GalleryItem> items;
    public GalleryRecyclerAdapter adapter;
    public Intent resultIntent;
    public boolean isSingle = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_recycler);

        resultIntent = new Intent();
        // Set before anything else so that leaving by back or by cancel reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        isSingle = getIntent().getBooleanExtra("ISSingle",false);

        if(isSingle)
        {
            binding.multiChoiceDone.setVisibility(View.GONE);
        }

        int itemMinLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());

        inflater = LayoutInflater.from(this);
        items = ImageUtils.getGalleryImages(this,null);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GalleryRecyclerAdapter(this, inflater, items,isSingle);
        // The activity listens to its own adapter; the click handlers reach finishWithPaths
        // through this field.
        adapter.selectionListener = this;
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onClickCancel(View view){
        // Passing null means cancel: finishWithPaths keeps RESULT_CANCELED and finishes.
        if (adapter.selectionListener != null) {
            ((GalleryRecyclerActivity) adapter.selectionListener).finishWithPaths(null);
        }
    }

    public void onClickOk(View view){
        // Collects selected paths in grid order, not tap order, and runs them through the
        // adapter's compressImages before returning them.
        ArrayList<String> paths = new ArrayList<>();
        for (GalleryItem item : adapter.items) {
            if (item.isSelected) {
                paths.add(item.sdCardPath);
            }
        }
        if (adapter.selectionListener != null) {
            ArrayList<String> selectedPaths = adapter.compressImages(paths);
            ((GalleryRecyclerActivity) adapter.selectionListener).finishWithPaths(selectedPaths);
        }
    }

    public void finishWithPaths(ArrayList<String> paths) {
        // There are three outcomes. A non-null empty list shows a snackbar and keeps the picker
        // open. A non-empty list returns RESULT_OK with the paths. A null list returns
        // RESULT_CANCELED. Only the last two finish.
        if( paths != null && paths.size() < 1){
            Snackbar.make(binding.recyclerView, "Select image(s) from the gallery", Snackbar.LENGTH_SHORT).show();
        }
        else {
            if(paths!=null && paths.size() > 0) {
                resultIntent.putExtra("SelectedPaths", paths);
                setResult(RESULT_OK, resultIntent);
            }
            else{
                setResult(RESULT_CANCELED);
            }
            finish();
        }



    }
}
