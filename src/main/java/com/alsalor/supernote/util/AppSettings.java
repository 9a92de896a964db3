/*
 * Holds process-wide mutable display settings, which NoteApplication loads at startup.
 */
package com.alsalor.supernote.util;

public class AppSettings {
    public static int fontSize = 2;
    public static int order = 2;
}
