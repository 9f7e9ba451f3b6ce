/*
 * Feeds a grid from a fixed list of drawables. It builds one full-width image view per cell and
 * passes each drawable to Universal Image Loader to decode and draw. The list index serves as the
 * position, the item id and the value other screens pass on.
 */
package elnoria.lovewallpaperhd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import elnoria.lovewallpaperhd.R;

/**
 * One grid cell per wallpaper. Each picture is shown through the ImageLoader that
 * MixedjuiceWallpapersMyApp configures.
 */
public class WallpaperGridAdapter extends BaseAdapter {
    /**
     * Order matters: a tapped grid position is passed on and used as an index into this array, so
     * reordering changes which picture a tap opens.
     */
    public static final int[] WALLPAPERS = {R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3, R.drawable.wallpaper4};
    private final Context context;

    public WallpaperGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return WALLPAPERS.length;
    }

    @Override
    public Object getItem(int position) {
        return WALLPAPERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is an ImageView built below, so it keeps its size and crop and only its
        // picture is replaced.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // The height is a fixed 300 pixels whatever the screen density.
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.getInstance().displayImage("drawable://" + WALLPAPERS[position], image);
        return image;
    }
}
