/*
 * Keeps a server-side login session alive by posting a fixed form to one endpoint every 10 seconds
 * for as long as the shared instance exists. getInstance lazily creates the single instance, and
 * its init builds the URL and parameter list once from LocalDataStore and starts a daemon Timer.
 * Each timer tick starts a fresh AsyncTask that performs a blocking HTTP POST and discards the
 * reply. Because URL and parameters are fixed at creation, later LocalDataStore changes take
 * effect only after release() clears the instance and getInstance runs again.
 */
package com.lorlelix.selfview2;

import android.os.AsyncTask;

import com.lorlelix.util.LocalDataStore;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class StatusTimer {

    private static StatusTimer instance = null;
    private Timer timer;
    private TimerTask timerTask;
    private ArrayList<NameValuePair> postParameters;

    private String sendUrl = "";

    private StatusTimer() {

    }
    /**
     * The data argument is read only when the instance is first created. Later calls return the
     * existing instance and ignore whatever store is passed.
     */
    public static StatusTimer getInstance(LocalDataStore data) {
        if (instance == null) {
            instance = new StatusTimer();
            instance.init(data);
        }
        return instance;
    }



    /**
     * Cancelling the timer stops future ticks, but a request already started keeps running to
     * completion. Nulling the instance lets the next getInstance rebuild everything with current
     * data.
     */
    public void release() {

        if(timer != null) {
            timer.cancel();
        }

        instance = null;

    }


    private void init(LocalDataStore data) {
        String memberSeq = data.getMemberSeq();

        // String.replace swaps every occurrence of "co.kr" in the built URL, including any inside
        // the school code, for the third-domain value. If that value is itself "co.kr", the URL
        // stays unchanged.
        sendUrl	= "https://" + data.getSchoolCode() + ".interviewhub.co.kr.example/ajax/logintimereset.ajax.php";
        sendUrl = sendUrl.replace("co.kr", data.getThirdDomain());



        // This list is built once here and only read afterwards by every RetriveTask run.
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("_member_seq",memberSeq));
        postParameters.add(new BasicNameValuePair("ismobile ","1"));
        postParameters.add(new BasicNameValuePair("noresult ","1"));
        postParameters.add(new BasicNameValuePair("membertype ",data.getMemberType()));


        // Resets the server-side login timer every 10 seconds
        timer = new Timer(true);
        // A TimerTask can be scheduled only once, so init must not run twice on the same instance.
        timerTask = new TimerTask() {

            public void run() {
                sendState();
            }
        };

        // The first post goes out after a 10000 ms delay, then again every 10000 ms, measured from
        // the end of the previous run.
        timer.schedule(timerTask, 10000, 10000);

    }




    /**
     * This runs on the Timer thread. A new task is made on each tick because an AsyncTask instance
     * can execute only once.
     */
    private void sendState() {
        RetriveTask task = new RetriveTask();
        task.execute(sendUrl);
    }


    private class RetriveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = null;

            HttpClient client = new DefaultHttpClient();

            // This allows 20 s to connect and 8 s per read. A single request can therefore outlast
            // the 10-second tick period.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 8000);
            HttpPost post = new HttpPost(params[0]);
            HttpResponse response = null;

            try {
                // If encoding fails, no entity is set and the POST is still sent, with an empty
                // body.
                post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Every failure is printed and swallowed, leaving result null. The finally block shuts
            // down this task's own client so its connections are released whatever the outcome.
            try {
                response = client.execute(post);

                if (response.getEntity() != null) {
                    String resp;
                    try {
                        resp = EntityUtils.toString(response.getEntity());
                        result = resp;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }catch(ConnectTimeoutException ccte){
                ccte.printStackTrace();
            }catch(UnknownHostException uhe){
                uhe.printStackTrace();
            }catch(SocketTimeoutException ste){
                ste.printStackTrace();
            }catch(ClientProtocolException cpe){
                cpe.printStackTrace();
            }catch(HttpHostConnectException hhce){
                hhce.printStackTrace();
            }catch(ConnectException ste){
                ste.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                client.getConnectionManager().shutdown();
            }

            // This is the response body, or null on any failure. onPostExecute ignores it either
            // way.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }



}
