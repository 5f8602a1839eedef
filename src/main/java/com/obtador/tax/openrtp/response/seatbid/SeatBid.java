/*
 * Wraps exactly one Bid parsed by Bid.fromJsonTax in a list reached by index.
 */
package com.obtador.tax.openrtp.response.seatbid;

import java.util.ArrayList;

import org.json.JSONObject;

public class SeatBid {

    private ArrayList<Bid> bids = new ArrayList<>();

    private SeatBid() {

    }

    /**
     * Index 0 is the only entry, and it holds null when fromJsonTax returns null.
     */
    public Bid getBid(int index) {
        return bids.get(index);
    }

    public static SeatBid fromJson(JSONObject seatbid) {
        SeatBid seatBid = new SeatBid();
        seatBid.bids = new ArrayList<>();
        // The seatbid object is parsed directly as a single bid; no nested bid array is read.
        Bid bid = Bid.fromJsonTax(seatbid);
        seatBid.bids.add(bid);
        return seatBid;
    }

}
