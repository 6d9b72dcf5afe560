package app.contact.dialog;

import androidx.fragment.app.DialogFragment;

import app.util.CommonHelper;

import com.ixtevo.android.controlers.common.dialog.CountryCodeDialog;
import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog;
import com.ixtevo.android.controlers.mycircle.dialog.ConfirmNumberDialog$1;

public final class CountryCodeListener implements CountryCodeDialog.CountryCodeSelectedListener {
    public final ConfirmNumberDialog$1 owner;

    @Override
    public final void onCountryCodeSelected(DialogFragment dialogFragment, String selection) {
        // The selection holds the dialling code first, followed by other comma separated values
        String[] parts = selection.split(",");
        // Only the part before the first comma is used, and a selection without commas is taken
        // whole. For example, a selection starting "44," gives "+44". The field is set before the
        // view so both show the same value.
        owner.this$0.countryCode = CommonHelper.newBuilder("+").append(parts[0]).toString();
        ConfirmNumberDialog dialog = owner.this$0;
        dialog.countryCodeView.setText(dialog.countryCode);
    }

    public CountryCodeListener(ConfirmNumberDialog$1 owner) {
        this.owner = owner;
    }
}
