/*
 * Ignores the string it receives and returns true exactly when AppSetting reports no support for
 * the app language.
 */
package app.circle.fnf;

import androidx.arch.core.util.Function;

import com.ixtevo.android.models.common.AppSetting;

public final class UnsupportedLanguageFunction implements Function {
    public static final UnsupportedLanguageFunction INSTANCE = new UnsupportedLanguageFunction();

    @Override
    public final Object apply(Object object) {
        String string = (String)object;
        return !AppSetting.hasAppLanguageSupport();
    }
}
