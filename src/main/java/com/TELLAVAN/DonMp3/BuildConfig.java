package com.TELLAVAN.DonMp3;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
