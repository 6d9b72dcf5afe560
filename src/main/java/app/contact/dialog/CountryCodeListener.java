/*
 * Receives the country picked in the country code dialog and stores its dialling code, with a
 * leading plus, on the owning confirm dialog, then shows it in that dialog's countryCodeTv.
 */
package app.contact.dialog;

import androidx.fragment.app.DialogFragment;

import app.util.CommonHelper;

import com.ixtevo.android.controlers.common.dialog.CountryCodeDialog;
import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;

public final class CountryCodeListener implements CountryCodeDialog.CountryCodeSelectedListener {
    public final ConfirmNumberDialog owner;

    @Override
    public final void onCountrySelected(DialogFragment dialogFragment, String selection) {
        // The selection holds the dialling code first, followed by other comma separated values
        String[] parts = selection.split(",");
        // Only the first comma separated part is kept and prefixed with a plus, so a selection
        // such as "49,x" gives "+49".
        owner.countryCode = CommonHelper.newBuilder("+").append(parts[0]).toString();
        owner.countryCodeTv.setText(owner.countryCode);
    }

    public CountryCodeListener(ConfirmNumberDialog owner) {
        this.owner = owner;
    }
}
