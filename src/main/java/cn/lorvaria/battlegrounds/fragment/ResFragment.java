/*
 * Shows one equipment category: a title chosen by the argument key, a list of item entries and the
 * category's description lines. newInstance stores the key in the arguments, and onCreate copies
 * it into mParam1. onCreateView sets the title and runs an AsyncTask that calls getResList off the
 * main thread. It then attaches a ResAdapter and writes the description into desctext. getResList
 * reads detail.itemList.<key> as a WeaponType, then maps each listed id to detail.item.<id> as a
 * ResData.
 */
package cn.lorvaria.battlegrounds.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.adapter.ResAdapter;
import cn.lorvaria.battlegrounds.data.ResData;
import cn.lorvaria.battlegrounds.data.WeaponType;
import cn.lorvaria.battlegrounds.util.AssertJSON;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass. Use the {@link ResFragment#newInstance}
 * factory method to create an instance of this fragment.
 */
public class ResFragment extends Fragment {
	/**
	 * Argument key under which newInstance stores the category key that getResList looks up.
	 */
	private static final String ARG_PARAM1 = "param1";

	private String mParam1;

	private View view;

	private ListView listview;

	private TextView desctext;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @return A new instance of fragment ResFragment.
	 */
	public static ResFragment newInstance(String param1) {
		ResFragment fragment = new ResFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.fragment_res, container, false);
		listview = (ListView) view.findViewById(R.id.listview);
		
		TextView title = (TextView) view.findViewById(R.id.title);
		desctext = (TextView) view.findViewById(R.id.desc);
		// Only keys "1", "3", "4", "6" and "7" get a title here; any other key keeps the layout's
		// title text.
		switch (mParam1) {
		case "1":
			title.setText("护具选择重点");
			break;
		case "3":
			title.setText("背包选择重点");
			break;
		case "4":
			title.setText("消耗品选择重点");
			break;
		case "6":
			title.setText("配件选择重点");
			break;
		case "7":
			title.setText("载具选择重点");
			break;

		default:
			break;
		}

		
		
		// getResList runs in doInBackground; onPostExecute runs afterwards on the main thread, so
		// desc, written in the background, is set by the time it is read.
		new AsyncTask<Void, Void, List<ResData>>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected List<ResData> doInBackground(Void... params) {
				return getResList();
			}

			@Override
			protected void onPostExecute(List<ResData> result) {
				super.onPostExecute(result);
				listview.setAdapter(new ResAdapter(getActivity(),result));
				
				StringBuffer buffer = new StringBuffer();
				// desc stays null if the lookup fails before the description is read; desctext is
				// then left unchanged. Each line is followed by a newline.
				if(desc!=null){
					for (String line:desc) {
						buffer.append(line+"\n");
					}
					desctext.setText(buffer);
				}
				
			}

		}.execute();

		return view;
	}

	private Gson gson = new Gson();

	/**
	 * Refilled by each call of getResList, so a recreated view lists each item once.
	 */
	private List<ResData> list = new ArrayList<>();

	private String[] desc;

	/**
	 * On a JSONException the list is returned as it stands: the items added before the failure, or
	 * the previous contents if it failed before the clear.
	 */
	public List<ResData> getResList() {

		JSONObject object = AssertJSON.newInstance().getReasureData(
				getActivity());


		try {
			JSONObject weaponlist = object.getJSONObject("detail")
					.getJSONObject("itemList").getJSONObject(mParam1);

			WeaponType type = gson.fromJson(weaponlist.toString(),
					WeaponType.class);

			String[] weaponarray = type.getList();

			desc = type.getDescription();
			list.clear();
			
			// Items follow the order of the WeaponType list; an id missing from detail.item throws
			// and ends the loop, keeping the items added so far.
			for (String s : weaponarray) {
				JSONObject itemJson = object.getJSONObject("detail")
						.getJSONObject("item").getJSONObject(s);
				ResData item = gson.fromJson(itemJson.toString(), ResData.class);
				list.add(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

}
