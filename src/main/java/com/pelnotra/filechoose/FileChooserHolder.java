/*
 * An empty final class with no fields or methods, so it carries no behaviour.
 */
package com.pelnotra.filechoose;

public final class FileChooserHolder {
}
