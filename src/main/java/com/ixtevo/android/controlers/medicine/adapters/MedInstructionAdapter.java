/*
 * Shows medication instructions as selectable image tiles. Each label comes from
 * getInstructionText, and selection is stored in each MedicationInstruction's isSelected flag. A
 * selected tile is 70 dp with a primary ring, an unselected one 64 dp with a transparent ring.
 * Tile images are drawable resource ids. Binding uses a bitmap from the shared BitmapCacheManager
 * when one is there. Otherwise it starts a BitmapWorker, which decodes off the main thread, stores
 * the result in that cache and sets it only if the view's tag still holds the same id. A tap flips
 * the flag and redraws that tile, so the list passed in holds the selection.
 */
package com.ixtevo.android.controlers.medicine.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.MedicationInstruction;
import com.ixtevo.android.utilities.bitmapmanagers.BitmapCacheManager;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;

import java.util.List;

public class MedInstructionAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<MedicationInstruction> instructions;
    /**
     * The manager comes from getInstance, and its cache field is read here and written by
     * BitmapWorker.
     */
    public BitmapCacheManager cacheManager;
    public MedInstructionAdapter(Context context, List<MedicationInstruction> instructions) {
        this.context = context;
        this.instructions = instructions;
        this.cacheManager = BitmapCacheManager.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_med_instruction,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MedicationInstruction instruction = instructions.get(position);

        viewHolder.nameText.setText(BaseFragmentDagger_MembersInjector.getInstructionText(context, instruction.instructionID));
        // Both branches set tick visibility, size and ring colour, so a recycled holder never
        // keeps the previous tile's look.
        if (instruction.isSelected) {
            viewHolder.tickImage.setVisibility(View.GONE);
            viewHolder.image.getLayoutParams().width = BaseFragmentDagger_MembersInjector.dipToPixels(context, 70);
            viewHolder.image.getLayoutParams().height = BaseFragmentDagger_MembersInjector.dipToPixels(context, 70);
            viewHolder.image.requestLayout();
            ((GradientDrawable)((LayerDrawable)viewHolder.image.getBackground()).findDrawableByLayerId(R.id.select_shape)).setStroke(BaseFragmentDagger_MembersInjector.dipToPixels(context, 4), ContextCompat.getColor(context,R.color.primary_med));
        }
        else {
            viewHolder.tickImage.setVisibility(View.GONE);
            viewHolder.image.getLayoutParams().width = BaseFragmentDagger_MembersInjector.dipToPixels(context, 64);
            viewHolder.image.getLayoutParams().height = BaseFragmentDagger_MembersInjector.dipToPixels(context, 64);
            viewHolder.image.requestLayout();
            ((GradientDrawable)((LayerDrawable)viewHolder.image.getBackground()).findDrawableByLayerId(R.id.select_shape)).setStroke(BaseFragmentDagger_MembersInjector.dipToPixels(context, 4), ContextCompat.getColor(context,R.color.full_transparent));
        }

        ImageView imageView = viewHolder.image;
        // The tag records which resource this view wants now. BitmapWorker checks it, so a view
        // rebound to another instruction ignores a result that arrives late.
        imageView.setTag(instruction.insImgDrawable);
        // A cache hit sets the bitmap at once and starts no task. The key is built from the
        // resource id.
        Bitmap bitmap = cacheManager.getBitmap(CommonHelper.startBuilderWithString("").append(instruction.insImgDrawable).toString());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // A miss starts a new task on every bind. A tile that is rebound before its decode
            // finishes may start several tasks for the same id, and the tag check decides which
            // result is shown.
            MedInstructionAdapter.BitmapWorker worker = new MedInstructionAdapter.BitmapWorker(imageView);
            worker.execute(new Integer[]{instruction.insImgDrawable});
        }
    }

    /**
     * Decodes one drawable resource in the background, caches it, then sets it on the ImageView
     * captured at bind time if that view is still bound to the same resource.
     */
    public class BitmapWorker extends AsyncTask {
        // Decode image in background
        public ImageView imageView;
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
         * main thread.
         */
        private Integer resId;

        public BitmapWorker(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public Object doInBackground(Object[] ids) {
            // Only the first id is used. onBindViewHolder passes exactly one.
            int id = ((Integer[])ids)[0];
            resId = id;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            String key = CommonHelper.concatStringInt("", id);
            // A bitmap is stored only when the key is missing, so a parallel decode of the same id
            // does not replace it. A null decode is not cached, but it is still passed to
            // onPostExecute.
            if (cacheManager.cache.get(key) == null && bitmap != null) {
                cacheManager.cache.put(key, bitmap);
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Object result) {
            // The tag is an Integer boxed from insImgDrawable, so equals compares values. A
            // mismatch means the view now shows another instruction, and the bitmap stays only in
            // the cache.
            if (resId.equals(imageView.getTag())) {
                imageView.setImageBitmap((Bitmap)result);
            }
        }
    }

    @Override
    public int getItemCount() {
        // instructions must not be null. An empty list shows no tiles.
        return instructions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;
        public TextView nameText;
        public ImageView tickImage;


        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.insImage);
            nameText = itemView.findViewById(R.id.ins_nameTextView);
            tickImage = itemView.findViewById(R.id.tickImageView);
            itemView.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View itemView) {
                    // A negative position means the holder has no settled position, and the tap is
                    // ignored.
                    int clickedPosition = getAdapterPosition();

                    if (clickedPosition >= 0) {
                        MedicationInstruction currentIns = instructions.get(clickedPosition);
                        // The flag and the views change together without notifying the adapter,
                        // and a later rebind redraws from isSelected.
                        if (currentIns.isSelected) {
                            tickImage.setVisibility(View.GONE);
                            currentIns.isSelected = false;
                            image.getLayoutParams().width = BaseFragmentDagger_MembersInjector.dipToPixels(context, 64);
                            image.getLayoutParams().height = BaseFragmentDagger_MembersInjector.dipToPixels(context, 64);
                            image.requestLayout();
                            ((GradientDrawable)((LayerDrawable)image.getBackground()).findDrawableByLayerId(R.id.select_shape)).setStroke(BaseFragmentDagger_MembersInjector.dipToPixels(context, 4), ContextCompat.getColor(context,R.color.full_transparent));
                        }
                        else {
                            tickImage.setVisibility(View.GONE);
                            currentIns.isSelected = true;
                            image.getLayoutParams().width = BaseFragmentDagger_MembersInjector.dipToPixels(context, 70);
                            image.getLayoutParams().height = BaseFragmentDagger_MembersInjector.dipToPixels(context, 70);
                            image.requestLayout();
                            ((GradientDrawable)((LayerDrawable)image.getBackground()).findDrawableByLayerId(R.id.select_shape)).setStroke(BaseFragmentDagger_MembersInjector.dipToPixels(context, 4), ContextCompat.getColor(context,R.color.primary_med));
                        }

                    }
                }
            });
        }

    }
}
