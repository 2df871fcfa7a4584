// Small stand-in for the maker's shared library (not the original), written from its callers.
package com.rwu.misc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UtilsCommon
{
    /**
     * Creates the target's folders; an existing target is replaced.
     */
    public static void copyFile(File from, File to) throws IOException
    {
        to.getAbsoluteFile().getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Moves old to now, only when old exists and now does not yet.
     */
    public static void migrateFile(File old, File now) throws IOException
    {
        if (old.exists() && !now.exists())
        {
            now.getAbsoluteFile().getParentFile().mkdirs();
            Files.move(old.toPath(), now.toPath());
        }
    }
}
