package com.android.billingclient.api;

/** Test-only switch of the billing stand-in: purchases are paid while it is on. */
public class StorePagato {
    public static void imposta(boolean pagato) { BillingClient.pagamentoRiuscito = pagato; }
}
