/*
 * Holds a relative's ID, name, age and relation together with a list of bitmaps. fillDummyData
 * fills that list with placeholder drawables decoded from the app's resources.
 */
package com.ixtevo.android.models.mycircle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixtevo.android.R;

import java.util.ArrayList;
import java.util.Random;

public class RelativeGridData {
    public String relativeID, relativeName, relation;
    public float relativeAge;
    /**
     * Created empty by the constructor and only ever appended to. Nothing here clears it.
     */
    public ArrayList<Bitmap> relativeImages;

    public RelativeGridData(String relativeID, String name, float age, String relation) {
        this.relativeID = relativeID;
        this.relativeName = name;
        this.relativeAge = age;
        this.relation = relation;
        this.relativeImages = new ArrayList<>();
    }


    /**
     * Draws a count from 0 to 5 and decodes that many drawables in a fixed order, so the list
     * gains a prefix of the sequence. For a count of 3 it appends ankle_pain, very_good and
     * back_pain. Each call decodes fresh bitmaps and adds them after any already present.
     */
    public void fillDummyData(Random rnd, Resources res) {
        int randomNum = rnd.nextInt(6);

        Bitmap bitmap = null;

        for (int i = 0; i < randomNum; i++) {

            switch (i) {
                case 0:
                    bitmap = BitmapFactory.decodeResource(res, R.drawable.ankle_pain);
                    break;
                case 1:
                    bitmap = BitmapFactory.decodeResource(res, R.drawable.very_good);
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(res, R.drawable.back_pain);
                    break;
                case 3:
                    bitmap = BitmapFactory.decodeResource(res, R.drawable.stable);
                    break;
                case 4:
                    bitmap = BitmapFactory.decodeResource(res, R.drawable.bad);
                    break;
                case 5:
                    bitmap = BitmapFactory.decodeResource(res, R.drawable.headache);
                    break;
            }

            // decodeResource returns null when a resource cannot be decoded, and such a null is
            // skipped rather than added to the list.
            if (bitmap != null) {
                this.relativeImages.add(bitmap);
            }
        }

    }
}
