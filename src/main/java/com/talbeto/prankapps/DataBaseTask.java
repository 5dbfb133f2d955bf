/*
 * Background task whose doInBackground only sleeps two seconds and returns 0. onPostExecute then
 * calls the listener given to the constructor, on the UI thread, so callers get a fixed delay
 * before continuing. onProgressUpdate puts the first reported value on the progress bar.
 */
package com.talbeto.prankapps;

import android.os.AsyncTask;
import android.widget.ProgressBar;

public class DataBaseTask extends AsyncTask<String, Integer, Integer> {
    private final ProgressBar progressBar;
    private final LoadingTaskFinishedListener finishedListener;

    public DataBaseTask(ProgressBar progressBar, LoadingTaskFinishedListener finishedListener) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        int risultato=0;

        try {
            // An interruption ends the sleep early, and the task still returns 0 and reaches
            // onPostExecute.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.getMessage();
        }
            return risultato;

    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        finishedListener.onTaskFinished(); // Tell whoever was listening we have finished
    }

    public interface LoadingTaskFinishedListener {
        void onTaskFinished();
    }



}
