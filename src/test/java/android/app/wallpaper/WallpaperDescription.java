package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Test-side only: Robolectric 4.18.1's wallpaper shadow names this class, which exists only from
 * SDK 36, so Context.setWallpaper fails under sdk 35 without it.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<Rect>();
    }
}
