package com.talbeto.prankapps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every saved value of the app. Each getset_ method writes the value when scrivi is true, then
 * returns what is stored under the key, or the default when nothing is.
 */
public class appSettings {

    public static final boolean FreeXP_FaceBook_Default = false;
    public static final boolean FreeXP_Twitter_Default = false;
    public static final boolean FreeXP_DataBot_Default = false;
    public static final boolean FreeXP_AstroBot_Default = false;
    public static final boolean FreeXP_LoveBot_Default = false;
    public static final boolean FreeXP_Google_Default = false;
    public static final boolean FreeXP_YouTube_Default = false;
    public static final boolean FreeXP_FitBot_Default = false;
    public static final boolean FreeXP_HackBot_Default = false;
    public static final boolean FreeXP_FaceBot_Default = false;
    public static final boolean rimuoviPubblicita_Default = false;
    // la skin e la faccia gratuite; i parser leggono i record solo se la lista ne ha almeno due
    public static final String Lista_PotenziamentiDefault = "SkinDroide_0;grafica;0|FaceDroide_0;grafica;0|";

    private static SharedPreferences impostazioni(Context c) {
        return c.getSharedPreferences("appSettings", Context.MODE_PRIVATE);
    }

    public static String getset_stringa(Context c, String chiave, String predefinito, boolean scrivi, String valore) {
        if (scrivi) impostazioni(c).edit().putString(chiave, valore).commit();
        return impostazioni(c).getString(chiave, predefinito);
    }

    public static int getset_integer(Context c, String chiave, int predefinito, boolean scrivi, int valore) {
        if (scrivi) impostazioni(c).edit().putInt(chiave, valore).commit();
        return impostazioni(c).getInt(chiave, predefinito);
    }

    public static boolean getset_boolean(Context c, String chiave, boolean predefinito, boolean scrivi, Boolean valore) {
        if (scrivi) impostazioni(c).edit().putBoolean(chiave, valore).commit();
        return impostazioni(c).getBoolean(chiave, predefinito);
    }
}
