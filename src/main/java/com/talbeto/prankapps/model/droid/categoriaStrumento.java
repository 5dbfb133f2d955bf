/*
 * Eleven enum constants, ordered as written; one name has a non-ASCII letter, so the file's source
 * encoding matters.
 */
package com.talbeto.prankapps.model.droid;

public enum categoriaStrumento {

	InsultiDivertenti,
	RivelatoreStupidita,
	Spaventa,
	MacchinaScoregge,
	IQScanner,
	Dadotruccato,
	SchermoRotto,
	SchermataErrore,
	FintaChiamata,
	MacchinaVerità,
	VirusTrovato


}
