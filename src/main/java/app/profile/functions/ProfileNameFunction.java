/*
 * Maps a Profile to its name through one shared instance; a null input gives null, and input that
 * is not a Profile throws ClassCastException.
 */
package app.profile.functions;

import androidx.arch.core.util.Function;

import com.ixtevo.android.models.common.Profile;

public final class ProfileNameFunction implements Function {
    public static final ProfileNameFunction INSTANCE = new ProfileNameFunction();

    @Override
    public final Object apply(Object obj) {
        Profile profile = (Profile) obj;
        return profile == null ? null : profile.getName();
    }
}
