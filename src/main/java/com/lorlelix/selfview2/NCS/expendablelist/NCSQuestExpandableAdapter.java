/*
 * Feeds an ExpandableListView with GroupEntity headers and GroupItemEntity rows. In mode 1 a row
 * shows five score buttons; in other modes it shows a check mark toggled through setCheckQuestion,
 * which caps the number of checks at maxcount. Each draw binds the entity to its current widgets,
 * and later click handlers and setCheckQuestion change those widgets directly. A group must be
 * drawn through getGroupView before its rows are, because that call creates the per-group list
 * that getChildView reads. The getCheck* methods then gather checked rows and summed scores across
 * all groups.
 */
package com.lorlelix.selfview2.NCS.expendablelist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;
import java.util.List;

public class NCSQuestExpandableAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	/**
	 * Every header view this adapter has inflated. Its size decides whether a recycled convertView
	 * in getGroupView is kept or a new one is inflated.
	 */
	private ArrayList<View> m_arrParent = new ArrayList<View>();
	/**
	 * One list of inflated row views per inflated header, appended in getGroupView and read by
	 * groupPosition in getChildView. This assumes headers were first drawn in position order.
	 */
	private ArrayList<ArrayList<View>> m_arrChild = new ArrayList<ArrayList<View>>();
	private List<GroupEntity> mGroupCollection;
	/**
	 * Counts checks made through setCheckQuestion only. It starts at 0 no matter what getCheck
	 * values setData loaded.
	 */
	private int checkCount = 0;

	public NCSQuestExpandableAdapter(Context pContext,
			List<GroupEntity> pGroupCollection) {
		mContext = pContext;
		mGroupCollection = pGroupCollection;
	}

	// 점수 마우스클릭 Listener
	private OnClickListener onClick = new OnClickListener() {
		// The tag is the row's GroupItemEntity, set in getChildView only for mode 1 groups. All
		// five buttons are reset first so that only one stays highlighted. For example, tapping
		// question_check3 stores score 3 and colors only ui_score3.
		public void onClick(View v) {
			GroupItemEntity entity = (GroupItemEntity) v.getTag();

			entity.ui_score1.setBackgroundResource(R.color.color_ncs_unselect);
			entity.ui_score2.setBackgroundResource(R.color.color_ncs_unselect);
			entity.ui_score3.setBackgroundResource(R.color.color_ncs_unselect);
			entity.ui_score4.setBackgroundResource(R.color.color_ncs_unselect);
			entity.ui_score5.setBackgroundResource(R.color.color_ncs_unselect);
			switch (v.getId()) {
			case R.id.question_check1:
				entity.setScore(1);
				entity.ui_score1.setBackgroundResource(R.color.color_ncs_state1);
				break;
			case R.id.question_check2:
				entity.setScore(2);
				entity.ui_score2.setBackgroundResource(R.color.color_ncs_state2);
				break;
			case R.id.question_check3:
				entity.setScore(3);
				entity.ui_score3.setBackgroundResource(R.color.color_ncs_state3);
				break;
			case R.id.question_check4:
				entity.setScore(4);
				entity.ui_score4.setBackgroundResource(R.color.color_ncs_state4);
				break;
			case R.id.question_check5:
				entity.setScore(5);
				entity.ui_score5.setBackgroundResource(R.color.color_ncs_state5);
				break;
			}
			// A redraw makes getChildView reapply the colors from the stored score, because the
			// views may be recycled.
			notifyDataSetChanged();
		}
	};

	//체크 선택 true:OK false:NG
	public boolean setCheckQuestion(int groupPosition, int childPosition,
			int mode, int maxcount) {
		// Mode 1 always returns true and changes nothing. Otherwise the row's check is toggled,
		// and the change is refused when it would push checkCount below 0 or above maxcount.
		// ui_check must already be bound by getChildView.
		GroupItemEntity surveyEntity = (GroupItemEntity) this.getChild(
				groupPosition, childPosition);
		boolean rtnValue = false;
		if (mode == 1) {
			rtnValue = true;//ok
		} else {
			if (surveyEntity.getCheck() == 1) {
				// A checked row with checkCount 0 cannot be unchecked. This can happen when checks
				// came from setData. The method returns false and leaves the row checked.
				if ((checkCount - 1) < 0) {
					checkCount = 0;
					rtnValue = false;//실패
				} else {
					checkCount--;
					surveyEntity.setCheck(0);
					surveyEntity.ui_check.setVisibility(View.INVISIBLE);
					rtnValue = true;//ok
				}
			} else {
				// For example, with maxcount 3 and checkCount 3, checking another row gives 4 > 3,
				// so the method returns false and the row stays unchecked.
				if ((checkCount + 1) > maxcount) {
					rtnValue = false;//실패
					checkCount = maxcount;
				} else {
					checkCount++;
					surveyEntity.setCheck(1);
					surveyEntity.ui_check.setVisibility(View.VISIBLE);
					rtnValue = true;//ok
				}
			}
		}
		return rtnValue;
	}

	//check select number list
	public String getCheckListSeq() {
		// Walks the groups, then each group's rows, in list order. It joins getNumber of every row
		// whose check is non-zero, using "§" between entries. Checked rows with numbers n1 and n2
		// give "n1§n2", and no checked rows gives an empty string.
		String CheckList = "";
		for (int i = 0; i < mGroupCollection.size(); i++) {
			ArrayList<GroupItemEntity> Collection = mGroupCollection.get(i)
					.getGroupItemCollection();

			for (int x = 0; x < Collection.size(); x++) {
				GroupItemEntity entity = Collection.get(x);
				if (entity.getCheck() != 0) {
					if (CheckList.length() == 0) {
						CheckList = entity.getNumber();
					} else {
						CheckList += "§" + entity.getNumber();
					}
				}
			}
		}
		return CheckList;
	}

	//check select base key
	public String getCheckListBaseSeq() {
		// Same walk and separator as getCheckListSeq, but joins each checked row's getName.
		String CheckList = "";
		for (int i = 0; i < mGroupCollection.size(); i++) {
			ArrayList<GroupItemEntity> Collection = mGroupCollection.get(i)
					.getGroupItemCollection();

			for (int x = 0; x < Collection.size(); x++) {
				GroupItemEntity entity = Collection.get(x);
				if (entity.getCheck() != 0) {
					if (CheckList.length() == 0) {
						CheckList = entity.getName();
					} else {
						CheckList += "§" + entity.getName();
					}
				}
			}
		}
		return CheckList;
	}

	//select check count 
	public int getCheckCount() {
		return checkCount;
	}
	// select score 
	public int getCheckScore() {
		// Adds getScore over every row of every group, checked or not. With two rows scored 3 and
		// 5 and the rest at 0, the result is 8.
		int score = 0;
		for (int i = 0; i < mGroupCollection.size(); i++) {
			ArrayList<GroupItemEntity> Collection = mGroupCollection.get(i)
					.getGroupItemCollection();

			for (int x = 0; x < Collection.size(); x++) {
				GroupItemEntity entity = Collection.get(x);
				score += entity.getScore();
			}
		}
		return score;
	}

	// GET CHILD ITEM 
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Positions out of range throw IndexOutOfBoundsException from the list.
		ArrayList<GroupItemEntity> chList = mGroupCollection
				.get(groupPosition).getGroupItemCollection();
		return chList.get(childPosition);
	}

	// GET CHILD ID
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child shares id 0. hasStableIds returns false, so the list does not rely on these
		// ids.
		return 0;
	}

	// CHILD VIEW CREATE
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		GroupEntity entity = mGroupCollection.get(groupPosition);
		GroupItemEntity childEntity = null;

		// The recycled view is kept only when one is given and this group already has more stored
		// row views than childPosition. Otherwise a new row is inflated and appended to the
		// group's list in m_arrChild.
		if (childPosition < m_arrChild.get(groupPosition).size()
				&& convertView != null) {
			childEntity = entity.getGroupItemCollection()
					.get(childPosition);
		} else {
			ArrayList<View> m_arrAlert = m_arrChild.get(groupPosition);
			childEntity = entity.getGroupItemCollection()
					.get(childPosition);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listitem_ncsquestion2, null);
			// The view tag is set only on a fresh inflation. A reused view keeps the tag of the
			// row it was first inflated for.
			convertView.setTag(childEntity);
			m_arrAlert.add(convertView);
		}

		// The widgets are looked up again on every call because a recycled view may have shown
		// another row. The entity then points at whichever view drew it last.
		childEntity.ui_title = (TextView) convertView
				.findViewById(R.id.question_title);
		childEntity.ui_check = (ImageView) convertView
				.findViewById(R.id.question_check);
		childEntity.ui_score1 = (Button) convertView
				.findViewById(R.id.question_check1);
		childEntity.ui_score2 = (Button) convertView
				.findViewById(R.id.question_check2);
		childEntity.ui_score3 = (Button) convertView
				.findViewById(R.id.question_check3);
		childEntity.ui_score4 = (Button) convertView
				.findViewById(R.id.question_check4);
		childEntity.ui_score5 = (Button) convertView
				.findViewById(R.id.question_check5);
		childEntity.ui_information = (ImageButton) convertView
				.findViewById(R.id.question_info);
		// Joins the row's detail lines as bullets. For example, ["a","b"] becomes "- a\n- b", and
		// an empty list gives "".
		ArrayList<String> Collection = childEntity.getWnsrjList();
		String Text = "";
		for (int i = 0; i < Collection.size(); i++) {
			if (i == 0)
				Text += String.format("- %s", Collection.get(i));
			else
				Text += String.format("\n- %s", Collection.get(i));
		}
		// In mode 3 the info button is hidden and its tag is not updated.
		if (entity.getMode() == 3) {
			childEntity.ui_information.setVisibility(View.INVISIBLE);
		} else {
			childEntity.ui_information.setVisibility(View.VISIBLE);
			childEntity.ui_information.setTag(Text);
		}
		// The dialog text is read from the button's tag when it is clicked, so it shows the text
		// stored on the latest draw.
		childEntity.ui_information.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final Dialog dialog = new Dialog(mContext);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dlg_alert);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				TextView title = (TextView) dialog
						.findViewById(R.id.alert_title);
				TextView text = (TextView) dialog.findViewById(R.id.alert_text);
				Button confirmBtn = (Button) dialog.findViewById(R.id.alert_ok);

				LinearLayout sjLayout = (LinearLayout) dialog
						.findViewById(R.id.ncs_sj_layout);
				// Row info dialogs hide the grade section that the header dialog fills.
				sjLayout.setVisibility(View.GONE);

				title.setText(mContext
						.getString(R.string.ncs_question_explain_title2));
				text.setText((String) v.getTag());
				confirmBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});

				// The default window attributes are copied first so that only the width and height
				// change.
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.copyFrom(dialog.getWindow().getAttributes());
				params.width = LayoutParams.MATCH_PARENT;
				params.height = LayoutParams.WRAP_CONTENT;

				dialog.getWindow().setAttributes(params);
				dialog.show();
			}
		});
		// A focusable button inside a list row would keep the row itself from receiving clicks.
		childEntity.ui_information.setFocusable(false);

		// The score listener is attached in every mode, but the tag it casts is set only in the
		// mode 1 branch below.
		childEntity.ui_score1.setOnClickListener(onClick);
		childEntity.ui_score2.setOnClickListener(onClick);
		childEntity.ui_score3.setOnClickListener(onClick);
		childEntity.ui_score4.setOnClickListener(onClick);
		childEntity.ui_score5.setOnClickListener(onClick);
		// Mode 1 shows the score bar and hides the check mark. Colors are reset and then set from
		// the stored score, because a recycled view can carry another row's highlight. A score
		// outside 1–5 leaves every button unselected.
		if (entity.getMode() == 1) {
			childEntity.ui_check.setVisibility(View.INVISIBLE);

			LinearLayout mLayout = (LinearLayout) convertView
					.findViewById(R.id.score_layout);
			mLayout.setVisibility(View.VISIBLE);

			childEntity.ui_score1.setTag(childEntity);
			childEntity.ui_score2.setTag(childEntity);
			childEntity.ui_score3.setTag(childEntity);
			childEntity.ui_score4.setTag(childEntity);
			childEntity.ui_score5.setTag(childEntity);

			//color init 
			childEntity.ui_score1
					.setBackgroundResource(R.color.color_ncs_unselect);
			childEntity.ui_score2
					.setBackgroundResource(R.color.color_ncs_unselect);
			childEntity.ui_score3
					.setBackgroundResource(R.color.color_ncs_unselect);
			childEntity.ui_score4
					.setBackgroundResource(R.color.color_ncs_unselect);
			childEntity.ui_score5
					.setBackgroundResource(R.color.color_ncs_unselect);
			//color setup
			if (childEntity.getScore() == 1) {
				childEntity.ui_score1
						.setBackgroundResource(R.color.color_ncs_state1);
			} else if (childEntity.getScore() == 2) {
				childEntity.ui_score2
						.setBackgroundResource(R.color.color_ncs_state2);
			} else if (childEntity.getScore() == 3) {
				childEntity.ui_score3
						.setBackgroundResource(R.color.color_ncs_state3);
			} else if (childEntity.getScore() == 4) {
				childEntity.ui_score4
						.setBackgroundResource(R.color.color_ncs_state4);
			} else if (childEntity.getScore() == 5) {
				childEntity.ui_score5
						.setBackgroundResource(R.color.color_ncs_state5);
			}

		} else {
			// In modes other than 1 the score bar is removed and the check mark mirrors getCheck,
			// where 1 is shown and any other value is hidden.
			LinearLayout mLayout = (LinearLayout) convertView
					.findViewById(R.id.score_layout);
			mLayout.setVisibility(View.GONE);

			if (childEntity.getCheck() == 1)
				childEntity.ui_check.setVisibility(View.VISIBLE);
			else
				childEntity.ui_check.setVisibility(View.INVISIBLE);
		}
		childEntity.ui_title.setText(childEntity.getName());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		size = mGroupCollection.get(groupPosition).getGroupItemCollection()
				.size();
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupCollection.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mGroupCollection.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id is simply the position. With hasStableIds false, ids are not kept across data
		// changes.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupEntity entity = null;
		// Same recycling rule as getChildView, keyed on m_arrParent. Each new header also appends
		// an empty row-view list for its group.
		if (groupPosition < m_arrParent.size() && convertView != null) {
			entity = mGroupCollection.get(groupPosition);
		} else {
			entity = mGroupCollection.get(groupPosition);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listitem_ncsquestion1, null);
			convertView.setTag(entity);
			m_arrParent.add(convertView);
			ArrayList<View> arr = new ArrayList<View>();
			m_arrChild.add(arr);
		}

		Log2.i("convertView 2:" + convertView);
		entity.ui_expand = (ImageView) convertView
				.findViewById(R.id.question_panding);
		entity.ui_title = (TextView) convertView
				.findViewById(R.id.question_title);
		entity.ui_information = (ImageButton) convertView
				.findViewById(R.id.question_info);
		// The title uses the grade of the group's first row, so a group with no rows throws
		// IndexOutOfBoundsException. Ability X with grade 3 gives "X(3" followed by the suffix
		// string and ")".
		String sjstring = String.format("%s(%s%s)", entity.getAbility(),
				entity.getGroupItemCollection().get(0).getGrade(),
				mContext.getString(R.string.ncs_select_question_sujun));
		entity.ui_title.setText(sjstring);

		// The click handler reads the group back from this tag instead of capturing the entity.
		entity.ui_information.setTag(entity);
		entity.ui_information.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Builds eight labels, "1"+suffix through "8"+suffix, indexed in parallel with the
				// four description arrays below.
				String sjstring[] = new String[8];
				for (int j = 0; j < sjstring.length; j++) {
					sjstring[j] = String.format("%d%s", j + 1,
							mContext.getString(R.string.ncs_select_question_sujun));
				}
				String sjdesc1[] = { mContext.getString(R.string.ncs_sj1_desc1),
						mContext.getString(R.string.ncs_sj2_desc1),
						mContext.getString(R.string.ncs_sj3_desc1),
						mContext.getString(R.string.ncs_sj4_desc1),
						mContext.getString(R.string.ncs_sj5_desc1),
						mContext.getString(R.string.ncs_sj6_desc1),
						mContext.getString(R.string.ncs_sj7_desc1),
						mContext.getString(R.string.ncs_sj8_desc1) };
				String sjdesc2[] = { mContext.getString(R.string.ncs_sj1_desc2),
						mContext.getString(R.string.ncs_sj2_desc2),
						mContext.getString(R.string.ncs_sj3_desc2),
						mContext.getString(R.string.ncs_sj4_desc2),
						mContext.getString(R.string.ncs_sj5_desc2),
						mContext.getString(R.string.ncs_sj6_desc2),
						mContext.getString(R.string.ncs_sj7_desc2),
						mContext.getString(R.string.ncs_sj8_desc2) };
				String sjdesc3[] = { mContext.getString(R.string.ncs_sj1_desc3),
						mContext.getString(R.string.ncs_sj2_desc3),
						mContext.getString(R.string.ncs_sj3_desc3),
						mContext.getString(R.string.ncs_sj4_desc3),
						mContext.getString(R.string.ncs_sj5_desc3),
						mContext.getString(R.string.ncs_sj6_desc3),
						mContext.getString(R.string.ncs_sj7_desc3),
						mContext.getString(R.string.ncs_sj8_desc3) };
				String sjdesc4[] = { mContext.getString(R.string.ncs_sj1_desc4),
						mContext.getString(R.string.ncs_sj2_desc4),
						mContext.getString(R.string.ncs_sj3_desc4),
						mContext.getString(R.string.ncs_sj4_desc4),
						mContext.getString(R.string.ncs_sj5_desc4),
						mContext.getString(R.string.ncs_sj6_desc4),
						mContext.getString(R.string.ncs_sj7_desc4),
						mContext.getString(R.string.ncs_sj8_desc4) };
				final Dialog dialog = new Dialog(mContext);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dlg_alert);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				TextView title = (TextView) dialog
						.findViewById(R.id.alert_title);
				TextView text = (TextView) dialog.findViewById(R.id.alert_text);
				Button confirmBtn = (Button) dialog.findViewById(R.id.alert_ok);

				LinearLayout sjLayout = (LinearLayout) dialog
						.findViewById(R.id.ncs_sj_layout);
				sjLayout.setVisibility(View.VISIBLE);
				TextView sjTitle = (TextView) dialog
						.findViewById(R.id.ncs_sj_title);
				TextView sjMainDesc = (TextView) dialog
						.findViewById(R.id.ncs_sj_main_desc);
				TextView sjDetailDesc1 = (TextView) dialog
						.findViewById(R.id.ncs_sj_detail1);
				TextView sjDetailDesc2 = (TextView) dialog
						.findViewById(R.id.ncs_sj_detail2);
				TextView sjDetailDesc3 = (TextView) dialog
						.findViewById(R.id.ncs_sj_detail3);
				// This is the GroupEntity that was tagged on the button when the header was drawn.
				GroupEntity tEntity = (GroupEntity) v.getTag();
				if (tEntity.getMode() == 3) {
					sjTitle.setText("");
					sjMainDesc.setText("");
					sjDetailDesc1.setText("");
					sjDetailDesc2.setText("");
					sjDetailDesc3.setText("");
				} else {
					// The grade of the first row maps to an array index. Grade "3" gives index 2.
					// A non-numeric grade throws NumberFormatException, and a grade outside 1–8
					// throws ArrayIndexOutOfBoundsException.
					int index = Integer.parseInt(tEntity
							.getGroupItemCollection().get(0).getGrade()) - 1;
					sjTitle.setText(sjstring[index]);
					sjMainDesc.setText(sjdesc1[index]);
					sjDetailDesc1.setText(sjdesc2[index]);
					sjDetailDesc2.setText(sjdesc3[index]);
					sjDetailDesc3.setText(sjdesc4[index]);
				}
				title.setText(mContext
						.getString(R.string.ncs_question_explain_title1));
				// In every mode the dialog body shows the group's typenumberdefine text.
				text.setText(tEntity.getTypenumberdefine());
				confirmBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});

				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.copyFrom(dialog.getWindow().getAttributes());
				params.width = LayoutParams.MATCH_PARENT;
				params.height = LayoutParams.WRAP_CONTENT;
				dialog.getWindow().setAttributes(params);
				dialog.show();
			}
		});
		entity.ui_information.setFocusable(false);

		// The arrow icon follows the expanded state passed in by the list.
		if (isExpanded)
			entity.ui_expand.setImageResource(R.drawable.ic_holo_up);
		else
			entity.ui_expand.setImageResource(R.drawable.ic_holo_down);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Public entry point for callers to redraw every visible row and header after changing entity
	 * data.
	 */
	public void update() {
		notifyDataSetChanged();
	}
}
