// Stand-in for the host: an SDK 36 class that Robolectric's ShadowWallpaperManager names and the
// SDK 35 jar lacks; it lets WallpaperManager run under the tests.
package android.app.wallpaper;

/**
 * It has no members: code that names this class only needs it to load.
 */
public class WallpaperDescription
{
}
