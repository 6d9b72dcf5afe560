/*
 * Base activity that turns on vector resources on devices older than Lollipop. After a permission
 * request, it stores TRUE under each permission's own name when that permission was denied with no
 * rationale to show.
 */
package com.ixtevo.android.controlers;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;

import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;

import java.lang.ref.WeakReference;

@SuppressLint("Registered")
public class BaseActivity extends SupportActivity {

    static {
        // Enable vector resources on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Android delivers empty result arrays when the request is interrupted, and in that case
        // all checks are skipped.
        if (grantResults.length > 0) {
            // Every permission in the request is checked against its own result.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // Android reports a denial with no rationale to show once the user has blocked
                    // further prompts, and the flag is stored only in that case.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(this, permission, Boolean.TRUE);
                    }
                }
            }
        }


    }
}
