/*
 * Shows a two-row menu of interview rooms and opens the room list for the row the user taps.
 * onCreate builds the DaoMenu rows, one tagged MY_INTERVIEWROOM and one PUBLIC_INTERVIEWROOM, and
 * hands that list to InterviewRoomCategoryAdapter, which shows each row's name in the
 * RecyclerView. A tap on a row clears the refresh flag in LocalDataStore and starts
 * MyInterviewroomActivity with a "type" extra of "my" or "all", chosen from that row's tag. Back
 * asks for confirmation, then releases the StatusTimer and ends the process.
 */
package com.lorlelix.selfview2.interviewroom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.dao.DaoMenu;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;

public class InterviewClassroom extends BaseActivity {
    private LocalDataStore localDataStore;

    /**
     * Tags stored on each menu row; the click handler only tests for MY_INTERVIEWROOM, so every
     * other tag, this public one included, opens the list as "all".
     */
    private static final String MY_INTERVIEWROOM = "MY_INTERVIEWROOM";
    private static final String PUBLIC_INTERVIEWROOM = "PUBLIC_INTERVIEWROOM";

    /**
     * Menu rows in display order; the adapter keeps this same list instance, and the click handler
     * also reads it by adapter position.
     */
    private ArrayList<DaoMenu> arrdaoMenus;

    private RecyclerView recyclerViewInterviewroom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interviewclassroom);
        localDataStore = LocalDataStore.getInstance(this);

        recyclerViewInterviewroom = findViewById(R.id.recyclerViewInterviewRoom);

        // The order of the adds fixes the positions: 0 is the user's own rooms and 1 is the public
        // rooms.
        arrdaoMenus = new ArrayList<>();
        DaoMenu daoMenu = new DaoMenu();
        daoMenu.setName(getString(R.string.InterviewClassroom_Subhead1));
        daoMenu.setType(MY_INTERVIEWROOM);
        arrdaoMenus.add(daoMenu);

        DaoMenu daoMenu1 = new DaoMenu();
        daoMenu1.setName(getString(R.string.InterviewClassroom_Subhead4));
        daoMenu1.setType(PUBLIC_INTERVIEWROOM);
        arrdaoMenus.add(daoMenu1);

        InterviewRoomCategoryAdapter interviewRoomCategoryAdapter = new InterviewRoomCategoryAdapter(arrdaoMenus);

        LinearLayoutManager layoutManager_1v1 = new LinearLayoutManager(this);
        recyclerViewInterviewroom.setAdapter(interviewRoomCategoryAdapter);
        recyclerViewInterviewroom.setLayoutManager(layoutManager_1v1);

    }

    /**
     * Binds each DaoMenu row to a single text view, and sends a tap on a row to the room list
     * screen.
     */
    private class InterviewRoomCategoryAdapter extends RecyclerView.Adapter<InterviewRoomCategoryAdapter.ItemViewHolder> {
        private final ArrayList<DaoMenu> arrMenus;

        public InterviewRoomCategoryAdapter(ArrayList<DaoMenu> arrMenus) {
            this.arrMenus = arrMenus;
        }

        /**
         * Replaces the row in the shared list, which is the same list the outer click handler
         * reads.
         */
        public void setData(int position, DaoMenu data) {
            arrMenus.set(position, data);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_interviewroom, parent, false);
            return new ItemViewHolder(view);
        }

        private void populateItemRows(ItemViewHolder holder, int position) {
            Log2.i("populateItemRows:" + position);
            String name = arrMenus.get(position).getName();

            holder.txtCategoryName.setText(name);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            populateItemRows(holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty view, not an exception.
            return arrMenus == null ? 0 : arrMenus.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is never
            // reused for a row at another position.
            return position;
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView txtCategoryName;

            public ItemViewHolder(View itemView) {
                super(itemView);
                txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);

                itemView.setOnClickListener(view -> {
                    // The position is read at click time, not captured at bind time, so the
                    // handler uses the row's current place in the adapter.
                    int pos = getAbsoluteAdapterPosition();
                    // The flag lives in the LocalDataStore singleton and is cleared on every row
                    // tap, before the next activity starts.
                    localDataStore.setIRRefresh(false);
                    Intent intent = new Intent(InterviewClassroom.this, MyInterviewroomActivity.class);
                    // Any tag other than MY_INTERVIEWROOM takes the else branch, so the public row
                    // sends "all".
                    if (arrdaoMenus.get(pos).getType().equals(MY_INTERVIEWROOM)) {
                        intent.putExtra("type", "my");
                    } else {
                        intent.putExtra("type", "all");
                    }
                    startActivity(intent);
                });
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Confirmation dialog: No only closes the dialog and leaves the screen open, while Yes
        // shuts the app down.
        new AlertDialog.Builder(this.getParent())
                .setTitle(getString(R.string.notifications))
                .setMessage(getString(R.string.exit))
                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatusTimer.getInstance(localDataStore).release();
                        // The timer is released before this call, because killing the process ends
                        // every activity of the app at once and runs no further code.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton(getString(R.string.button_No), null)
                .show();
    }

}
