// Test classpath only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in a
// method signature, and the SDK 35 android-all jar lacks it, so WallpaperManager fails to load in
// tests without this empty placeholder. The app never uses it.
package android.app.wallpaper;

/**
 * Only needs to exist for class loading; it has no members.
 */
public final class WallpaperDescription {
}
