package com.studio.weather.forecast.purchase;

/**
 * What the user's purchases change in the app, read from the billing service.
 */
public class PurchaseManager {

    private static final PurchaseManager INSTANCE = new PurchaseManager();

    public static PurchaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * The radar item of the menu shows until a purchase is made.
     */
    public boolean isRadarHidden() {
        return Billing.isPurchased();
    }
}
