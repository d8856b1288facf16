/*
 * Fetches one xongdat result off the main thread. The parameters are day, one-based month and
 * year, in that order, and go straight to XongdatApi.fetch. onPreExecute shows the progress bar,
 * and onPostExecute either passes a non-null result to XongdatActivity.showResult or shows the
 * empty-data message.
 */
package vn.garlavia.tuvi2015;

import android.os.AsyncTask;
import android.view.View;

import com.xongdat.XongdatApi;
import com.xongdat.XongdatResult;

class XongdatLoadTask extends AsyncTask<Integer, Void, XongdatResult> {
    
    final XongdatActivity activity;
    
    XongdatLoadTask(XongdatActivity xongdatActivity) {
        activity = xongdatActivity;
    }


    protected XongdatResult fetchData(Integer... params) {
        return XongdatApi.fetch(params[0], params[1], params[2]);
    }

    protected void showResult(XongdatResult result) {
        super.onPostExecute(result);
        if (activity.getApplicationContext() == null) {
            return;
        }
        
        // While the activity is stopped, the result is dropped and no view is touched, including
        // the progress bar.
        if (activity.stopped) {
            return;
        }
        
        activity.progressBar.setVisibility(View.GONE);
        
        if (result != null) {
            activity.showResult(result);
        } else {
            activity.checkLayout.setVisibility(View.VISIBLE);
            activity.checkText.setText(activity.getString(R.string.empty_data));
        }
    }

    @Override
    protected XongdatResult doInBackground(Integer... params) {
        return fetchData(params);
    }

    @Override
    protected void onPostExecute(XongdatResult result) {
        showResult(result);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
