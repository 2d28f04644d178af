/*
 * Parcelable value for one example question: a title, a wait time, an answer time and a sequence
 * string. writeToParcel writes the four fields in order, and the Parcel constructor reads them
 * back through readFromParcel in that same order. CREATOR is how Android rebuilds instances and
 * arrays from a Parcel.
 */
package com.lorlelix.selfview2.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class ExampleQuestionInfo implements Parcelable
{
	private String title;
	private int waittime;
	private int answertime;
	private String seq;

	public ExampleQuestionInfo()
	{
		
	}
	
	public ExampleQuestionInfo(Parcel p)
	{		
		this.readFromParcel(p);
	}

	public ExampleQuestionInfo(String _title, int _waittime, int _answertime, String seq)
	{
		this.title = _title;
		this.waittime = _waittime;
		this.answertime = _answertime;
		this.seq = seq;
	}

	public String getTitle()
	{
		return this.title;
	}

	public int getWaittime()
	{
		return this.waittime;
	}
	
	public int getAnswertime()
	{
		return this.answertime;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel desk, int flags)
	{
		desk.writeString(this.title);
		desk.writeInt(this.waittime);
		desk.writeInt(this.answertime);
		desk.writeString(this.seq);
	}

	/**
	 * Must read exactly title, waittime, answertime, seq, the order writeToParcel wrote them;
	 * swapping two reads would misplace values or mix string and int slots.
	 */
	private void readFromParcel(Parcel in) 
	{
		this.title = in.readString();
		this.waittime = in.readInt();
		this.answertime = in.readInt();
		this.seq = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() 
	{
		@Override
		public Object createFromParcel(Parcel in) 
		{
			return new ExampleQuestionInfo(in);
		}

		@Override
		public Object[] newArray(int size) 
		{
			return new ExampleQuestionInfo[size];
		}
	};

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}
}
