/*
 * Supplies a fixed set of pager tabs for an interview room: a description tab, an answer-count
 * tab, a chart web page, and a fourth web page for sending when the caller passes initCount 4. All
 * fragments are built once in the constructor and kept in arrTabList, so getItem and getCount only
 * read that list. Each web URL puts the host together from the login language, school code and
 * third domain, and adds the room and member identifiers as query parameters. reload refreshes the
 * fourth tab's page.
 */
package com.lorlelix.selfview2.interviewroom;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.LocalDataStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class InterviewroomDetailPagerAdapter extends FragmentPagerAdapter {
	
    private Context _context;
    private ArrayList<Fragment> arrTabList = new ArrayList<Fragment>();
    private LocalDataStore localDataStore;

	public InterviewroomDetailPagerAdapter(InterviewClassroomDetail context, FragmentManager fm, ArrayList<DaoInterviewClassroomQuestion2> arrQuestion, String roomseq, String interviewRoomDescription, int initCount) {
		super(fm);
		_context = context;
		localDataStore = LocalDataStore.getInstance(context);

		arrTabList.add(TabExplainFragment.newInstance(context, interviewRoomDescription));
    	arrTabList.add(TabAnswerCountFragment.newInstance(context, arrQuestion));
    	arrTabList.add(TabWebFragment.newInstance(context, getChartUrl(roomseq), false));

    	// Any other initCount leaves three tabs, and reload then has no tab at index 3.
    	if (initCount == 4) {
    		arrTabList.add(TabWebFragment.newInstance(_context, getSendUrl(roomseq), true));

    	}
	}
	
    @Override
    public Fragment getItem(int position) {
        return arrTabList.get(position); 
    } 
    
    /**
     * Does not call super, so the base adapter never detaches a fragment when its page leaves the
     * pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
    	return arrTabList.size();
    }    

    /**
     * The chart page receives the member sequence unencrypted.
     */
    private String getChartUrl(String roomseq) {
    	String url = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10"+"/ir/mobile/chartmobile.html";
		} else {
			url = "https://"+localDataStore.getSchoolCode()+".appserver.example"+"/ir/mobile/chartmobile.html";
			url = url.replace("example", localDataStore.getThirdDomain());
		}
    	// Room "12" and member "34" give url?roomseq=12&userseq=34.
    	return String.format("%s?roomseq=%s&userseq=%s", url, roomseq, localDataStore.getMemberSeq());
    }
    
    /**
     * Both values are encrypted with the same key, but only the room value is URL-encoded
     * afterwards; if encryption fails, the empty string is used.
     */
    private String getRankUrl(String roomseq) {
        String mRoomseq = "";
        String mUseer = "";
        
		try {
			mRoomseq = AES256Cipher.AES_Encode(roomseq, "RANK_KEY_PLACEHOLDER_0123456789A");
			mUseer= AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "RANK_KEY_PLACEHOLDER_0123456789A");
		} catch (InvalidKeyException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		} catch (InvalidAlgorithmParameterException e1) {
			e1.printStackTrace();
		} catch (IllegalBlockSizeException e1) {
			e1.printStackTrace();
		} catch (BadPaddingException e1) {
			e1.printStackTrace();
		}		
		
		try {

			mRoomseq = URLEncoder.encode(mRoomseq, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			url= "https://203.0.113.10"+"/ir/mobile/ranking.html";
		} else {
			url ="https://"+localDataStore.getSchoolCode()+".appserver.example"+"/ir/mobile/ranking.html";
			url = url.replace("example", localDataStore.getThirdDomain());
		}


    	return String.format("%s?roomseq=%s&userseq=%s", url, mRoomseq, mUseer);
    }

	private String getSendUrl(String roomseq) {
		//                AES KEY (32byte)
		String AES_iv = "SEND_KEY_PLACEHOLDER_0123456789A";

		String userseq = "";
		try {
			userseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), AES_iv);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		try {

			userseq = URLEncoder.encode(userseq, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			url =  "https://203.0.113.10"+"/ir/mobile/irsend.html";
		} else {
			url ="https://"+localDataStore.getSchoolCode()+".appserver.example"+"/ir/mobile/irsend.html";
			url = url.replace("example", localDataStore.getThirdDomain());
		}


		// The room sequence goes in as given; only the user sequence is encrypted and URL-encoded.
		return String.format("%s?roomseq=%s&userseq=%s", url, roomseq, userseq);
	}

    /**
     * Casts the tab at index 3, so it needs the constructor to have received initCount 4; with
     * three tabs get(3) throws IndexOutOfBoundsException.
     */
    public void reload() {
    	TabWebFragment f = (TabWebFragment)arrTabList.get(3);
    	f.reload();
    }
}
