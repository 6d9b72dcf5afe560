/*
 * Accepts directory entries whose name contains the given text anywhere, case-sensitively; the
 * parent directory argument is ignored, and empty text accepts every name.
 */
package app.io.filter;

import java.io.File;
import java.io.FilenameFilter;

public final class NameContainsFilter implements FilenameFilter {
    public final String text;

    public NameContainsFilter(String text) {
        this.text = text;
    }

    @Override
    public final boolean accept(File file, String filename) {
        return filename.contains(this.text);
    }
}
