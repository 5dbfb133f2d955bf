/*
 * Nine enum constants whose ordinals follow the order written here.
 */
package com.talbeto.prankapps.model.droid;

public enum categoria {
	uomo,donna,animali,armi,impatti,umani,scoregge,rutti,strumenti

}
