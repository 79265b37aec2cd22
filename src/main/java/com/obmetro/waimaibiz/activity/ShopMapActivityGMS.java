package com.obmetro.waimaibiz.activity;

/**
 * The delivery address on the other map provider's map, at the "lat" and "lng" extras (a map
 * renderer: the same plain stand-in screen).
 */
public class ShopMapActivityGMS extends ShopMapActivity {
}
