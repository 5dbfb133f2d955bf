package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play billing store (billing is not rebuilt here): it lists the store's XP
 * packs and answers every purchase unpaid. Only code among the tests, in this package, may set
 * it to paid.
 */
public final class BillingClient {
    private static final String[][] CATALOGO = {
            {"XP_500", "0.99 EUR", "500 XP to unlock new commands"},
            {"XP_1000", "1.79 EUR", "1000 XP to unlock new commands"},
            {"XP_2000", "2.99 EUR", "2000 XP to unlock new commands"},
            {"XP_5000", "5.99 EUR", "5000 XP to unlock new commands"}};

    static boolean pagamentoRiuscito = false;

    private BillingClient() {}

    public static List<SkuDetails> querySkuDetails() {
        List<SkuDetails> lista = new ArrayList<>();
        for (String[] voce : CATALOGO) lista.add(new SkuDetails(voce[0], voce[1], voce[2]));
        return lista;
    }

    /** True only when the store took the payment for a product it sells. */
    public static boolean acquista(String sku) {
        for (String[] voce : CATALOGO) {
            if (voce[0].equals(sku)) return pagamentoRiuscito;
        }
        return false;
    }
}
