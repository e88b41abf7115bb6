/*
 * Shows the weapons of one category in a list and opens a detail screen for the tapped one.
 * newInstance stores the category key in the arguments, and onCreate copies it into mParam1.
 * onCreateView inflates the layout and starts a background task that calls getWeaponList. That
 * method reads the cached weapon JSON, takes the id list for the category and turns each id into a
 * Weapon with Gson. The task then binds the result to the ListView on the UI thread and wires the
 * click handler.
 */
package cn.lorvaria.battlegrounds.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lorvaria.battlegrounds.R;
import cn.lorvaria.battlegrounds.WeaponDetail;
import cn.lorvaria.battlegrounds.adapter.WeaponAdapter;
import cn.lorvaria.battlegrounds.data.Weapon;
import cn.lorvaria.battlegrounds.data.WeaponType;
import cn.lorvaria.battlegrounds.util.AssertJSON;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeaponFragment extends Fragment {
	
	/**
	 * Category key under detail.weaponList; set in onCreate, which the fragment lifecycle runs
	 * before onCreateView starts the loading task.
	 */
	private String mParam1;
	private ListView listview;
	private View view;
	private static final String ARG_PARAM1 = "param1";
	private Gson gson = new Gson();
	/**
	 * Reused result list: cleared once the category lookup succeeds and returned as the same
	 * object, so the adapter holds this instance.
	 */
	private List<Weapon> list = new ArrayList<Weapon>();
    public static WeaponFragment newInstance(String param1) {
    	WeaponFragment fragment = new WeaponFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    public WeaponFragment() {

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
		view = inflater.inflate(R.layout.fragment_weapon, container,false);
		listview = ((ListView)view.findViewById(R.id.listview));
		new AsyncTask<Void, Void, List<Weapon>>() {


			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}

			@Override
			protected List<Weapon> doInBackground(Void... arg0) {
				return getWeaponList();
			}
			
			@Override
			protected void onPostExecute(final List<Weapon> result) {
				super.onPostExecute(result);
				listview.setAdapter(new WeaponAdapter(getActivity(), result));
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Looks the row up by position in the same list the adapter was built
						// from; Weapon must be Serializable for putSerializable, and the detail
						// activity receives it under the key data.
						Weapon data = result.get(position);
						Intent intent = new Intent(getActivity(),WeaponDetail.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", data);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			}
			
		}.execute();
		
		return view;
	}

	
	/**
	 * Expects JSON shaped like detail.weaponList.<category> holding the id list and
	 * detail.weapon.<id> holding each weapon. A JSONException at any step is printed, and the list
	 * is returned as filled so far, possibly empty.
	 */
	public List<Weapon> getWeaponList(){
		JSONObject obj = AssertJSON.newInstance().getWeaponData(getActivity());
		try {
			JSONObject typeobj = obj.getJSONObject("detail").getJSONObject("weaponList").getJSONObject(mParam1);
			
			WeaponType gunTypeList = gson.fromJson(typeobj.toString(), WeaponType.class);
			String [] weaponarray = gunTypeList.getList();
			list.clear();
			for(String no:weaponarray){
				JSONObject wobj = obj.getJSONObject("detail").getJSONObject("weapon").getJSONObject(no);
				Weapon weapon = gson.fromJson(wobj.toString(), Weapon.class);
				list.add(weapon);
				
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return list;
		
		
		
	}

}
