/*
 * Lists the user's family groups and opens a group's member list when one is tapped.
 * onActivityCreated requests the groups through CommonController with a url ending in "?". handler
 * receives a MyGroupResp in msg.obj. A 200 code fills lvGroup through DataAdapter, and any other
 * code shows the server message. A tap reads the MyGroupItem from the adapter and passes its
 * groupId and name to a new FamilyDetailFragment as arguments.
 */
package so.fast.ss.reference.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import so.fast.ss.reference.R;
import so.fast.ss.reference.bean.MyGroupItem;
import so.fast.ss.reference.bean.MyGroupResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.CurrentBottomState;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ViewHolder;

public class FamilyFragment extends SuperFragment{

	private TextView tvTop;
	private ListView lvGroup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Highlights bottom button state 2 and shows the bottom bar when this screen is created.
		CurrentBottomState.changeBottomButtonsState(activity, 2);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {	
		// Runs whenever this fragment is hidden or shown, and the bar is made visible either way.
		super.onHiddenChanged(hidden);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.family_fragment, container, false);
		initView();
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		CommonController.getInstance().get("http://203.0.113.10/roa-app/app/group/findMyGroup.json?", context, handler,MyGroupResp.class);
	}
	
	private void initView() {		
		tvTop = (TextView)view.findViewById(R.id.tvTop);
		tvTop.setText("家庭");
		lvGroup = (ListView)view.findViewById(R.id.lvGroup);
		
		lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The item comes from the adapter set in handler, so taps do anything only after a
				// 200 reply has filled the list.
				MyGroupItem groupItem = (MyGroupItem)parent.getAdapter().getItem(position);
				FragmentTransaction ft = frgm.beginTransaction();
				// The fragment tagged "AlbumFragment" is hidden, not removed, so it keeps its
				// state while the detail screen is added to R.id.fragmentRoot.
				ft.hide(frgm.findFragmentByTag("AlbumFragment"));
				FamilyDetailFragment sf = new FamilyDetailFragment();
				Bundle bundle = new Bundle();
				// These keys must match the ones FamilyDetailFragment.onCreate reads, or the
				// detail screen gets 0 and null.
				bundle.putInt("group_id", groupItem.groupId);
				bundle.putString("group_name", groupItem.name);
				sf.setArguments(bundle);
				ft.add(R.id.fragmentRoot, sf, "FamilyDetailFragment");
				// Putting the transaction on the back stack lets popBackStack in the detail screen
				// undo both the add and the hide.
				ft.addToBackStack("FamilyDetailFragment");
				ft.commit();
			}
			
		});	

	}
	
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyGroupResp result = (MyGroupResp)msg.obj;
			// Only code 200 sets an adapter; otherwise the list keeps whatever it showed before,
			// and the message is toasted.
			if(result.code==200){
				DataAdapter dataAdapter = new DataAdapter(activity, R.layout.my_group_list_item, result.data);
				lvGroup.setAdapter(dataAdapter);
			}else{
				MentionUtil.showToast(context, result.msg);
			}
		}
		
	};
	
	class DataAdapter extends ArrayAdapter<MyGroupItem>{
		LayoutInflater inflater;
		int resourceId;

		public DataAdapter(Context context, int resource, List<MyGroupItem> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = activity.getLayoutInflater();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyGroupItem bean = getItem(position);
			
			// convertView is reused when given, and a new row is inflated from the adapter's
			// layout only otherwise.
			if(convertView==null){
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);
			tvTitle.setText(bean.name);
			return convertView;
		}
	}

}
