/*
 * Runs one chart lookup off the main thread and renders it into TuviActivity.
 * TuviActivity.requestResult executes it with three strings in a fixed order: type name, year and
 * sex. onPreExecute shows the loading bar, doInBackground parses the strings back and asks
 * ContentApi for the text, and onPostExecute passes the result to the activity or shows the
 * empty-data message.
 */
package vn.garlavia.tuvi2015;

import android.os.AsyncTask;
import android.view.View;

import vn.garlavia.tuvi2015.net.ContentApi;

class ChartLoadTask extends AsyncTask<String, Void, String> {
    
    final TuviActivity activity;
    /**
     * Kept apart from the parsed parameter so that showContent picks the avatar image for the same
     * year.
     */
    final int year;
    
    ChartLoadTask(TuviActivity activity, int year) {
        this.activity = activity;
        this.year = year;
    }
    
    protected String computeChart(String... params) {
        TuviType type = TuviType.valueOf(params[0]);
        int year = Integer.parseInt(params[1]), sex = Integer.parseInt(params[2]);
        return ContentApi.fetchFortune(year, sex, type.name());
    }
    
    protected void showChart(String result) {
        super.onPostExecute(result);
        if (activity.getApplicationContext() == null) {
            return;
        }
        
        // While the activity is stopped, the result is dropped and no view is touched, including
        // the loading bar.
        if (activity.stopped) {
            return;
        }
        
        activity.loadingBar.setVisibility(View.GONE);
        
        if (result != null) {
            activity.showContent(result, year);
        } else {
            activity.checkLayout.setVisibility(View.VISIBLE);
            activity.checkText.setText(activity.getString(R.string.empty_data));
        }
    }
    
    @Override
    protected String doInBackground(String... params) {
        return computeChart(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showChart(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
        activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
