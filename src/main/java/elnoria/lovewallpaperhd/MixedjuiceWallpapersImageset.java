/*
 * Reads a grid position from the intent, picks the matching drawable id from the adapter's shared
 * array and shows it, then hands the same id to WallpaperManager when the button is tapped.
 */
package elnoria.lovewallpaperhd;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import elnoria.lovewallpaperhd.adapter.WallpaperGridAdapter;

/**
 * One wallpaper, chosen by the grid position under extra "1", with a button that sets it as the
 * device wallpaper.
 */
public class MixedjuiceWallpapersImageset extends AppCompatActivity {
    /**
     * Drawable resource id filled in by onCreate; setAsWallpaper relies on onCreate having run
     * first.
     */
    private int wallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mehndidesign_activity_imageset);
        // A missing extra gives index 0, the first wallpaper, and a position outside the array
        // throws; position 2 gives R.drawable.wallpaper3.
        wallpaper = WallpaperGridAdapter.WALLPAPERS[getIntent().getIntExtra("1", 0)];
        ((ImageView) findViewById(R.id.wallpaper)).setImageResource(wallpaper);
    }

    public void setAsWallpaper(View view) {
        try {
            WallpaperManager.getInstance(this).setResource(wallpaper);
        } catch (IOException e) {
            // Failure is only logged, and the user sees no message.
            Log.e("Imageset", "Wallpaper not set", e);
        }
    }
}
