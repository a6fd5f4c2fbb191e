/*
 * Normalises a path through the file system, so two spellings of one file give the same string;
 * null is returned as null.
 */
package com.obvorio.mp3samsung.util;

import java.io.File;
import java.io.IOException;

/**
 * Gives the canonical path of an audio file (links and "." / ".." resolved).
 */
public class AudioPathResolver {

    /** The canonical path of the file, or the given path when it cannot be resolved. */
    public String resolve(String path) {
        if (path == null) {
            return null;
        }
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return path;
        }
    }
}
