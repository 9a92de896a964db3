/*
 * Delivers the selected path strings together in one callback.
 */
package com.alsalor.supernote.listener;

import java.util.List;

public interface PathsSelectionListener {
    void onPathsSelected(List<String> paths);
}
