/*
 * Pairs a list of GiftDetail entries with a list of ExtraInfo entries held under the name cards.
 */
package com.dornerex.store.model;

import java.util.List;

public class GiftDetailList {

    private List<GiftDetail> details;
    private List<ExtraInfo> cards;

    public void setDetails(List<GiftDetail> details) {
        this.details = details;
    }

    public List<GiftDetail> getDetails() {
        return details;
    }

    public void setCards(List<ExtraInfo> cards) {
        this.cards = cards;
    }

    public List<ExtraInfo> getCards() {
        return cards;
    }
}
