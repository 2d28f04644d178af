/*
 * Shows a form for writing a custom interview question with a chosen waiting time and recording
 * time, and passes it to the AddQuestion activity. Each time button keeps its current value in
 * seconds as an Integer tag, starting at 3 and 30. A pick-list dialog rewrites both the button's
 * text and its tag. Pressing Add reads the text and both tags, hands them to addQuestionFromTab1,
 * then clears the text box.
 */
package com.lorlelix.selfview2.interviewroom.CreateInterviewRoom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;

public class QuestTabFragment1 extends Fragment {
    /**
     * The constructor sets this when the fragment is built through newInstance; onAttach fills it
     * in only if it is still null and the host is an AddQuestion.
     */
    private AddQuestion rootActivity = null;

    public QuestTabFragment1(){
    }

    public QuestTabFragment1(AddQuestion context){
        rootActivity = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (rootActivity == null && context instanceof AddQuestion) {
            rootActivity = (AddQuestion) context;
        }
    }

    private EditText m_CustomQuestion = null;
    private Button m_btnWaitTime = null;
    private Button m_btnRecordTime = null;
    private Button m_btnAdd = null;


    public static Fragment newInstance(AddQuestion context) {
        QuestTabFragment1 f = new QuestTabFragment1(context);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.create_interviewroom_add_question_manual, null);

        m_CustomQuestion = (EditText) v.findViewById(R.id.edtQuestion);
        m_btnWaitTime = (Button) v.findViewById(R.id.btnWaitingTime);
        m_btnRecordTime = (Button) v.findViewById(R.id.btnRecordingTime);
        m_btnAdd = (Button) v.findViewById(R.id.btnAdd);

        m_btnWaitTime.setOnClickListener(onClick);
        m_btnRecordTime.setOnClickListener(onClick);
        m_btnAdd.setOnClickListener(onClick);

        // The tags, not the button labels, carry the values read on Add, so these defaults apply
        // until the user picks from a dialog.
        Integer iDefaultWaitTime = 3;
        Integer iDefaultRecordingTime = 30;
        m_btnWaitTime.setTag(iDefaultWaitTime);
        m_btnRecordTime.setTag(iDefaultRecordingTime);

        return v;
    }


    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnWaitingTime:
                    createDialog(1);
                    break;
                case R.id.btnRecordingTime:
                    createDialog(2);
                    break;
                case R.id.btnAdd:
                    String strQuestion = m_CustomQuestion.getText().toString();
                    // An empty box adds nothing and keeps the current time choices. After an add
                    // only the text is cleared, so the chosen times carry over to the next
                    // question.
                    if (strQuestion != null && strQuestion.length() > 0) {
                        Integer iWaitTime = (Integer) m_btnWaitTime.getTag();
                        Integer iRecordingTime = (Integer) m_btnRecordTime.getTag();
                        rootActivity.addQuestionFromTab1(iWaitTime, iRecordingTime, strQuestion);
                        m_CustomQuestion.setText("");
                    }

                    break;
            }
        }
    };

    /**
     * Holds the labels of the dialog now open, kept in a field so the item listener can copy the
     * picked label onto the button.
     */
    private CharSequence[] items;
    /**
     * Type 1 opens the waiting-time list and type 2 the recording-time list; any other value
     * leaves the title null and items as they were last set.
     */
    private void createDialog(int type) {
        String title = null;
        String strSeconds = getString(R.string.Recording2_Second);
        if (type == 1) {
            title = getString(R.string.InterviewPractice_CreateQuestion_Content4);
            items = new CharSequence[] {  "3"+strSeconds, "5"+strSeconds, "10"+strSeconds, "15"+strSeconds, "20"+strSeconds, "30"+strSeconds,
                    "40"+strSeconds, "50"+strSeconds, "60"+strSeconds };
        } else if (type == 2) {
            title = getString(R.string.InterviewPractice_CreateQuestion_Content5);
            items = new CharSequence[] { "30"+strSeconds, "40"+strSeconds, "50"+strSeconds, "60"+strSeconds, "90"+strSeconds, "120"+strSeconds };
        }

        final int mode = type;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // These number arrays match the label arrays position for position, so the clicked
                // index picks the value: choosing the third waiting entry, index 2, sets the label
                // to "10" plus the seconds text and the tag to 10.
                Integer[] iWaitTimeItem = new Integer[] {3, 5, 10, 15, 20, 30, 40, 50, 60};
                Integer[] iRecordingTimeItem = new Integer[] {30, 40, 50, 60, 90, 120};
                if (mode == 1) {
                    m_btnWaitTime.setText(items[item]);
                    m_btnWaitTime.setTag(iWaitTimeItem[item]);
                } else if (mode == 2) {
                    m_btnRecordTime.setText(items[item]);
                    m_btnRecordTime.setTag(iRecordingTimeItem[item]);
                }
            }
        });
        AlertDialog alert;
        builder.setNegativeButton(getString(R.string.button_Close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alert = builder.create();
        alert.show();
    }

}
