package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;

import java.io.File;

/**
 * Shows the downloaded feeling image and keeps a copy named by the outline Type, recording its
 * path in the "Feeling_Outline" store under the image URL so the next load reads the file.
 */
public final class FeelingOutlineResponseListener implements Response.Listener<Bitmap> {
    public final ImageView imageView;
    public final FeelingsOutline feelingsOutline;

    public FeelingOutlineResponseListener(ImageView imageView, FeelingsOutline feelingsOutline) {
        this.imageView = imageView;
        this.feelingsOutline = feelingsOutline;
    }

    @Override
    public final void onResponse(Bitmap response) {
        imageView.setImageBitmap(response);
        File file = new File(AppFileManager.getInstance(imageView.getContext()).getCacheDirectory(),
                "outline_" + feelingsOutline.Type + ".png");
        String savePath = ImageUtils.saveBitmap(response, file);
        if (!UtilCommon.isNullOrBlank(savePath)) {
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(imageView.getContext(),
                    "Feeling_Outline", feelingsOutline.SelectedFeeling.ImageUrl, savePath);
        }
    }
}
