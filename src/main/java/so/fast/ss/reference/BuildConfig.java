package so.fast.ss.reference;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
