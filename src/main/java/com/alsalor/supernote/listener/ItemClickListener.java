/*
 * Callback that receives the int id of a clicked item.
 */
package com.alsalor.supernote.listener;

public interface ItemClickListener {
    void onItemClicked(int id);
}
