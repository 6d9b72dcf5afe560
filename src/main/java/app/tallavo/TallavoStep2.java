/*
 * Runnable that expands panel 2 of the given Tallavo; EmptySlotClickStep2 schedules it through a
 * Handler.
 */
package app.tallavo;

import com.ixtevo.android.views.medicine.custom.Tallavo;

public final class TallavoStep2 implements Runnable {

    //..Class variables.
    public final Tallavo tallavo;

    public TallavoStep2(Tallavo tallavo) {
        this.tallavo = tallavo;
    }

    @Override
    public void run() {
        tallavo.expandPanel(2);
    }
}
