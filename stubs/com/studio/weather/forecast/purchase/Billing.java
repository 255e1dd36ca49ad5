package com.studio.weather.forecast.purchase;

/**
 * Stand-in for the billing service, which is not rebuilt here: it answers unpaid. Only a test's
 * own call to setPurchasedForTest changes that.
 */
public class Billing {

    private static boolean purchased;

    public static boolean isPurchased() {
        return purchased;
    }

    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }
}
