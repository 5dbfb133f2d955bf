/*
 * Values for risposta.tipRispIniziale, which selects the view a response opens with first.
 */
package com.talbeto.prankapps.model.droid;

public enum tipologiaRispostaIniziale {home, veloce, dettagliata, presentazione, browser, suono, tutorial, store, esperienza, impostazioni, customizzazione, informazioni, tutorialVeloce, freeXP, strumenti, robobot}
