/*
 * Shows the members of one family group as a list of nicknames and phone numbers. FamilyFragment
 * opens it with "group_id" and "group_name" arguments, which onCreate reads before onCreateView
 * sets the title from groupName. onActivityCreated asks CommonController for the member list. The
 * result comes back to handler as a GroupDetailResp in msg.obj. A 200 code fills the list through
 * DataAdapter, and any other code shows the server message as a toast.
 */
package so.fast.ss.reference.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import so.fast.ss.reference.R;
import so.fast.ss.reference.bean.GroupDetailResp;
import so.fast.ss.reference.bean.GroupMemberItem;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.CurrentBottomState;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.Utility;
import so.fast.ss.reference.util.ViewHolder;

public class FamilyDetailFragment extends SuperFragment{

	private TextView tvTop;
	private ImageView ivBack;
	
	private int groupId;
	private String groupName;
	private ListView lvGroupMember;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Highlights bottom button state 2 and shows the bottom bar, matching what FamilyFragment
		// does.
		CurrentBottomState.changeBottomButtonsState(activity, 2);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
		// getInt returns 0 when "group_id" is missing, so the request would then ask for group
		// code 0.
		groupId = getArguments().getInt("group_id");
		groupName = getArguments().getString("group_name");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {	
		// Runs whenever this fragment is hidden or shown, and the bar is made visible in either
		// case.
		super.onHiddenChanged(hidden);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.family_detail_fragment, container, false);
		initView();
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// groupId becomes the groupCode query parameter of the member request.
		String url = "http://203.0.113.10/roa-app/app/group/findGroupMember.json?&groupCode="+groupId;
		CommonController.getInstance().get(url, context, handler,GroupDetailResp.class);
	}
	
	private void initView() {
		ivBack = (ImageView)view.findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Pops the transaction FamilyFragment put on the back stack, which removes this screen
			// and shows the hidden fragment again.
			FamilyDetailFragment.this.frgm.popBackStack();
		}
	});
		
		tvTop = (TextView)view.findViewById(R.id.tvTop);
		tvTop.setText(groupName);
		lvGroupMember = (ListView)view.findViewById(R.id.lvGroupMember);
	}
	
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// result.data supplies the rows and result.msg the toast text; the handler expects
			// msg.obj to be a GroupDetailResp.
			GroupDetailResp result = (GroupDetailResp)msg.obj;
			if(result.code==200){
				DataAdapter dataAdapter = new DataAdapter(activity, R.layout.my_group_member_list_item, result.data);
				lvGroupMember.setAdapter(dataAdapter);
				// Runs after setAdapter so the helper sees the new rows.
				Utility.setListViewHeightBasedOnChildren(lvGroupMember);
			}else{
				MentionUtil.showToast(context, result.msg);
			}
		}
		
	};
	
	class DataAdapter extends ArrayAdapter<GroupMemberItem>{
		LayoutInflater inflater;
		int resourceId;

		public DataAdapter(Context context, int resource, List<GroupMemberItem> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = activity.getLayoutInflater();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupMemberItem bean = getItem(position);
			
			// A row is inflated only when the ListView offers no recycled view; a recycled row
			// just gets new text.
			if(convertView==null){
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);
			TextView tvTel = ViewHolder.get(convertView, R.id.tvTel);
			tvTitle.setText(bean.nickName);
			tvTel.setText(bean.telNumber);
			
			return convertView;
		}
	}

}
