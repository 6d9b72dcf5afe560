/*
 * Shows an update prompt whose yes button opens this app's store listing and then closes the
 * prompt. The static isResumed flag tells other code whether this screen is currently in the
 * foreground.
 */
package com.ixtevo.android.controlers.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.LayoutUpdateAppBinding;

public class UpdateRequiredActivity extends SupportActivity {
    public LayoutUpdateAppBinding binding;

    /**
     * True only between onResume and onPause; being static, it is shared by every instance and
     * read without one.
     */
    public static boolean isResumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.layout_update_app);
        binding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store URL is built from the running package name, so it follows the
                // application ID without a hard-coded value.
                Intent browse = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                                .append(getApplicationContext().getPackageName())
                                .append("&hl=en")
                                .toString()));
                startActivity(browse);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        isResumed = true;
    }
}
