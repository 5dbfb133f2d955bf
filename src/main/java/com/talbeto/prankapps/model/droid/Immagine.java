/*
 * Holds descriptive strings for one image, such as caption, URL, author, source and licence; every
 * field defaults to empty.
 */
package com.talbeto.prankapps.model.droid;

public class Immagine {
    public String didascalia = "";
    public String nome = "";
    public String dimensione = "";
    public String url = "";
    public String autore = "";
    public String fonte = "";
    public String data = "";
    public String  LinkCopyrigth = "";
    public String Utilizzabile = "";
    public String licenza = "";
}
