/*
 * Runnable that expands panel 3 of its Tallavo when run; EmptySlotClickStep3 posts it with a
 * delay.
 */
package app.tallavo;

import com.ixtevo.android.views.medicine.custom.Tallavo;

public final class TallavoStep3 implements Runnable {

    //..Class variables.
    public final Tallavo tallavo;

    public TallavoStep3(Tallavo tallavo) {
        this.tallavo = tallavo;
    }

    @Override
    public void run() {
        tallavo.expandPanel(3);
    }

}
