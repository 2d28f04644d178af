/*
 * Fragment that lists chat consultants and lets the user view a consultant's details or open a
 * chat with them. On view creation it sets image options and a spinner, logs into SendBird with
 * the static TabChatMain values, and starts RetriveTask, which posts to a server endpoint off the
 * main thread. The JSON reply fills the static mSelefviewConsultantList; a SendBird user query
 * then keeps only the chat users whose id equals a consultant seq, and those users feed the
 * adapter. Rows and the detail dialog read consultant data back by matching the chat user id to
 * seq, and each list-loading path that finishes dismisses the shared progressDialog.
 */
package com.lorlelix.selfview2.consultant.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.dao.UserInfo;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.UserListQuery;
import com.sendbird.android.model.User;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfviewConsultantListActivity extends Fragment {
    private UserListQuery mUserListQuery;
    private ListView mListView;
    private SendBirdUserAdapter mAdapter;
    /**
     * Static, so it outlives this fragment instance; loadMoreUsers sets it false after the first
     * empty match, so that path switches to tab 1 only once per process.
     */
    public static boolean bIsFirst = true;
    ProgressDialog progressDialog;
    /**
     * Sent as the form body of the POST; loadConsultantList replaces it with an empty list before
     * each request.
     */
    ArrayList<NameValuePair> postParameters = new ArrayList<>();
    public static Fragment newInstance() {
        return new SelfviewConsultantListActivity();
    }
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Static list rebuilt by processEntity on each reply with a positive listcount; it is null
     * until the first such reply, and every lookup here scans it.
     */
    public static ArrayList<UserInfo> mSelefviewConsultantList;
    LocalDataStore localDataStore;
    /**
     * Linear scan by seq that returns the first UserInfo whose seq equals the argument, or null
     * when none does; for example, seq "7" over seqs ["3","7"] returns the second entry.
     */
    public static UserInfo getConsultantInfo(String seq){
        UserInfo ret = null;
        for(int i=0; i<mSelefviewConsultantList.size(); i++){
            UserInfo temp = mSelefviewConsultantList.get(i);
            if(temp.getSeq().equals(seq)) {
                ret = temp;
                break;
            }
        }
        return ret;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.sendbird_fragment_user_list, null);

        // Shows a stub while loading and no_img for an empty or failed URI, caches in memory and
        // on disc, and rounds the corners with radius 50; every image in the rows and in the
        // detail dialog uses these options.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading150)
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(50))
                .build();
        localDataStore=LocalDataStore.getInstance(this.getActivity());
        // Created before loadConsultantList runs, because that method shows it at once and every
        // result path dismisses it.
        progressDialog =new ProgressDialog(this.getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        // Order matters: SendBird must be initialised before processEntity calls
        // SendBird.queryUserList, and mAdapter must exist before loadMoreUsers adds users to it.
        initSendBird();
        initUIComponents(rootView);
        loadConsultantList();
        return rootView;
    }

    private void initSendBird() {
        // Push token saved in default shared preferences under SendBirdGCMToken, or an empty
        // string when none is stored.
        String token = PreferenceManager.getDefaultSharedPreferences(SelfviewConsultantListActivity.this.getActivity())
                .getString("SendBirdGCMToken", "");
        SendBird.init(SelfviewConsultantListActivity.this.getActivity(), TabChatMain.appKey);
        SendBird.login(SendBird.LoginOption.build(TabChatMain.userId)
                .setUserName(TabChatMain.userName)
                .setGCMRegToken(token));
    }

    private void initUIComponents(ViewGroup rootView) {
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linearNodata);
        mListView = (ListView) rootView.findViewById(R.id.list);
        // The no-data layout is shown in place of the list whenever the adapter count is zero.
        mListView.setEmptyView(linearLayout);
        mAdapter = new SendBirdUserAdapter(getActivity());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Maps the tapped chat user to a consultant by comparing its id with each seq;
                // when nothing matches, no dialog opens.
                final User item = mAdapter.getItem(position);
                for(int i=0; i< mSelefviewConsultantList.size(); i++){
                    final UserInfo vitem=mSelefviewConsultantList.get(i);
                    if(vitem.getSeq().equals(item.getId())) {
                        viewProfessorInfo(vitem);
                        break;
                    }
                }
            }
        });
        mListView.setFocusable(false);
        mListView.setAdapter(mAdapter);
    }
    /**
     * Same seq scan as getConsultantInfo; the adapter uses it to join each chat user to its
     * consultant record and gets null when the id is missing.
     */
    private UserInfo getSelfviewUserInfo(String userid){
        UserInfo ret=null;
        for(int i=0; i< mSelefviewConsultantList.size(); i++){
            final UserInfo vitem=mSelefviewConsultantList.get(i);
            if(vitem.getSeq().equals(userid)){
                ret=vitem;
                break;
            }
        }
        return ret;
    }
    /**
     * Builds and shows a title-less detail dialog for one consultant, with photo, name, available
     * time and summary.
     */
    private void viewProfessorInfo(final UserInfo vitem){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_consultant_detail);
        // Colour 0 is fully transparent, so only the dialog layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The image URL is carried in the email field
        String imageurl = vitem.getEmail();
        final ImageView imgPhoto = (ImageView) dialog.findViewById(R.id.photo);
        imageLoader.displayImage(imageurl, imgPhoto, options, animateFirstListener);
        final TextView txtName = (TextView) dialog.findViewById(R.id.dlg_title);
        final TextView txtCode = (TextView) dialog.findViewById(R.id.txtTime);
        final TextView txtSubject = (TextView) dialog.findViewById(R.id.txtSubject);
        txtName.setText(vitem.getName());
        // Code holds the availabletime value set in processEntity, so it is shown in the txtTime
        // view.
        txtCode.setText(vitem.getCode());
        txtSubject.setText(vitem.getSubject());

        final Button btnCancel = (Button) dialog.findViewById(R.id.dlg_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        // Dismissing here hides a spinner that could still be visible when the dialog opens.
        progressDialog.dismiss();
        // Copies the dialog window's current attributes and then changes only the size: full
        // screen width, height wrapping the content.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }
    /**
     * Shows the spinner and picks the endpoint from the login language: "CN" uses a fixed host,
     * and any other value builds the host from the school code.
     */
    private void loadConsultantList() {
        progressDialog.show();
        postParameters = new ArrayList<>();
        Log2.i("MemberSeq:"+localDataStore.getMemberSeq());
        String mUrl="";
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            mUrl = "https://203.0.113.10/SB/ajax/load_liveprofessorlist.ajax.php";
        } else {
            mUrl =  "https://" + (localDataStore.getSchoolCode())
                    + ".campus.co.kr.example/SB/ajax/load_liveprofessorlist.ajax.php";
            // Swap the default domain suffix for the configured one
            mUrl=mUrl.replace("co.kr",localDataStore.getThirdDomain());
        }

        // The request runs on a background thread, and onPostExecute passes the body to
        // processEntity on the main thread.
        RetriveTask retriveTask = new RetriveTask();
        retriveTask.execute(mUrl);
    }

    /**
     * Shows the given text in a notification alert with a single Close button.
     */
    private void Dialog(final String content) {
        Log2.i("content:" + content);
        AlertDialog.Builder builder = new AlertDialog.Builder((this.getActivity()));

        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(content)
                .setNegativeButton(getString(R.string.button_Close),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void processEntity(final String res) throws IllegalStateException, IOException{
        try {
            Log2.i("res : " + res);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // A null body becomes "", which makes JSONObject throw JSONException; that is caught
            // below and shown as a server-error toast.
            final JSONObject jObject= new JSONObject(res == null ? "" : res);
            // getString throws JSONException when result or resulttext is missing, so a reply
            // without either key takes the same server-error path.
            final String strResult=jObject.getString("result").toString();
            final String strText=jObject.getString("resulttext").toString();
            // A result of "0" shows the server's resulttext in an alert; any other value is
            // treated as success and reads listcount.
            if (strResult.equals("0")) {
                    progressDialog.dismiss();
                    Dialog(strText);
            }else {
                int nListCount=jObject.getInt("listcount");
                if(nListCount>0){
                    JSONArray e = jObject.getJSONArray("list");
                    try {
                        final int length = e.length();
                        // Replaced rather than appended on each load, so the static list always
                        // reflects the latest reply.
                        mSelefviewConsultantList=new ArrayList<UserInfo>();
                        for(int i = 0; i < length; ++i) {
                            JSONObject obj = e.getJSONObject(i);

                            // optString returns "" for a missing key, so absent fields become
                            // empty strings rather than null.
                            final String userid = obj.optString("userid");
                            final String subject = obj.optString("summarynobr");
                            final String howmanytime = obj.optString("availabletime");
                             String thumbnailpath = obj.optString("image");
                             String displayname = obj.optString("name");
                            final UserInfo info = new UserInfo();
                            info.setSeq(userid);
                            info.setSubject(subject);
                            info.setCode(howmanytime);
                            info.setName(displayname);
                            // The image path is stored in the email field, and viewProfessorInfo
                            // and getView read it from there.
                            info.setEmail(thumbnailpath);
                            mSelefviewConsultantList.add(info);
                        }
                        mUserListQuery = SendBird.queryUserList();
                        // The limit is set high so that one page covers all users; loadMoreUsers
                        // does not call itself again, so only this single page is read.
                        mUserListQuery.setLimit(99999);
                        loadMoreUsers();
                    }catch (Exception ex){
                        Toast.makeText(SelfviewConsultantListActivity.this.getActivity(), getString(R.string.server_error), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                }else{
                    progressDialog.dismiss();
                    // With no consultants, the main tab host switches to index 1 on every load,
                    // whatever bIsFirst holds.
                    TabMain.getMainTabHost().setCurrentTab(1);
                }
            }
        } catch (JSONException e1) {
            progressDialog.dismiss();
            Toast.makeText(this.getActivity(), getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e1.printStackTrace();
        }
    }
    /**
     * Opens MessageRoomActivity with a one-element id array holding the consultant's seq, plus the
     * app key and current user from TabChatMain.
     */
    private void startChatRoom(final UserInfo selectedUserInfo) {
        String userid=selectedUserInfo.getSeq();
        String[] mSelectedUserIds = new String[1];
        mSelectedUserIds[0] =userid;
        final Intent intent = new Intent(SelfviewConsultantListActivity.this.getActivity(), MessageRoomActivity.class);
        intent.putExtras(MessageRoomActivity.makeMessagingStartArgs(TabChatMain.appKey,
                TabChatMain.userId,
                TabChatMain.userName, mSelectedUserIds));
        startActivity(intent);
    }
    private void loadMoreUsers() {
        // Returns when there is no query, no further page, or a request already in flight, so
        // overlapping calls never start a second fetch.
        if (mUserListQuery == null || !mUserListQuery.hasNext() || mUserListQuery.isLoading()) {
            return;
        }
        mUserListQuery.next(new UserListQuery.UserListQueryResult() {
            @Override
            public void onResult(final List<User> list) {
                // Keep only SendBird users that are in the consultant list, in its order
                ArrayList<User>mNewList=new ArrayList<User>();
                // Outer loop over consultants keeps their order; for example, seqs [a,b] against
                // users [b,x,a] give [a,b]. Consultants with no chat user are dropped, and a
                // repeated seq adds its user twice.
                for(int i=0; i<mSelefviewConsultantList.size(); i++){
                    final String userid=mSelefviewConsultantList.get(i).getSeq();
                    for(int j=0;j< list.size(); j++){
                        if(userid.equals(list.get(j).getId())){
                            mNewList.add(list.get(j));
                            break;
                        }
                    }
                }
                progressDialog.dismiss();
                // addAll appends to the adapter's list and notifies it; nothing here clears the
                // items added by earlier loads.
                mAdapter.addAll(mNewList);
                mAdapter.notifyDataSetChanged();
                // Switches to tab 1 only when no chat user matched and this is the first time
                // since the process started.
                if(mNewList.size()==0&&bIsFirst){
                    TabMain.getMainTabHost().setCurrentTab(1);
                    bIsFirst=false;
                }
            }

            @Override
            public void onError(final SendBirdException e) {
                progressDialog.dismiss();
                Toast.makeText(SelfviewConsultantListActivity.this.getActivity(), getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adapter over SendBird users; each row joins a user to its consultant record by id and shows
     * that consultant's photo and name, the user's online status, and a chat button.
     */
    public class SendBirdUserAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        private final Context mContext;
        private final ArrayList<User> mItemList;

        public SendBirdUserAdapter(final Context context) {
            super();
            mContext = context;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mItemList = new ArrayList<User>();
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public User getItem(final int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The row id is just the position, so it changes whenever items are removed or
            // reordered.
            return position;
        }

        public void clear() {
            mItemList.clear();
        }

        public User remove(final int position) {
            return mItemList.remove(position);
        }

        public void addAll(final Collection<User> items) {
            mItemList.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View itemLayout = null;
            // A row is inflated and its holder attached as the tag only when there is no view to
            // reuse; a recycled row gets its holder back from the tag.
            if (convertView == null) {
                final ViewHolder holder = new ViewHolder();
                itemLayout = mInflater.inflate(R.layout.sendbird_view_user, parent, false);
                holder.setView("root_view", itemLayout);
                holder.setView("img_thumbnail", itemLayout.findViewById(R.id.img_thumbnail));
                holder.setView("txt_name", itemLayout.findViewById(R.id.txt_name));
                holder.setView("txt_status", itemLayout.findViewById(R.id.txt_status));
                holder.setView("chat_start", itemLayout.findViewById(R.id.chat_start));
                itemLayout.setTag(holder);
            } else {
                itemLayout = convertView;
            }

            final User item = getItem(position);
            final UserInfo svitem=getSelfviewUserInfo(item.getId());

            final ViewHolder holder = (ViewHolder) itemLayout.getTag();

            if (svitem != null&&svitem.getEmail()!=null) {
                ImageView imgThumbnail = holder.getView("img_thumbnail", ImageView.class);
                imageLoader.displayImage(svitem.getEmail(), imgThumbnail, options, animateFirstListener);
            }

            // Sets an empty name when no consultant matches, so a recycled row never shows the
            // previous row's name.
            if(svitem!=null&&svitem.getName()!=null){
                holder.getView("txt_name",TextView.class).setText(svitem.getName());
            }else{
                holder.getView("txt_name",TextView.class).setText("");
            }
            // The click listener is replaced on every bind so that a recycled row opens the chat
            // for its current consultant.
            holder.getView("chat_start",ImageButton.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatRoom(svitem);
                }
            });
            // A focusable button inside a list row would stop the row from receiving item clicks,
            // so focus is turned off.
            holder.getView("chat_start",ImageButton.class).setFocusable(false);

            if (item != null) {
                // Status is "Online", empty when lastSeenAt is 0, or otherwise that value treated
                // as epoch milliseconds and formatted as yyyy/MM/dd in the default time zone.
                if (item.isOnline()) {
                    holder.getView("txt_status",TextView.class).setText("Online");
                } else {
                    if (item.getLastSeenAt() == 0) {
                        holder.getView("txt_status",TextView.class).setText("");
                    } else {
                        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy/MM/dd");
                        holder.getView("txt_status",TextView.class).setText(simpledateformat.format(new Date(item.getLastSeenAt())));
                    }
                }

            }
            return itemLayout;
        }

        /**
         * Caches a row's child views by string key, so each row's findViewById calls run only
         * once, when the row is first inflated.
         */
        private class ViewHolder {
            private Hashtable<String, View> holder;

            private ViewHolder() {
                holder = new Hashtable<String, View>();
            }

            public void setView(final String name, final View view) {
                holder.put(name, view);
            }

            public View getView(final String name) {
                return holder.get(name);
            }

            /**
             * Class.cast throws ClassCastException when the stored view is not of the requested
             * type, and returns null when the key is absent.
             */
            public <T> T getView(final String name, final Class<T> v) {
                return v.cast(getView(name));
            }
        }
    }
    // Fades an image in the first time it is displayed
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Shared by all listeners and wrapped as a synchronized list, so add and contains calls
         * from different threads are serialized.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first successful load of each URI fades in over 500 ms; later loads of
                // the same URI appear without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
    /**
     * Posts the form parameters to the URL given to execute and returns the response body as a
     * string, or null when any step fails.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... mUrl) {
            HttpClient httpClient;
            httpClient = new DefaultHttpClient();
            // Connection setup and each socket read are each limited to 10,000 ms, so an
            // unreachable server ends in a caught exception instead of hanging.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000); // Timeout Limit
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
            String res = null;
            HttpPost request = new HttpPost(mUrl[0]);
            HttpResponse response = null;

            try {

                // The body is URL-encoded in UTF-8; postParameters is empty when
                // loadConsultantList starts the task, so no fields are sent.
                request.setEntity(new UrlEncodedFormEntity(postParameters,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            /* Checking response */
            try {
                // Every failure below is only logged, which leaves response null and makes the
                // task return null.
                response = httpClient.execute(request);
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // The body is read only when both the response and its entity exist; otherwise res
                // stays null.
                if (response != null && response.getEntity() != null) {
                    res = EntityUtils.toString(response.getEntity());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                processEntity(result);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
