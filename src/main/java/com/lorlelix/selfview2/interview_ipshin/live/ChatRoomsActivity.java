/*
 * Displays a chat transcript kept in a static list on SelfviewApplication, showing each entry as
 * either a sent or a received message in a RecyclerView. Sending does not touch the list: typed
 * text goes out as a package-scoped "BC_SEND_CHAT_MESSAGE" broadcast, and the view refreshes when
 * "BC_ADD_CHAT_MESSAGE" arrives. The application flags isChattingProgress and isFinishByUser are
 * shared with other code. onCreate sets them, the close button and back press mark a user exit,
 * and onStop reads that mark before the activity finishes itself. A "BC_PUBLISH_VIDEO_INTERVIEW"
 * broadcast also closes the screen.
 */
package com.lorlelix.selfview2.interview_ipshin.live;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.databinding.IpshinActivityChatRoomsBinding;
import com.lorlelix.selfview2.databinding.IpshinRecyclerviewItemChatroomsBinding;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

import java.util.ArrayList;

public class ChatRoomsActivity extends AppCompatActivity {
    private IpshinActivityChatRoomsBinding binding;

    private Context            context;
    private SelfviewApplication application;
    private LocalDataStore      localDataStore;
    private VideoInterviewWaitingRoomActivity videoInterviewWaitingRoomActivity;

    private String type;

    private final String SIGNAL_TYPE = "CHAT";
    private String MY_NAME;
    private String MYID_NMBR;
    private String MY_IP;

    /**
     * True from onCreate/onResume until onPause. While it is false, the receiver skips refreshes
     * and leaves onResume to catch up.
     */
    private boolean isForeground;

    private MyChatAdapter            myChatAdapter;
    private LinearLayoutManager layoutManager;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinActivityChatRoomsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        isForeground = true;

        context = this;
        application = SelfviewApplication.getInstance();
        localDataStore = LocalDataStore.getInstance(context);

        // isFinishByUser starts false, so onStop treats any stop as a non-user exit unless the
        // close button or back press set the flag first.
        application.isChattingProgress = true;
        application.isFinishByUser = false;

        // onStop compares this extra with "TYPE_VIDEO" to decide whether leaving the chat also
        // ends the video interview.
        type = getIntent().getStringExtra("type");

        MY_NAME = localDataStore.getInterviewRoomMyName();
        MYID_NMBR = localDataStore.getInterviewRoomMyIdentificationNumber();
        MY_IP = localDataStore.getInterviewRoomMyIP();

        // The list lives on the application class so it outlives this activity. It is created here
        // if absent, so getItemCount never reads a null list.
        if (SelfviewApplication.chatRoomsArrayList == null) {
            SelfviewApplication.chatRoomsArrayList = new ArrayList<>();
        }

        myChatAdapter = new MyChatAdapter();
        layoutManager = new LinearLayoutManager(this);

        binding.recyclerViewChat.setAdapter(myChatAdapter);
        binding.recyclerViewChat.setLayoutManager(layoutManager);

        // post defers the scroll until after layout. The size check avoids scrolling to -1 on an
        // empty list; with 5 messages it scrolls to position 4.
        if(SelfviewApplication.chatRoomsArrayList.size() > 0) {
            binding.recyclerViewChat.post(() ->binding.recyclerViewChat.scrollToPosition(SelfviewApplication.chatRoomsArrayList.size() - 1));
        }

        // The flag is set before finish so the following onStop skips the finish-interview
        // broadcast.
        binding.btnClose.setOnClickListener(view -> {
            application.isFinishByUser = true;
            finish();
        });

        // Whitespace-only input is dropped, but other text is sent untrimmed, so "  hi " goes out
        // as typed. The shown list only grows when BC_ADD_CHAT_MESSAGE comes back.
        binding.btnSend.setOnClickListener(view -> {
            String msg = binding.edtMsgInput.getText().toString();

            if(msg.trim().length() > 0) {
                binding.edtMsgInput.setText("");

                Intent intent = new Intent("BC_SEND_CHAT_MESSAGE");
                // setPackage limits delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra("msg", msg);
                ChatRoomsActivity.this.sendBroadcast(intent);
            }
        });

        // Enter goes through the send button, so the same blank check applies. If both key-down
        // and key-up reach here, the second click finds the field already cleared and sends
        // nothing. Returning true consumes the key.
        binding.edtMsgInput.setOnKeyListener((view, i, keyEvent) -> {
            Log2.i("keyCode:" + i);
            if(i == KeyEvent.KEYCODE_ENTER) {
                binding.btnSend.performClick();
                return true;
            }

            return false;
        });

        // Registered once per activity; onDestroy unregisters it.
        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;

        // Messages that arrived while paused were ignored by the receiver, so the whole list is
        // rebound on return.
        myChatAdapter.notifyDataSetChanged();


        if(SelfviewApplication.chatRoomsArrayList.size() > 0) {
            binding.recyclerViewChat.post(() ->binding.recyclerViewChat.scrollToPosition(SelfviewApplication.chatRoomsArrayList.size() - 1));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The flag is set before onStop runs, so a back press counts as a user exit.
        application.isFinishByUser = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A user exit does nothing extra here. Any other stop, such as moving to the background,
        // ends a video interview through a broadcast and clears the chatting flag.
        if (application.isFinishByUser == true) {
        } else {
            if (type.equals("TYPE_VIDEO")) {
                Intent intent = new Intent("BC_FINISH_VIDEO_INTERVIEW");
                intent.setPackage(getPackageName());
                ChatRoomsActivity.this.sendBroadcast(intent);
            }

            application.isChattingProgress = false;
        }

        // Runs on every stop, so this screen never stays in the back stack once it is hidden.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();

        // Clears the flag on the user-exit path too, where onStop left it set.
        application.isChattingProgress = false;
    }

    private BroadcastReceiver mReceiver = null;

    private void registerReceiver() {
        // Guards against registering a second receiver for the same activity.
        if (mReceiver != null) {
            return;
        }
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("BC_ADD_CHAT_MESSAGE");
        intentFilter.addAction("BC_PUBLISH_VIDEO_INTERVIEW");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("BC_ADD_CHAT_MESSAGE")) {
                    // Drops the refresh while finishing or hidden; onResume rebinds the full list
                    // later.
                    if (isFinishing() || isForeground == false) { return; }

                    Log2.i("application.chatRoomsArrayList.size():" + application.chatRoomsArrayList.size());

                    myChatAdapter.notifyDataSetChanged();
                    binding.recyclerViewChat.post(() ->binding.recyclerViewChat.scrollToPosition(application.chatRoomsArrayList.size() - 1));
                } else if (intent.getAction().equals("BC_PUBLISH_VIDEO_INTERVIEW")){
                    // An interview publish event closes the chat screen unless it is already
                    // closing.
                    if (isFinishing()) { return; }
                    finish();
                }
            }
        };
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterReceiver() {
        if(mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Single view type; each row reads directly from the shared static list by position.
     */
    private class MyChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(IpshinRecyclerviewItemChatroomsBinding.inflate(getLayoutInflater(), parent, false));
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private IpshinRecyclerviewItemChatroomsBinding recyclerviewItemChatroomsBinding;

            public ItemViewHolder(IpshinRecyclerviewItemChatroomsBinding binding) {
                super(binding.getRoot());

                this.recyclerviewItemChatroomsBinding= binding;
            }

        }

        /**
         * Sender labels are grouped by run. A label is hidden when the previous entry came from
         * the same side and the same name. For example, with [mine A, mine A, other B, other B],
         * position 0 shows "나", position 1 hides it, position 2 shows B, and position 3 hides it.
         */
        private void populateItemRows(ItemViewHolder holderAttendeeView, int position) {
            String yourName = application.chatRoomsArrayList.get(position).getYourName();
            String yourMsg = application.chatRoomsArrayList.get(position).getYourMsg();
            String myName = application.chatRoomsArrayList.get(position).getMyName();
            String myMsg = application.chatRoomsArrayList.get(position).getMyMsg();
            String target = application.chatRoomsArrayList.get(position).getTarget();
            application.chatRoomsArrayList.get(position).getMessageReceivedTime();
            boolean isMine  = application.chatRoomsArrayList.get(position).isMine();

            Log2.i("### position ###:" + position);
            Log2.i("yourName:" + yourName);
            Log2.i("yourMsg:" + yourMsg);
            Log2.i("isMine:" + (isMine ? "true" : "false"));
            Log2.i("myName:" + myName);
            Log2.i("myMsg:" + myMsg);
            Log2.i("target:" + target);

            // Every view's visibility is set in both branches because recycled holders keep the
            // state from their previous row.
            if (isMine == true) {
                holderAttendeeView.recyclerviewItemChatroomsBinding.txtYourName.setVisibility(View.GONE);
                holderAttendeeView.recyclerviewItemChatroomsBinding.txtYourMsg.setVisibility(View.GONE);
                holderAttendeeView.recyclerviewItemChatroomsBinding.txtMyMsg.setText(myMsg);

                holderAttendeeView.recyclerviewItemChatroomsBinding.txtTargetName.setText("나");
                holderAttendeeView.recyclerviewItemChatroomsBinding.txtMyMsg.setVisibility(View.VISIBLE);

                if (position == 0) {
                    holderAttendeeView.recyclerviewItemChatroomsBinding.txtTargetName.setVisibility(View.VISIBLE);
                } else {
                    // Compares names as well as sides, so a change of myName between consecutive
                    // own messages shows the label again.
                    if (application.chatRoomsArrayList.get(position - 1).isMine() == true && application.chatRoomsArrayList.get(position - 1).getMyName().equals(myName)) {
                        holderAttendeeView.recyclerviewItemChatroomsBinding.txtTargetName.setVisibility(View.GONE);
                    } else {
                        holderAttendeeView.recyclerviewItemChatroomsBinding.txtTargetName.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holderAttendeeView.recyclerviewItemChatroomsBinding.txtTargetName.setVisibility(View.GONE);
                holderAttendeeView.recyclerviewItemChatroomsBinding.txtMyMsg.setVisibility(View.GONE);
                holderAttendeeView.recyclerviewItemChatroomsBinding.txtYourName.setText(yourName);

                if (position == 0) {
                    holderAttendeeView.recyclerviewItemChatroomsBinding.txtYourName.setVisibility(View.VISIBLE);
                } else {
                    // The same rule as above, applied to received messages keyed by yourName.
                    if (application.chatRoomsArrayList.get(position - 1).isMine() == false && application.chatRoomsArrayList.get(position - 1).getYourName().equals(yourName)) {
                        holderAttendeeView.recyclerviewItemChatroomsBinding.txtYourName.setVisibility(View.GONE);
                    } else {
                        holderAttendeeView.recyclerviewItemChatroomsBinding.txtYourName.setVisibility(View.VISIBLE);
                    }
                }

                holderAttendeeView.recyclerviewItemChatroomsBinding.txtYourMsg.setText(yourMsg);
                holderAttendeeView.recyclerviewItemChatroomsBinding.txtYourMsg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderAttendeeView, int position) {
            populateItemRows((ItemViewHolder) holderAttendeeView, position);
        }

        @Override
        public int getItemCount() {
            // The count always mirrors the shared list, which is why notifyDataSetChanged is used
            // after it changes elsewhere.
            return application.chatRoomsArrayList.size();
        }
    }
}
