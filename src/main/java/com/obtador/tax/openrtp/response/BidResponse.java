/*
 * Builds a response holding exactly one SeatBid parsed from the given bid object, and tags it with
 * a session key hashed from a random number plus the current time.
 */
package com.obtador.tax.openrtp.response;

import com.obtador.tax.openrtp.response.seatbid.SeatBid;
import com.prirato.sdk.core.util.HashUtil;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class BidResponse {

    private ArrayList<SeatBid> seatBids = new ArrayList<>();
    private String sessionKey;

    private BidResponse() {

    }

    /**
     * After fromJson only index 0 exists; any other index throws IndexOutOfBoundsException.
     */
    public SeatBid getSeatBid(int index) {
        return seatBids.get(index);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public static BidResponse fromJson(JSONObject bid) {
        BidResponse response = new BidResponse();
        // The random value 0..9999 is added to the millisecond clock as a long before
        // String.valueOf, e.g. clock 5000 plus random 42 hashes "5042", so keys vary per call but
        // two calls can still collide.
        response.sessionKey = HashUtil.hash(String.valueOf(new Random().nextInt(10000) + System.currentTimeMillis()));
        SeatBid seat = SeatBid.fromJson(bid);
        response.seatBids = new ArrayList<>();
        response.seatBids.add(seat);
        return response;
    }

}
