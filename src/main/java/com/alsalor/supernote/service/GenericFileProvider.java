package com.alsalor.supernote.service;

import d.h.d.b;

/**
 * Subclass that declares no members; all behaviour comes from b.
 */
public class GenericFileProvider extends b {
}
