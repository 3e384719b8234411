package br.com.galdavio.android.antispamsmsdroid;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
