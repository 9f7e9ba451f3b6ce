package elnoria.lovewallpaperhd;

import android.app.Application;
import android.content.Context;
import android.support.b.a;

import com.a.a.b.d_2;
import com.a.a.b.e_2;

public class MixedjuiceWallpapersMyApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		a.a(this);
	}

	/**
	 * Called once per process from onCreate, before any activity starts; 2 * 1024 * 1024 is
	 * 2,097,152.
	 */
	public static void initImageLoader(Context context) {
		e_2 config = new e_2.a(context).a()
                .a(2 * 1024 * 1024)
				.b(13)
				.b()
				.c();
		d_2.a().a(config);
	}
}
