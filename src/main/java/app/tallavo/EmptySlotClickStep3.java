/*
 * Reacts to a tap on an empty TouchyGridView spot with a click sound, then schedules TallavoStep3
 * to expand panel 3 of the Tallavo.
 */
package app.tallavo;

import android.os.Handler;
import android.view.SoundEffectConstants;

import com.ixtevo.android.views.medicine.custom.Tallavo;
import com.ixtevo.android.views.medicine.custom.TouchyGridView;

public final class EmptySlotClickStep3 implements TouchyGridView.OnNoItemClickListener {

    //..Class variables.
    public final Tallavo tallavo;

    public EmptySlotClickStep3(Tallavo tallavo) {
        this.tallavo = tallavo;
    }

    @Override
    public void onNoItemClick() {
        // The sound is immediate, and the Handler runs the panel expansion 550 ms afterwards on
        // this thread's Looper.
        tallavo.playSoundEffect(SoundEffectConstants.CLICK);
        // Expand the corresponding panel
        new Handler().postDelayed(new TallavoStep3(tallavo), 550);
    }

}
