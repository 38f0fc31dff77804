/*
 * Binds a list of MusicInfoData to search result rows, showing each song name in the search_row
 * layout's subject text view. The list is held by reference, and setDataInfos swaps it for a new
 * one.
 */
package com.selbelix.muiscdownloader.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbelix.muiscdownloader.R;
import com.selbelix.muiscdownloader.data.MusicInfoData;

import java.util.List;

public class SearchRowAdpater extends BaseAdapter {

	private LayoutInflater inflater = null;

	private List dataInfos; // 다운받는 정보 객체 리스트

	private String imageUrl;

	private Context mContext;

	// 생성자
	public SearchRowAdpater(Context c, List dataInfos) {
		inflater = LayoutInflater.from(c);
		this.mContext = c;
		this.dataInfos = dataInfos;
	}

	@Override
	public int getCount() {
		return dataInfos.size();
	}

	@Override
	public MusicInfoData getItem(int position) {
		// Each element of the raw list must be a MusicInfoData, or this cast throws
		// ClassCastException.
		return (MusicInfoData) dataInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is never reused.
		View view = inflater.inflate(R.layout.search_row, null);

		TextView subject = (TextView) view.findViewById(R.id.subject);
		subject.setText(((MusicInfoData)dataInfos.get(position)).getSongName());
		
		
		return view;
	}

	public void setDataInfos(List dataInfos) {
		this.dataInfos = dataInfos;
	}

}
