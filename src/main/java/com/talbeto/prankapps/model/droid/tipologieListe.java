/*
 * Four kinds of list: alarm, shopping, appointments and reminders.
 */
package com.talbeto.prankapps.model.droid;

public enum tipologieListe {sveglia, spesa, appuntamenti, promemoria}
