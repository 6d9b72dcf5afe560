/*
 * Shows device gallery images in a three-column grid and returns the chosen files to the caller as
 * an activity result. onCreate reads the caller's extras: the multi-select flag, a module number
 * that picks the accent color, and the count of images already chosen elsewhere. It loads images
 * only if storage read permission is held. GalleryAdapter binds each image with Glide, and
 * GalleryItemViewHolder toggles selection on tap, keeping selectedItems, the sequence counter and
 * selectedCount in step on the activity. returnSelection writes the result, and each exit route
 * sets confirmOnExit to false before calling onBackPressed, so the confirm dialog is skipped and
 * the activity finishes.
 */
package com.ixtevo.android.controlers.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.models.common.GalleryItem;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;

import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryActivity extends SupportActivity {

	public static final String TAG = GalleryActivity.class.getSimpleName();
	/**
	 * These keys are built from TAG, so a caller must use these constants to pass or read the
	 * extras.
	 */
	public static final String EXTRA_DATA = CommonHelper.concatTwoStrings(TAG, "_DATA");
	public static final String EXTRA_DATA_URI = CommonHelper.concatTwoStrings(TAG, "_DATA_URI");
	public static final String EXTRA_MULTIPLE_ALLOWED = CommonHelper.concatTwoStrings(TAG, "_MultipleAllowed");
	public static final String EXTRA_CURRENT_MODULE = CommonHelper.concatTwoStrings(TAG, "_Current_Module");
	public static final String EXTRA_TOTAL_SELECTED = CommonHelper.concatTwoStrings(TAG, "_totalSelected");

	public Toolbar toolbar;
	public RecyclerView galleryItemsView;
	public TextView titleTextView;
	public Button doneButton;

	public GalleryAdapter adapter;
	public GalleryActivity activity;

	/**
	 * While this is true and something is selected, back shows a keep-changes dialog; each exit
	 * route clears it first so the second onBackPressed call falls through to super.
	 */
	public boolean confirmOnExit = true;

	public ShapeDrawable circleDrawable;
	/**
	 * selectionSeqCounter is the number shown on the latest selection; selectedCount is
	 * initialSelectedCount (passed in by the caller) plus this screen's selections, and is checked
	 * against the fixed limit of 25.
	 */
	public int selectionSeqCounter = 0, accentColor, selectedCount, initialSelectedCount;
	/**
	 * Kept in tap order, which is the order both the badge numbers and the returned paths follow.
	 */
	public ArrayList<GalleryItem> selectedItems = new ArrayList<>();

	/**
	 * Builds parallel lists of file paths and file Uris from selectedItems in selection order.
	 * With at least one path the result is RESULT_OK with both lists; with none it is
	 * RESULT_CANCELED with no data intent, so deselecting everything reads as a cancel. It only
	 * sets the result; the caller still has to finish the activity.
	 */
	public static void returnSelection(GalleryActivity activity) {

		Intent intent = new Intent();

		ArrayList<String> paths = new ArrayList<>();
		ArrayList<Uri> uris = new ArrayList<>();

		for (GalleryItem item : activity.selectedItems) {
			paths.add(item.sdCardPath);
			uris.add(Uri.fromFile(new File(item.sdCardPath)));
		}

		intent.putExtra(EXTRA_DATA, paths);
		intent.putExtra(EXTRA_DATA_URI, uris);

		if (paths.size() > 0) {
			activity.setResult(Activity.RESULT_OK, intent);
		} else {
			activity.setResult(Activity.RESULT_CANCELED);
		}
	}

	@Override
	public void onBackPressed() {
		// With nothing selected, back finishes without setting a result here, which Android
		// reports as RESULT_CANCELED.
		if (confirmOnExit && selectedItems.size() > 0) {
			CustomConfirmDialog dialog = new CustomConfirmDialog();
			CustomBaseDialogNew.ButtonListener buttonListener = new CustomBaseDialogNew.ButtonListener() {

				@Override
				public void onPositiveClick() {
					// Yes keeps the selection as the result and No exits without setting one; both
					// clear confirmOnExit before re-entering onBackPressed so the dialog is not
					// shown again.
					GalleryActivity.returnSelection(GalleryActivity.this);
					confirmOnExit = false;
					onBackPressed();
				}

				@Override
				public void onNegativeClick() {
					confirmOnExit = false;
					onBackPressed();
				}
			};
			String title =  getString(R.string.str_warning);
			String description = getString(R.string.do_you_want_to_keep_the_changes);
			String yesText = getString(R.string.str_yes);
			String noText = getString(R.string.str_no);
			dialog.buttonListener = buttonListener;
			dialog.title = title;
			dialog.description = description;
			dialog.yesText = yesText;
			dialog.noText = noText;
			dialog.themeType = 5;
			dialog.show(getSupportFragmentManager(), TAG);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gallery);

		activity = this;

		Intent intent = getIntent();

		boolean multipleAllowed = intent.getBooleanExtra(EXTRA_MULTIPLE_ALLOWED, false);
		// Both start at the count the caller says is already chosen, so with 3 passed in the title
		// reads 3/25 and only 22 more picks are allowed.
		initialSelectedCount = selectedCount = intent.getIntExtra(EXTRA_TOTAL_SELECTED, 0);
		// Defaults to module 1 when the extra is missing.
		int currentModule = intent.getIntExtra(EXTRA_CURRENT_MODULE,1);


		toolbar = (Toolbar) findViewById(R.id.toolbar);

		galleryItemsView = (RecyclerView) findViewById(R.id.galleryItemsView);
		galleryItemsView.setLayoutManager(new GridLayoutManager(activity, 3));




		titleTextView = (TextView) findViewById(R.id.titleTextView);
		doneButton = (Button) findViewById(R.id.doneButton);

		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
		// mutate gives this drawable its own state so the color filter does not tint other users
		// of the same resource.
		drawable.mutate();
		drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorHomePrimary), PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(drawable);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		if (multipleAllowed) {
			titleTextView.setText(R.string.str_gallery_title_more);
			titleTextView.setText(String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%d/%d", initialSelectedCount, 25));
		} else {
			titleTextView.setText(R.string.str_gallery_title_one);
		}

		// Module numbers 1 to 5 pick the accent color; any other value leaves accentColor at its
		// int default of 0.
		if(currentModule == 1)
		{
			accentColor = ContextCompat.getColor(this, R.color.colorHomePrimary);
		}
		else if(currentModule == 2)
		{
			accentColor = ContextCompat.getColor(this, R.color.activities_primary);
		}
		else if(currentModule == 3)
		{
			accentColor = ContextCompat.getColor(this, R.color.colorHomePrimary);
		}
		else if(currentModule == 4)
		{
			accentColor = ContextCompat.getColor(this, R.color.primary_med);
		}
		else if(currentModule == 5)
		{
			accentColor = ContextCompat.getColor(this, R.color.colorNotificationPrimary);
		}

		titleTextView.setTextColor(accentColor);
		doneButton.setTextColor(accentColor);

		// One oval drawable in the accent color backs every check badge; each view holder sets it
		// as its badge background.
		circleDrawable = new ShapeDrawable();
		circleDrawable.setShape(new OvalShape());
		circleDrawable.getPaint().setColor(accentColor);

		findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				GalleryActivity.returnSelection(GalleryActivity.this);
				confirmOnExit = false;
				onBackPressed();
			}
		});

		// Without read permission the activity shows a toast and finishes, and adapter stays null.
		if (PermissionManagerActivity.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {

			List<GalleryItem> items = ImageUtils.getGalleryImages(activity, "DESC");
			adapter = new GalleryAdapter(getLayoutInflater(), items, multipleAllowed);
			galleryItemsView.setAdapter(adapter);

		} else {
			Toast.makeText(this, R.string.perm_for_gallery, Toast.LENGTH_SHORT).show();
			finish();
		}
	}


	/**
	 * One grid cell. item and multipleAllowed are set by onBindViewHolder, so onClick acts on
	 * whatever item is currently bound to this cell. Taps on the image and on the badge run the
	 * same toggle.
	 */
	public class GalleryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


		public GalleryItem item;
		public boolean multipleAllowed;

		public ImageView imageView;
		public TextView checkView;
		public View focusView;

		public GalleryItemViewHolder(View itemView) {
			super(itemView);

			imageView = (ImageView) itemView.findViewById(R.id.img);
			checkView = (TextView) itemView.findViewById(R.id.chk);
			focusView = itemView.findViewById(R.id.focus);

			checkView.setBackground(circleDrawable);

			checkView.setOnClickListener(this);
			imageView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			boolean selected = item.isSelected;
			// Only new selections are blocked at the limit; deselecting is always allowed.
			// Example: initialSelectedCount 20 plus five picks here make selectedCount 25, so a
			// sixth tap on an unselected item only shows the limit toast.
			if (!selected && selectedCount >= 25) {
				String message = getResources().getString(R.string.str_image_limit, 25);
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				return;
			}

			selected = !selected;
			item.isSelected = selected;

			// Locks on the activity while the list, counter and count change together.
			synchronized (activity) {
				if (selected) {
					item.seqNo = ++selectionSeqCounter;
					selectedItems.add(item);
				} else {
					// Example: A=1, B=2, C=3; deselecting B leaves A=1, C=2 and sets the counter
					// to 2, so the next pick gets 3. Each survivor's cell is rebound by its index
					// so the badge shows the new number.
					selectedItems.remove(item);
					// Renumber the remaining selections so their order stays contiguous
					Iterator<GalleryItem> iterator = selectedItems.iterator();
					GalleryItem galleryItem;
					int seqNo = 0;
					while (iterator.hasNext()) {
						galleryItem = iterator.next();
						galleryItem.seqNo = ++seqNo;
						adapter.notifyItemChanged(galleryItem.index);
					}
					selectionSeqCounter = seqNo;
				}
				// Recomputed rather than incremented, so it always equals the initial count plus
				// the current list size.
				selectedCount = initialSelectedCount + selectedItems.size();
			}

			// Updates the tapped cell directly, since the renumbering loop only rebinds cells that
			// are still selected.
			if (multipleAllowed && item.isSelected) {
				focusView.setVisibility(View.VISIBLE);
				checkView.setVisibility(View.VISIBLE);
				checkView.setText(String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%d", item.seqNo));
			} else {
				focusView.setVisibility(View.GONE);
				checkView.setVisibility(View.GONE);
				checkView.setText(String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%d", 0));
			}

			// In single mode a tap ends the picker at once: the tapped item is the whole result,
			// or there is none if the tap deselected it.
			if (!multipleAllowed) {
				confirmOnExit = false;
				GalleryActivity.returnSelection(GalleryActivity.this);
				onBackPressed();
			}

			// The title is rewritten as count/limit after every tap in both modes.
			titleTextView.setText(String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%d/%d",selectedCount, 25));
		}

	}

	/**
	 * Binds the list from ImageUtils into grid cells; a null list is treated as empty by
	 * getItemCount.
	 */
	public class GalleryAdapter extends RecyclerView.Adapter {

		public final LayoutInflater inflater;
		public final List<GalleryItem> items;
		public final boolean multipleAllowed;

		public GalleryAdapter(LayoutInflater inflater, List<GalleryItem> items, boolean multipleAllowed) {
			this.inflater = inflater;
			this.items = items;
			this.multipleAllowed = multipleAllowed;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			GalleryItemViewHolder galleryItemViewHolder = (GalleryItemViewHolder) holder;

			GalleryItem item = items.get(position);

			galleryItemViewHolder.multipleAllowed = multipleAllowed;
			galleryItemViewHolder.item = item;

			DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
			transitionOptions.crossFade();

			// Glide loads the file tied to the activity's lifecycle, keeps the decoded resource in
			// its disk cache, shows a light gray color on error and cross-fades in. Cells are
			// recycled, so the badge and focus views below are reset from the item's state on
			// every bind.
			Glide
				.with(activity)
				.asDrawable()
				.load(new File(item.sdCardPath))
				.apply(new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.error(R.color.light_gray_color))
				.transition(transitionOptions)
				.into(galleryItemViewHolder.imageView);

			// The badge and focus overlay show only in multi-select mode for selected items, and
			// the badge text is the item's sequence number.
			galleryItemViewHolder.checkView.setVisibility((multipleAllowed && item.isSelected) ? View.VISIBLE : View.GONE);
			if (multipleAllowed && item.isSelected) {
				galleryItemViewHolder.checkView.setText(String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%d", item.seqNo));
				galleryItemViewHolder.focusView.setVisibility(View.VISIBLE);
			} else {
				galleryItemViewHolder.focusView.setVisibility(View.GONE);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new GalleryItemViewHolder(inflater.inflate(R.layout.gallery_image_item, parent, false));
		}

		@Override
		public int getItemCount() {
			return (items != null ? items.size() : 0);
		}
	}

}
