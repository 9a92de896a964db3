package com.alsalor.supernote.listener;

import com.alsalor.supernote.adapter.ImageAdapter.ImageHolder;

import io.realm.RealmList;

/**
 * Receives note removal and holder binding events, keyed by position.
 */
public interface NoteActionListener {

    void onNoteRemoved(int position);

    void onNoteBound(ImageHolder holder, int position, RealmList<String> imgLinkList);

}
