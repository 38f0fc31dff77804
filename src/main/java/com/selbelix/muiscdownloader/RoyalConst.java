package com.selbelix.muiscdownloader;

public class RoyalConst {

    public static boolean isActive_adMob = true; // shows the banner and the interstitial
}
