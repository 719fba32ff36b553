package pritario.hog.LandOfTheDragon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
