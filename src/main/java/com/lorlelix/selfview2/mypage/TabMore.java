/*
 * Builds the "more" tab as a ListView whose entries depend on the member's role, school type and
 * feature flags from LocalDataStore. Tapping an entry opens the consultant request, project
 * management or mock interview screen. Each entry is a DaoMenu whose id is one of three constants.
 * onCreate decides which entries exist, and the click listener switches on the id, so a list
 * position never decides the screen. onResume records this tab's index in TabMain, and the back
 * key shows an exit dialog attached to the parent activity.
 */
package com.lorlelix.selfview2.mypage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.consultant.TabRequestConsultant;
import com.lorlelix.selfview2.dao.DaoMenu;
import com.lorlelix.selfview2.live.TabMockinterview;
import com.lorlelix.selfview2.projectmanagement.ListProjectManagement;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;

import java.util.ArrayList;

public class TabMore extends BaseActivity {
    /**
     * Menu ids only need to be distinct and match the switch cases; they are not list positions.
     */
    private static final int Consultant = 1000;
    private static final int ProjectManagement = 1001;
    private static final int Live = 1003;

    ArrayList<DaoMenu> daoMenus;

    LocalDataStore localDataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_more);

        localDataStore = LocalDataStore.getInstance(this);
        ListView list = (ListView)findViewById(R.id.listMenu);
        list.setOnItemClickListener(mItemClickListener);

        daoMenus = new ArrayList<DaoMenu>();
        // Consultant entry: any ADMIN, or a PROFESSOR for whom isMyclassGuide() is true.
        if ( (localDataStore.getMemberType().equals("ADMIN") )
                || (localDataStore.getMemberType().equals("PROFESSOR") && localDataStore.isMyclassGuide()) ) {
            DaoMenu daoMenu = new DaoMenu();
            daoMenu.setId(Consultant);
            daoMenu.setName(getString(R.string.Consultant_Title));
            daoMenus.add(daoMenu);
        }
        // Project management entry: any ADMIN, or a PROFESSOR for whom isHomeworkManager() is
        // true.
        if ( (localDataStore.getMemberType().equals("ADMIN") )
                || (localDataStore.getMemberType().equals("PROFESSOR") && localDataStore.isHomeworkManager()) ) {
            DaoMenu daoMenu = new DaoMenu();
            daoMenu.setId(ProjectManagement);
            daoMenu.setName(getString(R.string.ProjectManagement_Title));
            daoMenus.add(daoMenu);
        }
        // The live entry needs all three conditions: school type college or kiup, member type
        // ADMIN or PROFESSOR, and isLiveInterview(). For example, a PROFESSOR at a college with
        // only the live flag set sees just this one entry. A member who is neither ADMIN nor
        // PROFESSOR sees an empty list.
        if ( (localDataStore.getSchoolType().equals("college") || localDataStore.getSchoolType().equals("kiup"))
                && (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR"))
                && localDataStore.isLiveInterview() ) {
            DaoMenu daoMenu = new DaoMenu();
            daoMenu.setId(Live);
            daoMenu.setName(getString(R.string.new_main_tab2));
            daoMenus.add(daoMenu);
        }

        MenuListAdapter listAdapter = new MenuListAdapter(this, daoMenus);
        list.setAdapter(listAdapter);
        list.setVisibility(View.VISIBLE);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps back to the entry, and the entry's id picks the screen, because
            // entries are skipped per role and positions shift.
            int nId = daoMenus.get(position).getId();
            Intent intent;
            switch(nId) {
                case Consultant:
                    intent = new Intent(TabMore.this, TabRequestConsultant.class);
                    startActivity(intent);
                    break;
                case ProjectManagement:
                    intent = new Intent(TabMore.this, ListProjectManagement.class);
                    startActivity(intent);
                    break;
                case Live:
                    intent = new Intent(TabMore.this, TabMockinterview.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    private class MenuListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        ArrayList<DaoMenu> daoMenus;

        public MenuListAdapter(Context context, ArrayList<DaoMenu> alist) {
            this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.daoMenus = alist;
        }

        @Override
        public int getCount() {
            return daoMenus.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the entry's name rather than the DaoMenu, so callers of getItem get a
            // String.
            return daoMenus.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates only when ListView passes no recycled row. The text is set on every call,
            // so a reused row shows its new name.
            if(view == null) {
                view = inflater.inflate(R.layout.listitem_menu, parent, false);
            }

            TextView text = (TextView)view.findViewById(R.id.txtName);
            text.setText(daoMenus.get(position).getName());
            return view;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) )  {
            try {
                // The dialog is built on getParent(), the activity hosting this tab, rather than
                // on this activity. If building or showing it throws, false is returned and the
                // back key is left unhandled here.
                new AlertDialog.Builder(getParent())
                        .setTitle(getString(R.string.notifications))
                        .setMessage(getString(R.string.exit))
                        .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                StatusTimer timer = StatusTimer.getInstance(localDataStore);
                                timer.release();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        })
                        .setNegativeButton(getString(R.string.button_No), null)
                        .show();
                return true;
            } catch(Exception e) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stores 3 in TabMain's static tab index each time this screen comes to the front.
        TabMain.G_TAB_INDEX = 3;
    }
}
