/*
 * Bottom sheet that lets the user pick an image from a gallery grid, take one with the camera, or
 * skip, and reports the outcome to the host through ImageSelectionListener. The grid starts empty.
 * It is filled in onStart when read permission is held, or after permission is granted under
 * request code 103. onActivityResult handles a captured image under request code 102 and an edited
 * image path under 1980. permissionManager is created in onCreate, before the view callbacks that
 * use it run.
 */
package com.ixtevo.android.controlers.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.GalleryAdapter;
import com.ixtevo.android.controlers.common.listeners.ImageSelectionListener;
import com.ixtevo.android.controlers.common.listeners.ItemClickListener;
import com.ixtevo.android.databinding.FragmentBottomSheetGalleryWithCameraBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GalleryItem;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.managers.PermissionManagerFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.CommonHelper;

import java.util.List;

public class GalleryWithCameraBottomSheetFragment extends BottomSheetDialogFragment implements ItemClickListener, View.OnClickListener {


	public static final String TAG = GalleryWithCameraBottomSheetFragment.class.getSimpleName();

	public PermissionManagerFragment permissionManager;
	public GalleryAdapter adapter;
	public ImageSelectionListener selectionListener;

	public BottomSheetBehavior bottomSheetBehavior;
	public FragmentBottomSheetGalleryWithCameraBinding binding;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_gallery_with_camera, container, false);

		RecyclerView recyclerView = binding.galleryRecyclerView;

		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
		recyclerView.setLayoutManager(layoutManager);

		// The adapter starts with null items and this fragment as its click listener; onStart or
		// the permission result fills the items in.
		adapter = new GalleryAdapter(null, this);
		recyclerView.setAdapter(adapter);

		ViewUtilities.hideKeyboard(getActivity());
		binding.toolbar.setTitle("");

		binding.skippedButton.setOnClickListener(this);

		return binding.getRoot();
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				BottomSheetDialog dialog_ = (BottomSheetDialog) dialog;

				FrameLayout bottomSheet = dialog_.findViewById(R.id.design_bottom_sheet);

				if (bottomSheet != null) {
					bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				}
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// binding is null until onCreateView runs, so visibility changes before the view exists
		// are skipped.
		if (isVisibleToUser && binding != null) {
			ViewUtilities.hideKeyboard(getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		ViewUtilities.hideKeyboard(getActivity());
	}

	@Override
	public void onItemClick(View view, int position, int type) {

		if (type == 1) {
			if (permissionManager.hasPermission(Manifest.permission.CAMERA)) {
				launchCamera();
			} else {
				permissionManager.requestPermission(Manifest.permission.CAMERA, getString(R.string.perm_for_camera), 101);
			}
			return;
		}
		if (type == 3) {
			permissionManager.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.perm_for_gallery), 103);
			return;
		}

		GalleryItem item = adapter.items.get(position);
		ImageFilterActivity.launch(getActivity(), item.sdCardPath, true,false);
		LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "PROFILE_PIC_SELECTED_FROM_GALLERY"));
	}

	/**
	 * Starts CaptureActivity with the front-camera and crop extras; its result arrives in
	 * onActivityResult under request code 102.
	 */
	public final void launchCamera() {

		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		intent.putExtra("ImageSource", 2);
		intent.putExtra(CaptureActivity.USE_FRONT_CAMERA_EXTRA, true);
		intent.putExtra("RequestNecessaryCrop", true);
		startActivityForResult(intent,102);
	}

	@Override
	public void onDetach() {

		// Cleared so that no reference to the detached host remains.
		selectionListener = null;
		super.onDetach();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host that does not implement ImageSelectionListener leaves selectionListener null; the
		// cast failure is swallowed. Both onAttach overloads do the same cast, so the listener is
		// set whichever one the platform calls.
		try {

			selectionListener = (ImageSelectionListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		try {
			selectionListener = (ImageSelectionListener) context;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		permissionManager = new PermissionManagerFragment(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results and missing data are ignored. For both codes a non-blank Message extra
		// is shown as a toast instead of a path. Otherwise the path extra must name an existing
		// file before it reaches the listener.
		if (resultCode == Activity.RESULT_OK && data != null) {

			if (requestCode == 102) {

				String message = null;
				String path = null;

				if (UtilCommon.isNullOrBlank(message = data.getStringExtra("Message"))) {

					if (!CommonHelper.fileExists(path = data.getStringExtra("ThumbData"))) {

						Toast.makeText(getActivity(), R.string.str_file_not_found, Toast.LENGTH_SHORT).show();
					} else {

						// The second argument tells the listener which extra the path came from.
						selectionListener.onImageSelected(path, "ThumbData");
					}

					// Logged whether or not the file was found.
					LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "PROFILE_PIC_SELECTED_FROM_CAMERA"));
				} else {
					Toast.makeText(getActivity(), "Message: " + message, Toast.LENGTH_SHORT).show();
				}
			}

			if (requestCode == 1980) {

				String message = null;
				String path = null;

				if (UtilCommon.isNullOrBlank(message = data.getStringExtra("Message"))) {

					if (!CommonHelper.fileExists(path = data.getStringExtra("EditedImagePath"))) {

						Toast.makeText(getActivity(), R.string.str_file_not_found, Toast.LENGTH_SHORT).show();
					} else {

						selectionListener.onImageSelected(path, "Data");
					}

					LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "PROFILE_PIC_SELECTED_FROM_GALLERY"));
				} else {
					Toast.makeText(getActivity(), "Message: " + message, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only the first grant result is checked, since each request asks for a single permission.
		switch (requestCode) {

			case 101 :
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					launchCamera();
					LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "CAMERA_PERMISSION_GRANTED"));
				} else {
					LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "CAMERA_PERMISSION_DENIED"));
				}
				break;

			case 103 :

				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// Does the same reload as onStart, so the grid fills without reopening the
					// sheet.
					adapter.permissionGranted = true;
					List<GalleryItem> items = ImageUtils.getGalleryImages(getActivity(),"DESC");
					adapter.items = items;
					adapter.notifyDataSetChanged();
					LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "GALLERY_PERMISSION_GRANTED"));
				} else {
					LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "GALLERY_PERMISSION_DENIED"));
				}
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		ViewUtilities.hideKeyboard(getActivity());

		// Runs on every start, so images added while the sheet was hidden appear; without
		// permission the adapter is only told it lacks access.
		if (permissionManager.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ) {

			adapter.permissionGranted = true;
			List<GalleryItem> items = ImageUtils.getGalleryImages(getActivity(),"DESC");
			adapter.items = items;
			adapter.notifyDataSetChanged();
		} else {

			adapter.permissionGranted = false;
		}
	}

	@Override
	public void onClick(View v) {
		// The skip button tells the host to clear its selection; the sheet is not dismissed here.
		if (v.getId() == binding.skippedButton.getId()) {
			selectionListener.onImageSelectionCleared();
		}

	}
}
