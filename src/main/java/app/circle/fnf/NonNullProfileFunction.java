/*
 * Returns a Boolean that is true when the argument is non-null; a non-null argument that is not a
 * FamProfile throws ClassCastException.
 */
package app.circle.fnf;

import androidx.arch.core.util.Function;

import com.ixtevo.android.models.mycircle.FamProfile;

public final class NonNullProfileFunction implements Function {
    public static final NonNullProfileFunction INSTANCE = new NonNullProfileFunction();

    @Override
    public final Object apply(Object object) {
        return (FamProfile)object != null;
    }
}
