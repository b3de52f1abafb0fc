/*
 * Application object. onCreate keeps a static instance, creates the SharePreferenceUtil named
 * "city" and configures the shared ImageLoader. Its public fields hold location, city, a photo
 * flag and a Bitmap for any screen that gets the application. MainActivity casts getApplication()
 * to this class.
 */
package so.fast.ss.reference;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

import so.fast.ss.reference.util.SharePreferenceUtil;

public class UILApplication extends FrontiaApplication {
    /**
     * Longitude and latitude start at 0.0 until some caller sets them.
     */
    public double curLng = 0.0;
    public double curLat = 0.0;
    public String cityNumber = "101010100";
    public String cityName = "北京";
    private SharePreferenceUtil mSpUtil;


    public boolean isPhoto;

    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    public Bitmap name;

    public Bitmap getName() {
        return name;
    }

    public void setName(Bitmap name) {
        this.name = name;
    }

    @TargetApi(9)
    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        mSpUtil = new SharePreferenceUtil(this, "city");


        initImageLoader(getApplicationContext());

    }

    private static UILApplication instance;

    public static UILApplication getInstance() {
        return instance;
    }

    @Override
    public void onTerminate() {
        L.i("Application onTerminate...");
        super.onTerminate();
    }

    /**
     * UIL 图片框架
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        // Loader threads run at NORM_PRIORITY - 2 = 3, and only one size of each image is kept in
        // memory. Disk files are named by MD5 and limited to 20*1024*1024 = 20971520 bytes. LIFO
        // processing serves the newest requests first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheSize(20 * 1024 * 1024).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }
    /**
     * Creates the helper lazily if onCreate has not set it, and is synchronized so concurrent
     * callers share one instance.
     */
    public synchronized SharePreferenceUtil getSharePreferenceUtil() {
        if (mSpUtil == null) {
            mSpUtil = new SharePreferenceUtil(this, "city");
        }
        return mSpUtil;
    }
}
