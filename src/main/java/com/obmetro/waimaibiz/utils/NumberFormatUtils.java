package com.obmetro.waimaibiz.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats amounts as prices: "¥" and two decimals, so "12.5" and 12.5 both give "¥12.50".
 */
public class NumberFormatUtils {

    private static final NumberFormatUtils INSTANCE = new NumberFormatUtils();

    private final DecimalFormat format = new DecimalFormat("¥0.00", DecimalFormatSymbols.getInstance(Locale.US));

    private NumberFormatUtils() {
    }

    public static NumberFormatUtils getInstance() {
        return INSTANCE;
    }

    /** An empty or unparseable amount counts as 0. */
    public String format(String price) {
        double value;
        try {
            value = Double.parseDouble(price);
        } catch (NullPointerException | NumberFormatException e) {
            value = 0;
        }
        return format(value);
    }

    public String format(double price) {
        return format.format(price);
    }
}
