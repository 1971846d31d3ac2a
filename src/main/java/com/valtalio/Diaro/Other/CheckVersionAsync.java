/*
 * Asks the server in the background whether a newer app version exists. If the server sends a
 * result, it stores the current version code in preferences and shows the update dialog.
 * doInBackground posts the version code as a form, parses the JSON reply and leaves any result
 * text in responseBody. onPostExecute, which AsyncTask runs on the UI thread afterwards, then
 * reads that field. The context passed in must be the Diaro instance, because both steps cast it
 * to that class.
 */
package com.valtalio.Diaro.Other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.valtalio.Diaro.Diaro;
import com.valtalio.Diaro.R;

import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class CheckVersionAsync extends AsyncTask<Object, String, Boolean> {
    /**
     * Stays null unless the reply's STATE is OK, and onPostExecute treats null as nothing to show.
     */
    public String responseBody = null;
    private Context mContext;
    private SharedPreferences mPrefs;

    public CheckVersionAsync(Context context, SharedPreferences prefs) {
        Static.logError("CheckVersionAsync");
        mContext = context;
        mPrefs = prefs;
    }

    @Override
    public Boolean doInBackground(Object... params) {
        DefaultHttpClient client = null;

        try {

            Vector<NameValuePair> vars = new Vector<NameValuePair>();
            String appVersionCode = String.valueOf(((Diaro) mContext).appVersionCode);
            vars.add(new BasicNameValuePair("version_code", appVersionCode));
            vars.add(new BasicNameValuePair("id", "3"));

            String url = mContext.getString(R.string.server_url) + "responses/checkForNewVersion.php";
            HttpPost request = new HttpPost(url);

            request.setEntity(new UrlEncodedFormEntity(vars));

            HttpParams httpParameters = new BasicHttpParams();
            // Connecting and waiting for data each give up after 10000 ms, so an unresponsive
            // server ends the task with false instead of leaving it hanging.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);
            client = new DefaultHttpClient(httpParameters);
            ClientGZipContentCompression.addInterceptors(client, request);

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseJSON = client.execute(request, responseHandler);

            // A literal "null" body counts as no reply, so the task still returns true but carries
            // no result.
            if (responseJSON != null && !responseJSON.equals("null")) {
                JSONObject jo = new JSONObject(responseJSON);

                String state = jo.getString("STATE");

                if (state.equals("OK")) {
                    responseBody = jo.getString("RESULT");
                }
            }
        } catch (Exception e) {
            // Any failure, from the cast to the request to JSON parsing, maps to false, and the
            // finally block still shuts the connection manager down.
            return false;
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean succeeded) {
        // Needs both a completed request and a result, so a true return with a null responseBody
        // shows nothing and leaves the preference untouched.
        if (succeeded && responseBody != null) {
            // Set preference to display new version changelogs in popup dialog only once.
            mPrefs.edit().putInt("diaro.update_popup_shown", ((Diaro) mContext).appVersionCode).commit();

            ((Diaro) mContext).showNewVersionAvailableConfirmDialog(responseBody);
        }
    }
}
