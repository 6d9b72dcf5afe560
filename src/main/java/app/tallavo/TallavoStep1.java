/*
 * Runnable that expands panel 1 of the given Tallavo when run; EmptySlotClickStep1 posts it after
 * a delay.
 */
package app.tallavo;

import com.ixtevo.android.views.medicine.custom.Tallavo;

public final class TallavoStep1 implements Runnable {

    //..Class variables.
    public final Tallavo tallavo;

    public TallavoStep1(Tallavo tallavo) {
        this.tallavo = tallavo;
    }


    @Override
    public void run() {
        tallavo.expandPanel(1);
    }
}
