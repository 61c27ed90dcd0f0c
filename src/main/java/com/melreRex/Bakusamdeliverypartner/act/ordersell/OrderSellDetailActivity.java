package com.melreRex.Bakusamdeliverypartner.act.ordersell;

import com.melreRex.Bakusamdeliverypartner.act.ord.ordetact;

/**
 * The order detail for the seller (app type 3): the same OrderFragment screen, refreshed by the
 * same broadcast, for the order it was started with (EXTRA_UNIQUE_ID).
 */
public class OrderSellDetailActivity extends ordetact {
}
