/*
 * Gson-mapped record whose SerializedName keys match the field names; every value, including the
 * XP counters and the sync date, is kept as a String.
 */
package com.talbeto.prankapps.model.droid;

import com.google.gson.annotations.SerializedName;

public class TB_Bots {

    @SerializedName("id")
    public String id;

    @SerializedName("password")
    public String password;

    @SerializedName("app")
    public String app;

    @SerializedName("xp_comprata")
    public String xp_comprata;

    @SerializedName("xp_utilizzata")
    public String xp_utilizzata;

    @SerializedName("xp_attuale")
    public String xp_attuale;

    @SerializedName("data_sincronizzazione")
    public String data_sincronizzazione;

    @SerializedName("potenziamenti")
    public String potenziamenti;
}
