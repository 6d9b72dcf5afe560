/*
 * Click handler that makes the shipping address screen's on-screen back control run the activity's
 * back handling.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.ShippingAddressActivity;

public final class ShippingAddressBackClickListener implements View.OnClickListener {
    public final ShippingAddressActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ShippingAddressBackClickListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }
}
