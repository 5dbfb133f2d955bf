/*
 * Describes one upgrade by id, kind and XP value; contenutoPromo groups several of them into a
 * promotion.
 */
package com.talbeto.prankapps.model.droid;

public class elementoPotenziamento {

    public String id;
    public tipologia tipoPotenziamento;
    public int xp;

    public elementoPotenziamento(String id, tipologia tipoPotenziamento, int xp)
    {
        this.id = id;
        this.xp = xp;
        //Tipologia del potenziamento (comando, grafica, codice)
        this.tipoPotenziamento = tipoPotenziamento;
    }

}
