/*
 * Holds a string and an integer count in two public mutable fields, with no logic.
 */
package com.talbeto.prankapps.model.droid;

public class affLettera {

    public String lettera;
    public int conteggio;

}
