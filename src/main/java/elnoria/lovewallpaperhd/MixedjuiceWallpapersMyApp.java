/*
 * Prepares the application process: multidex is installed when the base context is attached,
 * before onCreate, and onCreate then initializes the shared ImageLoader singleton once for all
 * screens.
 */
package elnoria.lovewallpaperhd;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MixedjuiceWallpapersMyApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	public static void initImageLoader(Context context) {
		// denyCacheImageMultipleSizesInMemory keeps just one decoded size of each image in the
		// memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
}
