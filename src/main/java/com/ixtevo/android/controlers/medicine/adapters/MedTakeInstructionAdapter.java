/*
 * Shows medication-taking instructions as rows of text and an image decoded from a drawable
 * resource id. onBindViewHolder first looks for the bitmap in BitmapCacheManager. On a miss it
 * starts a BitmapWorker that decodes the resource off the main thread, stores it in the same cache
 * and sets it on the ImageView. The ImageView's tag under R.id.insImage records which worker, if
 * any, owns the view, so a load started for an earlier bind does not overwrite a recycled row.
 */
package com.ixtevo.android.controlers.medicine.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.MedicationInstruction;
import com.ixtevo.android.utilities.bitmapmanagers.BitmapCacheManager;

import app.util.CommonHelper;

import java.util.List;

public class MedTakeInstructionAdapter extends RecyclerView.Adapter {

    /**
     * Must not be null, since getItemCount reads its size without a check.
     */
    public List<MedicationInstruction> instructions;
    /**
     * Obtained from BitmapCacheManager.getInstance(). It is read on each bind and written by
     * BitmapWorker after decoding.
     */
    public BitmapCacheManager bitmapCache;
    public Context context;

    public MedTakeInstructionAdapter(Context context, List<MedicationInstruction> instructions) {
        this.context = context;
        this.instructions = instructions;
        bitmapCache = BitmapCacheManager.getInstance();
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView instructionImage;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            instructionImage = itemView.findViewById(R.id.insImage);
            nameText = itemView.findViewById(R.id.ins_nameTextView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        MedicationInstruction instruction = instructions.get(position);
        // The visible text is looked up from the instruction ID, while the image is chosen by
        // insImgDrawable.
        viewHolder.nameText.setText(BaseFragmentDagger_MembersInjector.getInstructionText(context, instruction.instructionID));

        //Attach bitmap
        ImageView imageView = viewHolder.instructionImage;

        /*Following code for retriving and attaching Bitmap images with INT resourceId*/

        //load from caching
        String curBitmapKey = CommonHelper.startBuilderWithString("").append(instruction.insImgDrawable).toString();
        // The key is built from the drawable resource id. BitmapWorker builds its storing key from
        // the same id.
        Bitmap bitmap = bitmapCache.getBitmap(curBitmapKey);
        if (bitmap != null) {
            BaseFragmentDagger_MembersInjector.logDebug("MedTakeInstructionAdapter", "from chache");
            // Clearing the tag on a hit detaches any worker still running for an earlier bind of
            // this view. Its result is then dropped instead of replacing this bitmap.
            imageView.setTag(R.id.insImage, null);
            imageView.setImageBitmap(bitmap);
        } else {
            // decode from resources
            BaseFragmentDagger_MembersInjector.logDebug("MedTakeInstructionAdapter", "from db");
            BitmapWorker worker = new BitmapWorker(imageView);
            // The tag is set before execute so onPostExecute can compare it with its own worker.
            // setImageDrawable(null) then clears the recycled image while decoding runs.
            imageView.setTag(R.id.insImage, worker);
            imageView.setImageDrawable(null);
            worker.execute(instruction.insImgDrawable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View instructionView = inflater.inflate(R.layout.item_med_take_instruction, parent, false);
        return new ViewHolder(instructionView);
    }

    /**
     * Decodes one drawable resource on a background thread and hands the bitmap back on the main
     * thread. It keeps a reference to the ImageView it was started for.
     */
    public class BitmapWorker extends AsyncTask<Integer, Void, Bitmap> {

        public ImageView imageView;

        public BitmapWorker(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public Bitmap doInBackground(Integer... resIds) {
            // Only the first id is read, and the adapter always passes exactly one.
            int resId = resIds[0];
            // decodeResource returns null when the resource cannot be decoded. A null bitmap is
            // not cached but is still passed to onPostExecute, where setImageBitmap(null) leaves
            // the view empty.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            String key = CommonHelper.concatStringInt("", resId);
            // cache the decoded bitmap unless one is already stored under this key
            if (bitmapCache.cache.get(key) == null && bitmap != null) {
                bitmapCache.cache.put(key, bitmap);
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // This runs on the main thread and only sets the image if the view has not been
            // rebound since the task was created.
            if (imageView.getTag(R.id.insImage) == this) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
