/*
 * Callback that receives the int id of a long-clicked item.
 */
package com.alsalor.supernote.listener;

public interface ItemLongClickListener {
    void onItemLongClicked(int id);
}
