/*
 * Kinds of upgrade an elementoPotenziamento can have: command, graphics or code.
 */
package com.talbeto.prankapps.model.droid;

public enum tipologia {comando, grafica, codice}
