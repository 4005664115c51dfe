package wallpaper.haily.nail.Origamistep;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
