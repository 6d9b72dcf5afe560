/*
 * Casts its argument to String and always returns Boolean.TRUE, so any argument that is not a
 * String throws ClassCastException.
 */
package app.circle.fnf;

import androidx.arch.core.util.Function;

public final class AlwaysTrueFunction implements Function {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    @Override
    public final Object apply(Object object) {
        String string = (String)object;
        return Boolean.TRUE;
    }
}
