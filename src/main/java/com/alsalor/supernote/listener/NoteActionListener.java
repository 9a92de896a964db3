package com.alsalor.supernote.listener;

import com.alsalor.supernote.adapter.ImageAdapter.ImageHolder;

import io.realm.RealmList;

/**
 * Receives image removal and image click events, keyed by position.
 */
public interface NoteActionListener {

    void onImageRemoved(int position);

    void onImageClicked(ImageHolder holder, int position, RealmList<String> images);

}
