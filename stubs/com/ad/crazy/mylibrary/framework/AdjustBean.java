// Stand-in for the AdCrazy ad SDK's Adjust ad-revenue record (com.ad.crazy.mylibrary.framework.AdjustBean).
package com.ad.crazy.mylibrary.framework;

public class AdjustBean {
    private double revenue;
    private String revenueUnit;
    private String adRevenueNetwork;
    private String adRevenueUnit;
    private String adRevenuePlacement;

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setRevenueUnit(String revenueUnit) {
        this.revenueUnit = revenueUnit;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        this.adRevenueNetwork = adRevenueNetwork;
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
        this.adRevenueUnit = adRevenueUnit;
    }

    public void setAdRevenuePlacement(String adRevenuePlacement) {
        this.adRevenuePlacement = adRevenuePlacement;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getAdRevenueUnit() {
        return adRevenueUnit;
    }
}
