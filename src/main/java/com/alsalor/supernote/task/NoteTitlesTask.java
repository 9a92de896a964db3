/*
 * Runs AppUtils.getImagePaths on AsyncTask's background thread, then passes the resulting list to
 * the PathsSelectionListener in onPostExecute on the main thread.
 */
package com.alsalor.supernote.task;

import android.content.Context;
import android.os.AsyncTask;

import com.alsalor.supernote.listener.PathsSelectionListener;
import com.alsalor.supernote.util.AppUtils;

import java.util.List;

public class NoteTitlesTask extends AsyncTask<Void, Void, List<String>> {
    private PathsSelectionListener callback;
    private Context context;

    public NoteTitlesTask(Context context, PathsSelectionListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        return AppUtils.getImagePaths(context);
    }

    @Override
    protected void onPostExecute(List<String> strings) {
        super.onPostExecute(strings);
        // The result reaches the callback unchanged.
        callback.onPathsSelected(strings);
    }
}
