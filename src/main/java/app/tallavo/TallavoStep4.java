/*
 * Runnable that expands panel 4 of its Tallavo when run; EmptySlotClickStep4 posts it through a
 * Handler after a delay.
 */
package app.tallavo;

import com.ixtevo.android.views.medicine.custom.Tallavo;

public final class TallavoStep4 implements Runnable {

        //..Class variables.
        public final Tallavo tallavo;

        public TallavoStep4(Tallavo tallavo) {
            this.tallavo = tallavo;
        }

        @Override
        public void run() {
            tallavo.expandPanel(4);
        }

}
