/*
 * Base for the app's fragments. onCreate stores the host activity, its fragment manager and its
 * ACache in protected fields, which subclasses use after calling super.onCreate. The resume and
 * pause hooks report each visit to StatService as a matched pair.
 */
package so.fast.ss.reference.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;

import so.fast.ss.reference.util.ACache;

public class SuperFragment extends Fragment{

	protected View view;
	protected FragmentManager frgm;
	protected Context context = null;
	protected Activity activity = null;
	/**
	 * Taken from the ImageLoader singleton when the fragment is constructed, so it is available
	 * even before onCreate.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
	protected ACache mCache;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		frgm = getFragmentManager();
		// context and activity both hold the same host activity.
		context = getActivity();
		activity = getActivity();
		mCache = ACache.get(activity);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//百度移动统计
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//百度移动统计
		StatService.onPause(this);
	}
	
}
