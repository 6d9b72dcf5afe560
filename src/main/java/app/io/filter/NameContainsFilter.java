package app.io.filter;

import java.io.File;
import java.io.FilenameFilter;

public final class NameContainsFilter implements FilenameFilter {
    public final String suffix;

    public NameContainsFilter(String str) {
        this.suffix = str;
    }

    /**
     * Matches the text anywhere in the name, not only at the end.
     */
    @Override
    public final boolean accept(File file, String filename) {
        return filename.contains(this.suffix);
    }
}
