/*
 * Runs a bottom-tab screen over one fragment container. A home fragment is added once as the first
 * back stack entry. Each of the three other tabs pops every entry above it, hides home and adds
 * its own fragment as a new entry. Whether a tap does anything depends on whether the fragment
 * with that tab's tag is visible. Back on a visible home closes the app's tracked screens;
 * anywhere else it pops the top entry.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import so.fast.ss.reference.fragment.FamilyFragment;
import so.fast.ss.reference.fragment.HomeFragment;
import so.fast.ss.reference.fragment.MyOrderFragment;
import so.fast.ss.reference.fragment.SettingFragment;
import so.fast.ss.reference.util.ScreenManager;

public class MainActivity extends FragmentActivity {
    /**
     * Shared by every tab listener and by onBackPressed; fragments are looked up in it by the tags
     * "home", "AlbumFragment", "artistFragment" and "SettingFragment".
     */
    private FragmentManager fMgr;
    private UILApplication uilApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the layout comes first: fragments restored by super.onCreate look up its views
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        uilApplication = (UILApplication) getApplication();
        // Registered so that ScreenManager.popAllActivityExceptOne, used here and by other
        // screens, can close this activity.
        ScreenManager.getScreenManager().pushActivity(this);
        fMgr = getSupportFragmentManager();
        // After recreation the manager restores home and its entry itself, so adding it again
        // would put a second "home" into the container.
        if (savedInstanceState == null) {
            initFragment();
        }
        dealBottomButtonsClickEvent();
    }

    /**
     * 第一次添加底部的首页Fragment
     */
    private void initFragment() {
        FragmentTransaction ft = fMgr.beginTransaction();
        HomeFragment homeFragment = new HomeFragment();
        // Home is back stack entry one, and popAllFragmentsExceptTheBottomOne always leaves that
        // entry in place.
        ft.add(R.id.fragmentRoot, homeFragment, "home");
        ft.addToBackStack("home");
        ft.commit();
    }

    /**
     * 处理底部四个按钮的点击事件
     */
    private void dealBottomButtonsClickEvent() {
        // When home is missing or hidden, popping every entry above the first undoes the top tab's
        // hide of home. The bottomList view is then set GONE. Tapping while home is visible does
        // nothing.
        findViewById(R.id.rbHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果底下的那个Fragment（首页）还没显示则显示
                if (fMgr.findFragmentByTag("home") == null
                        || !fMgr.findFragmentByTag("home").isVisible()) {
                    // 不要忘记了清空堆栈
                    popAllFragmentsExceptTheBottomOne();
                    findViewById(R.id.bottomList).setVisibility(View.GONE);
                }
            }
        });


        // If AlbumFragment is missing or hidden, the stack is cut back to home. Home is then
        // hidden and a FamilyFragment is added in one entry, so a later back reverses both steps.
        // Any exception is caught and dropped silently.
        findViewById(R.id.rbRecruit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fMgr.findFragmentByTag("AlbumFragment") == null
                            || !fMgr.findFragmentByTag("AlbumFragment")
                            .isVisible()) {
                        popAllFragmentsExceptTheBottomOne();
                        FragmentTransaction ft = fMgr.beginTransaction();
                        ft.hide(fMgr.findFragmentByTag("home"));
                        FamilyFragment sf = new FamilyFragment();
                        ft.add(R.id.fragmentRoot, sf, "AlbumFragment");
                        ft.addToBackStack("AlbumFragment");
                        ft.commit();
                    }
                } catch (Exception e) {
                }
            }
        });
        // Same switch as the rbRecruit tab, with a MyOrderFragment tagged "artistFragment".
        findViewById(R.id.rbInterview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fMgr.findFragmentByTag("artistFragment") == null
                            || !fMgr.findFragmentByTag("artistFragment")
                            .isVisible()) {
                        popAllFragmentsExceptTheBottomOne();
                        FragmentTransaction ft = fMgr.beginTransaction();
                        ft.hide(fMgr.findFragmentByTag("home"));
                        MyOrderFragment sf = new MyOrderFragment();
                        ft.add(R.id.fragmentRoot, sf, "artistFragment");
                        ft.addToBackStack("artistFragment");
                        ft.commit();
                    }
                } catch (Exception e) {
                }
            }
        });
        // Same switch again, with a SettingFragment tagged "SettingFragment".
        findViewById(R.id.rbFour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fMgr.findFragmentByTag("SettingFragment") == null
                            || !fMgr.findFragmentByTag("SettingFragment")
                            .isVisible()) {
                        popAllFragmentsExceptTheBottomOne();
                        FragmentTransaction ft = fMgr.beginTransaction();
                        ft.hide(fMgr.findFragmentByTag("home"));
                        SettingFragment sf = new SettingFragment();
                        ft.add(R.id.fragmentRoot, sf, "SettingFragment");
                        ft.addToBackStack("SettingFragment");
                        ft.commit();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * popBackStack only queues a pop, and queued pops run before a transaction committed after
     * them. Example: entries [home, AlbumFragment] give count 1, so one pop leaves home; no
     * entries give -1, so nothing is popped.
     */
    public void popAllFragmentsExceptTheBottomOne() {
        int count = fMgr.getBackStackEntryCount() - 1;
        for (int i = 0; i < count; i++) {
            fMgr.popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back is skipped on visible home because it would pop home's own entry and
        // empty the container. A ScreenManager failure is printed, and finish still runs.
        if (fMgr.findFragmentByTag("home") != null
                && fMgr.findFragmentByTag("home").isVisible()) {
            try {
                ScreenManager.getScreenManager()
                        .popAllActivityExceptOne(SplashActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
