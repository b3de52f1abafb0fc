package so.fast.ss.reference.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import so.fast.ss.reference.R;
import so.fast.ss.reference.bean.CategoryBean;
import so.fast.ss.reference.util.ViewHolder;

/**
 * 首页弹出菜单的适配器
 */
public class CategorySelectAdapter extends BaseAdapter {
	private Context context;
	private List<CategoryBean> categoryBeans;
	private ItemClickEvent itemClickEvent;

	public CategorySelectAdapter(Context context,
			List<CategoryBean> categoryBeans, ItemClickEvent itemClickEvent) {
		this.context = context;
		this.categoryBeans = categoryBeans;
		this.itemClickEvent = itemClickEvent;
	}

	@Override
	public int getCount() {
		return categoryBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.category_item, parent, false);
		}
		final CategoryBean categoryBean = categoryBeans.get(position);
		TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);
		tvTitle.setText(categoryBean.name);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClickEvent.eventType(categoryBean);
			}
		});
		return convertView;
	}

	public interface ItemClickEvent {
		void eventType(CategoryBean categoryBean);
	}
}
