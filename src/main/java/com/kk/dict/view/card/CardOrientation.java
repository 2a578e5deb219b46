package com.kk.dict.view.card;

/**
 * How the card stack turns: Ordered keeps the cards in the adapter's order (the first card on
 * top), Disordered deals them in a random order.
 */
public enum CardOrientation {
    Ordered, Disordered
}
