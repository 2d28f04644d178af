/*
 * Builds the my-page menu as a RecyclerView of three fixed entries (interview practice results,
 * game practice results and settings) and opens the matching screen when a row is tapped. Each
 * entry is a DaoMenu carrying a display name and one of the type constants. The adapter shows only
 * the name. The row click handler reads the type back from the activity's arrdaoMenus, the same
 * list the adapter was given, to choose the target activity. The back key asks for confirmation
 * and, on yes, releases the StatusTimer and ends the process.
 */
package com.lorlelix.selfview2.mypage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.dao.DaoMenu;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;

public class MyPageActivity extends AppCompatActivity {
    private ArrayList<DaoMenu> arrdaoMenus;
    private RecyclerView recyclerViewCategory;
    /**
     * Type tags are compared with equals in the row click handler; any type other than the first
     * two falls through to settings.
     */
    private static final String INTERVIEW_PRACTICE_RESULT = "INTERVIEW_PRACTICE_RESULT";
    private static final String GAME_PRACTICE_RESULT = "GAME_PRACTICE_RESULT";
    private static final String SETTING = "SETTING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_page);

        recyclerViewCategory = (RecyclerView) findViewById(R.id.recyclerViewCategory);

        // List order fixes row order: position 0 is interview results, 1 is game results, 2 is
        // settings.
        arrdaoMenus = new ArrayList<>();
        DaoMenu daoMenu = new DaoMenu();
        daoMenu.setName(getString(R.string.InterviewResult_Title));
        daoMenu.setType(INTERVIEW_PRACTICE_RESULT);
        arrdaoMenus.add(daoMenu);

        daoMenu = new DaoMenu();
        daoMenu.setName("게임연습 결과");
        daoMenu.setType(GAME_PRACTICE_RESULT);
        arrdaoMenus.add(daoMenu);

        daoMenu = new DaoMenu();
        daoMenu.setName(getString(R.string.Setting_Title));
        daoMenu.setType(SETTING);
        arrdaoMenus.add(daoMenu);
        MyPageCategoryAdapter myPageCategoryAdapter = new MyPageCategoryAdapter(arrdaoMenus);
        RecyclerView.LayoutManager layoutManager;

        layoutManager = new LinearLayoutManager(this);
        recyclerViewCategory.setAdapter(myPageCategoryAdapter);
        recyclerViewCategory.setLayoutManager(layoutManager);
    }
    /**
     * An inner (non-static) class, so its view holders can reach arrdaoMenus and use the activity
     * to start screens.
     */
    private class MyPageCategoryAdapter extends RecyclerView.Adapter<MyPageCategoryAdapter.ItemViewHolder> {
        private final ArrayList<DaoMenu> arrMenus;

        public MyPageCategoryAdapter(ArrayList<DaoMenu> arrMenus) {
            this.arrMenus = arrMenus;
        }

        /**
         * Writes into the list that arrdaoMenus also refers to, so the click handler sees the new
         * type as well.
         */
        public void setData(int index, DaoMenu data) {
            arrMenus.set(index, data);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_item_mypage, parent, false);
            return new ItemViewHolder(view);
        }

        private void populateItemRows(ItemViewHolder viewHolder, int position) {
            Log2.i("populateItemRows:" + position);
            String strName = arrMenus.get(position).getName();
            viewHolder.txtName.setText(strName);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            populateItemRows(holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of throwing.
            return arrMenus == null ? 0 : arrMenus.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView never recycles
         * one row's holder into another; with three rows this costs little.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        // view holder class
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView txtName;

            public ItemViewHolder(View itemView) {
                super(itemView);
                txtName = (TextView) itemView.findViewById(R.id.txtCategoryName);


                itemView.setOnClickListener(v -> {
                    // The adapter position indexes arrdaoMenus directly, which matches because the
                    // adapter holds that same list.
                    int index = getAbsoluteAdapterPosition();
                    Intent intent;
                    if (arrdaoMenus.get(index).getType().equals(INTERVIEW_PRACTICE_RESULT)) {
                        // Sets the RSRefresh flag in LocalDataStore to false before the interview
                        // results screen opens.
                        LocalDataStore.getInstance(MyPageActivity.this).setRSRefresh(false);
                        intent = new Intent(MyPageActivity.this, InterviewPracticeResultActivity.class);
                    } else if (arrdaoMenus.get(index).getType().equals(GAME_PRACTICE_RESULT)) {
                        intent = new Intent(MyPageActivity.this, GamePracticeResultActivity.class);
                    } else {
                        intent = new Intent(MyPageActivity.this, SettingActivity.class);
                    }
                    startActivity(intent);
                });
            }
        }
    }
    // 뒤로가기 눌렀을 때 처리
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here; other keys are still passed to super below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the positive answer ends the app; the negative button has no listener, so it
            // just closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.notifications))
                    .setMessage(getString(R.string.exit))
                    .setPositiveButton(getString(R.string.button_Yes), (dialog, which) -> {
                        // The timer is released before killProcess, because nothing after that
                        // call runs.
                        StatusTimer timer = StatusTimer.getInstance(LocalDataStore.getInstance(MyPageActivity.this));
                        timer.release();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    })
                    .setNegativeButton(getString(R.string.button_No), null)
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
