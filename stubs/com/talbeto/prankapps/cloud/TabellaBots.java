package com.talbeto.prankapps.cloud;

import android.content.Context;

import com.google.gson.Gson;
import com.talbeto.prankapps.model.droid.TB_Bots;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

/**
 * Stand-in for the cloud table of droid accounts (the cloud service is not rebuilt here): the
 * table is the JSON array TB_Bots.json in the app's files folder, read with Gson.
 */
public final class TabellaBots {
    public static final String FILE = "TB_Bots.json";

    private TabellaBots() {}

    /** The record of the account id, or null when the table or the record is missing. */
    public static TB_Bots leggi(Context context, String id) {
        File file = new File(context.getFilesDir(), FILE);
        if (!file.exists()) return null;
        try (Reader reader = new FileReader(file)) {
            TB_Bots[] righe = new Gson().fromJson(reader, TB_Bots[].class);
            if (righe == null) return null;
            for (TB_Bots riga : righe) {
                if (id.equals(riga.id)) return riga;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
