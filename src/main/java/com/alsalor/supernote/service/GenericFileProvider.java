package com.alsalor.supernote.service;

import androidx.core.content.FileProvider;

/**
 * Subclass that declares no members; all behaviour comes from FileProvider.
 */
public class GenericFileProvider extends FileProvider {
}
