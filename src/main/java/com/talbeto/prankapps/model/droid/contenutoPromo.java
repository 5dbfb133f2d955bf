/*
 * Promotion data with no constructor, so potenziamenti stays null until assigned.
 */
package com.talbeto.prankapps.model.droid;

import java.util.ArrayList;

public class contenutoPromo {

    public String descrizione;
    public int prezzo;
    public ArrayList<elementoPotenziamento> potenziamenti;

}
