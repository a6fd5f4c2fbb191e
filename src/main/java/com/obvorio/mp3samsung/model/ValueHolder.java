/*
 * Plain mutable holder grouping an offset, a number and text.
 */
package com.obvorio.mp3samsung.model;

public class ValueHolder {
    public int offset;
    public int number;
    public String text;
}
